package app.findjob.view;

import android.os.Parcel;
import android.view.View;

import app.ui.base.SheetBinder;
import app.ui.sheet.DeleteTaskSheet;
import f.d.a.c.i.e_2;
import i.s.c.k_2;

import nz.tordemex.jobflow.network.job.models.TaskAssignmentContract;
import nz.tordemex.jobflow.ui.findjob.view.JobTaskDetailsFragment;

/**
 * Handles the result of the delete sheet shown for a task resource card in
 * {@link JobTaskDetailsFragment}: dismisses the sheet and, when an id came back, launches
 * {@link JobTaskDetailsDeleteCoroutine} on the fragment.
 */
public final class TaskAssignmentListener implements SheetBinder {

    public final JobTaskDetailsFragment fragment;

    public final View itemView;

    public final TaskAssignmentContract contract;

    public TaskAssignmentListener(
            JobTaskDetailsFragment fragment,
            View itemView,
            TaskAssignmentContract contract
    ) {
        this.fragment = fragment;
        this.itemView = itemView;
        this.contract = contract;
    }

    @Override
    public void onConfirm(e_2 dialog, Object arg) {
        // The dialog must be a DeleteTaskSheet, or the cast throws.
        e_2 sheet = (DeleteTaskSheet) dialog;
        Long id = (Long) arg;
        k_2.f(sheet, "sheet");
        // The sheet is closed before any delete is started, and also when no id came back.
        sheet.F1();
        if (id != null) {
            // Launched with the fragment as scope, so the delete is tied to the fragment's
            // lifetime.
            g.a.a.a.D(this.fragment, null, null, new JobTaskDetailsDeleteCoroutine(this, id, null), 3, null);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {}
}
