/*
 * View contract for one product entry row: a quantity with its unit, and a timestamp.
 */
package app.task.products;

import org.threeten.bp.Instant;

public interface ProductEntryView extends ProductListPresenter {
    void setQuantity(String quantity, String unit);
    void setDate(Instant date);
}
