package app.findjob.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.findjob.OnSearchItemClickListener;
import app.findjob.TaskResourceView;
import b.a.a.a.jobsearch.ui.TaskResourceListPresenter;
import app.base.mvp.PagedCallback;
import e.t.b.x;
import i.m_2;
import i.s.b.p;
import i.s.c.k_2;

import nz.tordemex.JobFlow.R;

import util.ViewInflater;

/**
 * Adapter for the resource list; binding and row clicks go to the presenter, delete clicks go to
 * the given callback.
 */
public final class ResourceListAdapter<T> extends x<T, RecyclerView.a0> implements OnSearchItemClickListener {

    public final PagedCallback<T, TaskResourceView> presenter;
    public final p<View, T, m_2> deleteCallback;

    public ResourceListAdapter(
            PagedCallback<T, TaskResourceView> listPresenter,
            p<? super View, ? super T, m_2> deleteCallback
    ) {
        // The presenter passed in must be a TaskResourceListPresenter, since its diff callback is
        // read here; any other type fails with a cast error.
        super((e.t.b.q.e_2<T>) ((TaskResourceListPresenter) listPresenter).diffCallback);

        this.presenter = listPresenter;
        this.deleteCallback = (p<View, T, m_2>) deleteCallback;
    }

    @Override
    public void onItemClick(View v, int position) {
        // Passes the item at the clicked position and the clicked view to the delete callback.
        k_2.f(v, "v");
        this.deleteCallback.h(v, d.g.get(position));
    }

    @Override
    public void e(RecyclerView.a0 holder, int position) {
        k_2.f(holder, "holder");
        presenter.bindItem(d.g.get(position), (ResourceViewHolder) holder, position);
    }

    @Override
    public RecyclerView.a0 f(ViewGroup parent, int viewType) {
        // Inflates without attaching to the parent, so the list decides where the row goes.
        View view = ViewInflater.inflate(parent, "parent", R.layout.list_item_resource, parent, false);
        k_2.e(view, "view");
        PagedCallback<T, TaskResourceView> presenter = this.presenter;
        return new ResourceViewHolder(view, presenter, this);
    }
}
