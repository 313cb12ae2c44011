/*
 * Marker interface that puts the product row views under BindableHolder and adds no members.
 */
package app.task.products;

import app.ui.base.BindableHolder;

public interface ProductListPresenter extends BindableHolder {
}
