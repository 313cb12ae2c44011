/*
 * View contract that lets a credentials presenter show and hide progress.
 */
package app.ui.credentials.contract;

import app.ui.base.ViewContract;

public interface CredentialsView extends ViewContract {
    void hideProgress2();

    void showProgress();
}
