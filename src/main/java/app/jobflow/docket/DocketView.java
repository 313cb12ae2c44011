package app.jobflow.docket;

import app.ui.base.ViewContract;

/**
 * User actions the docket screen passes on, indexed by position.
 */
public interface DocketView extends ViewContract {
    void onRemove(int position);
    void onRetry();
    void onTabSelected(int position);
    void onTypeSelected(int position);
    void onDaySelected(int position);
}
