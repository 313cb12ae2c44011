package app.taskfinish.contract;

import app.ui.base.ViewContract;

import n.a.a.d;

/**
 * Display callbacks the finish presenter drives.
 */
public interface TaskFinishView extends ViewContract {

    void showSignature(d show);

    void showSummary(d show);

    void showError(d show);
}
