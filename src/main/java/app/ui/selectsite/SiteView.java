/*
 * Site row view contract: sets the title and address and hides the city and type fields.
 */
package app.ui.selectsite;

import app.ui.base.BindableHolder;

public interface SiteView extends BindableHolder {

    void setAddress(String address);

    void setTitle(String title);

    void hideCity();

    void hideType();
}
