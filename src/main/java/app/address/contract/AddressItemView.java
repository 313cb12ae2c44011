/*
 * Row view for one address: name, reference and postcode arrive as strings, while the address and
 * city lines arrive as a format resource plus arguments.
 */
package app.address.contract;

import app.ui.base.BindableHolder;

public interface AddressItemView extends BindableHolder {
    void showName(String name);

    void showJobReference(String reference);

    void showAddressLine(int resId, String... args);

    void showCityLine(int resId, String... args);

    void showPostcode(String postcode);
}
