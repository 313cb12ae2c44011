/*
 * Marker view contract for the contact list host, adding nothing to ViewContract.
 */
package ui.contacts;

import app.ui.base.ViewContract;

public interface ContactListHost extends ViewContract {

}
