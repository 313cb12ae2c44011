/*
 * Marker view contract for the address list; it adds no methods.
 */
package app.address.contract;

import app.ui.base.ViewContract;

public interface AddressListView extends ViewContract {}
