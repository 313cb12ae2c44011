/*
 * Handles the confirm button of the delete-task sheet. It closes the sheet and, given a task id,
 * starts JobTaskListDeleteCoroutine on the fragment's coroutine scope. The fragment and the tapped
 * row view are the ones TaskListFragment supplied when it built the sheet.
 */
package app.findjob.view;

import android.os.Parcel;
import android.view.View;

import app.ui.base.SheetBinder;
import app.ui.sheet.DeleteTaskSheet;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteConfirmListener implements SheetBinder {

    public final TaskListFragment fragment;
    public final View view;

    public DeleteConfirmListener(TaskListFragment taskListFragment, View view) {
        this.fragment = taskListFragment;
        this.view = view;
    }

    @Override // app.ui.base.SheetBinder
    public final void bind(com.google.android.material.bottomsheet.BottomSheetDialogFragment bottomSheet, Object taskId) {

        DeleteTaskSheet sheet = (DeleteTaskSheet) bottomSheet;
        // The item is expected to be a Long task id, and any other type fails this cast.
        final Long identity = (Long) taskId;

        Intrinsics.checkNotNullParameter(sheet, "sheet");

        sheet.dismiss();

        // With a null id, only the dismissal happens.
        if (identity != null) {
            final TaskListFragment taskListFragment = this.fragment;

            kotlinx.coroutines.BuildersKt.launch(taskListFragment, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new JobTaskListDeleteCoroutine(this, identity, null));
        }
    }

    @Override // app.ui.base.SheetBinder, android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // app.ui.base.SheetBinder, android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
    }
}
