/*
 * Lets a presenter show and hide a loading indicator and show an error.
 */
package app.spray.contract;

import app.ui.base.ViewContract;

public interface TaskSprayListView extends ViewContract {

    void showLoading();

    void hideLoading();

    void showError();
}
