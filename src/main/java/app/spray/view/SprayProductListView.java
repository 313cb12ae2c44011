/*
 * Screen contract for the spray product list: clearing the selection, loading state, error text,
 * title and an empty state.
 */
package app.spray.view;

import app.ui.base.ViewContract;

public interface SprayProductListView extends ViewContract {

    void clearSelection();

    void setLoading(boolean isLoading);

    void showError(String error);

    void showTitle(String title);

    void showEmptyState();

}
