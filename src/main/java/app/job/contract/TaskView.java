/*
 * Row contract for a task: toggles progress and shows nullable title, notes, address and status
 * text.
 */
package app.job.contract;

import androidx.annotation.Nullable;

import app.ui.base.BindableHolder;

public interface TaskView
    extends BindableHolder {

    void showProgress();

    void showTitle(@Nullable String title);

    void showNotes(@Nullable String notes);

    void showAddress(@Nullable String notes);

    void showStatus(@Nullable String notes);

    void hideProgress();

}
