package app.base.mvp;

import androidx.lifecycle.LiveData;

import app.ui.base.BindableHolder;

import androidx.paging.PagedList;
import androidx.recyclerview.widget.DiffUtil;

/**
 * Binds paged LiveData to a list; the diff callback drives item change detection.
 */
public interface PagedBinder<X, Y extends BindableHolder> {
    void bindItem(X item, Y holder, int position);

    DiffUtil.ItemCallback<X> getDiffCallback();

    int getItemPosition(X item);

    void loadItem(int position);

    void observe(LiveData<PagedList<X>> liveData);

    /** A row's click, as its holder reports it. */
    default void onItemClick(int position) {
        loadItem(position);
    }

    /** The task rows report their clicks under this name. */
    default void onItemClicked(int position) {
        onItemClick(position);
    }

    default void bind(LiveData<PagedList<X>> liveData) {
        observe(liveData);
    }

    /** The row type of an item (getItemPosition gives it), as the products adapter asks for it. */
    default int getItemViewType(X item) {
        return getItemPosition(item);
    }
}
