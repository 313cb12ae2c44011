/*
 * Callbacks a presenter uses to drive the task screen: switching between empty, activity-log,
 * error, retry, loading, editing and syncing states, hiding individual buttons and fields, and
 * closing the screen.
 */
package app.job.contract;

import app.ui.base.ViewContract;

public interface TaskActionsView
    extends ViewContract {

    void dismiss();

    void clearSelection();

    void showEditor();

    // Activity log.
    void showEmpty();

    void showActivityLog();

    // Error.
    void showError();

    void hideError();

    void showRetry();

    void hideRetry();

    void hideNotes();

    void refresh();

    void showLoading();

    void showEditing();

    void hideEditing();

    void showDeleteDialog();

    void showSyncing();

    void hideAddress();

    void showReadOnly();

    void hideAddProductButton();

    void hideSprayButton();

    void hideResumeButton();
}
