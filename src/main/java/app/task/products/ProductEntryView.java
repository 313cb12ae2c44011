package app.task.products;

import n.a.a.e_2;

/**
 * A product entry row, which also acts as the presenter's bindable holder.
 */
public interface ProductEntryView extends ProductListPresenter {
    void setQuantity(String quantity, String unit);
    void setDate(e_2 date);
}
