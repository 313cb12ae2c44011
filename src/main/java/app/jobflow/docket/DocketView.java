package app.jobflow.docket;

import app.ui.base.ViewContract;

/**
 * User actions the docket screen passes on, indexed by position.
 */
public interface DocketView extends ViewContract {
    void onRemove(int position);
    default void onRetry() { goToLoginActivity(); }
    void onTabSelected(int position);
    void onTypeSelected(int position);
    void onDaySelected(int position);

    /** The dashboard goes back to the login screen (onRetry). */
    void goToLoginActivity();
}
