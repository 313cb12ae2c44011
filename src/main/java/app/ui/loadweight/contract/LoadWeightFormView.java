/*
 * Bindable form holder for a load weight entry that shows validation messages per field.
 */
package app.ui.loadweight.contract;

import app.ui.base.BindableHolder;

public interface LoadWeightFormView extends BindableHolder {
    void showConversionError(String field, String message);

    void showNameError(String message);

    void showUnitError(String message);

    void showWeightError(String message);
}
