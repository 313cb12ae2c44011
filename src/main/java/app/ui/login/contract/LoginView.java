/*
 * View contract for the login screen that toggles loading and sets three form-state flags.
 */
package app.ui.login.contract;

import app.ui.base.ViewContract;

public interface LoginView extends ViewContract {
    void hideLoading();

    void setFormState(boolean isFormValid, boolean isValid, boolean isEnabled);

    void showLoading();
}
