/*
 * Turns a diffed list of resource search hits into RecyclerView rows. Each row is inflated as a
 * ResourceViewHolder and filled by the presenter's bindResource with a name and a type, followed
 * by a call to clearResources.
 */
package app.search.list;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.findjob.view.ResourceViewHolder;

import nz.tordemex.JobFlow.R;
import nz.tordemex.jobflow.network.search.models.ResourceSearchResult;
import nz.tordemex.jobflow.network.search.models.SearchHitContract;

public final class ResourceItemAdapter extends ListAdapter<SearchHitContract<ResourceSearchResult>, RecyclerView.ViewHolder> {
    public final ResourceSearchPresenter presenter;

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only creates ResourceViewHolder.
        this.presenter.bindResource(this.getItem(position), (ResourceViewHolder) holder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        final View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_resource, viewGroup, false);
        Log.d("ResourceItemAdapter", "on create view holder");
        // The presenter is passed to the holder, with null as the third constructor argument.
        return new ResourceViewHolder(inflate, this.presenter, null);
    }

    public ResourceItemAdapter(ResourceSearchPresenter listPresenter) {
        // The presenter's diff callback is used to compare lists given to the adapter.
        super(listPresenter.diffCallback);
        this.presenter = listPresenter;
    }
}
