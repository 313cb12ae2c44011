/*
 * Row view contract that a customer list presenter uses to show a customer's name.
 */
package app.search;

import app.ui.base.BindableHolder;

public interface CustomerItemView extends BindableHolder {
    void showName(String name);
}
