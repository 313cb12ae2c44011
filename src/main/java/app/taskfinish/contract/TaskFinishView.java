/*
 * View contract for the task finish screen; each of its three methods takes a Duration.
 */
package app.taskfinish.contract;

import app.ui.base.ViewContract;

import org.threeten.bp.Duration;

public interface TaskFinishView extends ViewContract {

    void showSignature(Duration show);

    void showSummary(Duration show);

    void showError(Duration show);
}
