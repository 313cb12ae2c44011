/*
 * The coroutine receives this listener itself, and with it the fragment, the row view and the
 * assignment stored in these fields, along with the id from the sheet. Because writeToParcel
 * writes nothing, these references are held only in memory.
 */
package app.findjob.view;

import android.os.Parcel;
import android.view.View;

import app.ui.base.SheetBinder;
import app.ui.sheet.DeleteTaskSheet;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import kotlin.jvm.internal.Intrinsics;

import nz.tordemex.jobflow.network.job.models.TaskAssignmentContract;
import nz.tordemex.jobflow.ui.findjob.view.JobTaskDetailsFragment;

/**
 * Handles the result of the delete sheet shown for a task resource card in
 * {@link JobTaskDetailsFragment}: dismisses the sheet and, when an id came back, launches
 * {@link JobTaskDetailsDeleteCoroutine} on the fragment.
 */
public final class TaskAssignSheetListener implements SheetBinder<DeleteTaskSheet, Long> {

    public final JobTaskDetailsFragment fragment;

    public final View itemView;

    public final TaskAssignmentContract contract;

    public TaskAssignSheetListener(
            JobTaskDetailsFragment fragment,
            View itemView,
            TaskAssignmentContract contract
    ) {
        this.fragment = fragment;
        this.itemView = itemView;
        this.contract = contract;
    }

    @Override
    public void bind(DeleteTaskSheet dialog, Long arg) {
        BottomSheetDialogFragment sheet = (DeleteTaskSheet) dialog;
        Long id = (Long) arg;
        Intrinsics.checkNotNullParameter(sheet, "sheet");
        sheet.dismiss();
        // A null id ends the handling right after the dismiss.
        if (id != null) {
            // Runs in the fragment's coroutine scope with the default start mode, so the work is
            // scheduled at once.
            kotlinx.coroutines.BuildersKt.launch(this.fragment, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new JobTaskDetailsDeleteCoroutine(this, id, null));
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {}
}
