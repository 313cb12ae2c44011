/*
 * List adapter for a task's resource rows. Diffing comes from the presenter and binding goes to
 * the presenter's bindItem. The adapter itself is the delete listener handed to each
 * ResourceViewHolder, and it forwards the tapped view and item to the delete callback.
 */
package app.findjob.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.findjob.OnSearchItemClickListener;
import app.findjob.TaskResourceView;
import b.a.a.a.jobsearch.ui.TaskResourceListPresenter;
import app.base.mvp.PagedCallback;
import androidx.recyclerview.widget.ListAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import nz.tordemex.JobFlow.R;

import util.ViewInflater;

public final class ResourceListAdapter<T> extends ListAdapter<T, RecyclerView.ViewHolder> implements OnSearchItemClickListener {

    public final PagedCallback<T, TaskResourceView> presenter;
    public final Function2<View, T, Unit> deleteCallback;

    public ResourceListAdapter(
            PagedCallback<T, TaskResourceView> listPresenter,
            Function2<? super View, ? super T, Unit> deleteCallback
    ) {
        // The presenter must be a TaskResourceListPresenter, because its diffCallback is read
        // through this cast; any other PagedCallback fails with a ClassCastException.
        super((androidx.recyclerview.widget.DiffUtil.ItemCallback<T>) ((TaskResourceListPresenter) listPresenter).diffCallback);

        this.presenter = listPresenter;
        this.deleteCallback = (Function2<View, T, Unit>) deleteCallback;
    }

    @Override
    public void onItemClick(View v, int position) {
        Intrinsics.checkNotNullParameter(v, "v");
        // Called by a holder's delete button with that holder's adapter position; the item is
        // looked up in the adapter's current list at that position.
        this.deleteCallback.invoke(v, getItem(position));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Holders come from onCreateViewHolder, so the cast to ResourceViewHolder holds.
        presenter.bindItem(getItem(position), (ResourceViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, "parent", R.layout.list_item_resource, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        PagedCallback<T, TaskResourceView> presenter = this.presenter;
        // Passing this adapter as the listener routes delete taps back into onItemClick.
        return new ResourceViewHolder(view, presenter, this);
    }
}
