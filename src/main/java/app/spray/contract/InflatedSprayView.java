/*
 * Receives one spray row's name, quantity and price as strings that are ready to display.
 */
package app.spray.contract;

import app.ui.base.BindableHolder;

public interface InflatedSprayView extends BindableHolder {
    void setName(String sprayName);

    void setQuantity(String sprayQuantity);

    void setPrice(String sprayPrice);
}
