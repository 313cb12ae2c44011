/*
 * Turns a diffed list of ListItem meters into RecyclerView rows. Each row is inflated as a
 * ResourceMeterViewHolder tied to the presenter, and binding is handed to the presenter's
 * bindView.
 */
package app.meter.list;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.dao.ListItem;
import app.core.main.ui.task.meter.ResourceMeterContract;
import app.meter.view.ResourceMeterViewHolder;

import nz.tordemex.JobFlow.R;

public final class ResourceMeterAdapter extends ListAdapter<ListItem, RecyclerView.ViewHolder> {
    public final ResourceMeterContract presenter;

    public ResourceMeterAdapter(ResourceMeterContract listPresenter) {
        // The contract is cast to ResourceMeterPresenter to reuse its diff callback, so passing
        // any other implementation throws ClassCastException here.
        super(((ResourceMeterPresenter) listPresenter).diffCallback);
        this.presenter = listPresenter;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates ResourceMeterViewHolder.
        this.presenter.bindView(this.getItem(position), (ResourceMeterViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        final View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_resource_meter, viewGroup, false);
        Log.d("HSItemAdapter", "on create view holder");
        return new ResourceMeterViewHolder(inflate, this.presenter);
    }
}
