/*
 * Notice row view contract whose rows can display a message string.
 */
package app.ui.sheet.healthandsafety;

import app.ui.base.BindableHolder;

public interface HealthAndSafetyView extends BindableHolder {
    void showMessage(String message);
}
