/*
 * View contract for a product summary row: its name, quantity, estimate and expand state.
 */
package app.task.products;

public interface ProductSummaryView extends ProductListPresenter {

    void setExpanded(boolean expanded, boolean hasEntries);
    void setQuantity(String quantity, String unit);
    void setName(String name);
    void setEstimate(String estimate);
}
