package app.ui.base;

import androidx.recyclerview.widget.RecyclerView;

import app.base.mvp.PagedBinder;

import androidx.paging.AsyncPagedListDiffer;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseListAdapter<X, Y extends BindableHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final AsyncPagedListDiffer<X> differ;
    public final PagedBinder<X, Y> presenter;

    /**
     * Diffing uses the presenter's callback, so item identity rules come from the presenter.
     */
    public BaseListAdapter(PagedBinder<X, Y> listPresenter) {
        super();
        Intrinsics.checkNotNullParameter(listPresenter, "listPresenter");
        DiffUtil.ItemCallback<X> diffCallback = listPresenter.getDiffCallback();
        Intrinsics.checkNotNullParameter(diffCallback, "diffCallback");
        differ = new AsyncPagedListDiffer<>(this, diffCallback);
        this.presenter = listPresenter;
    }

    @Override
    public int getItemCount() {
        PagedList<X> current = differ.getCurrentList();
        if (current != null) {
            return current.size();
        }
        return 0;
    }

    /**
     * Reads the snapshot first, falling back to the live list; with neither present it throws.
     */
    public X getItem(int position) {
        // Reading from the live list passes the position on before the item is fetched.
        return differ.getItem(position);
    }

    /** TaskListAdapter reads its rows under this name. */
    public X getItem2(int position) {
        return getItem(position);
    }

    // Replaces the current list; when both lists are present they are diffed on a background executor.
    // Each call gets a new generation, so an older background diff can tell it has been
    // overtaken.
    // Submitting the same list instance again does nothing beyond bumping the generation.
    // First list: it is adopted directly and reported as one full insert, with no
    // diff.
    // A null list clears everything and is reported as removal of all previous items.
    public void submitList(PagedList<X> newList) {
        differ.submitList(newList);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        presenter.bindItem(getItem(position), (Y) holder, position);
    }
}
