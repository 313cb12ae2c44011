package app.base.mvp;

import app.ui.base.BindableHolder;

/**
 * Callbacks for one paged row: bind data to a holder, or react to a position.
 */
public interface PagedCallback<X, Y extends BindableHolder> {
    void bindItem(X item, Y holder, int position);

    void loadItem(int position);

    /** A row's click, as its holder reports it. */
    default void onItemClick(int position) {
        loadItem(position);
    }
}
