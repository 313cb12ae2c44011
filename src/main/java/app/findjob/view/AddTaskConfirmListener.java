/*
 * Handles the confirm button of the add-task sheet. It closes the sheet and, when a template was
 * picked, starts AddTaskCoroutine on the coroutine scope of the owning TaskListFragment. The
 * fragment is kept so that the coroutine can reach it.
 */
package app.findjob.view;

import android.os.Parcel;

import app.ui.base.SheetBinder;
import app.ui.sheet.AddTaskBottomSheet;
import kotlin.jvm.internal.Intrinsics;
import nz.tordemex.jobflow.network.job.models.JobTaskTemplate;

public final class AddTaskConfirmListener implements SheetBinder {

    public final TaskListFragment fragment;

    public AddTaskConfirmListener(TaskListFragment taskListFragment) {
        this.fragment = taskListFragment;
    }

    @Override // app.ui.base.SheetBinder
    public final void bind(com.google.android.material.bottomsheet.BottomSheetDialogFragment bottomSheet, Object item) {

        final AddTaskBottomSheet sheet = (AddTaskBottomSheet) bottomSheet;
        JobTaskTemplate template = (JobTaskTemplate) item;
        Intrinsics.checkNotNullParameter(sheet, "sheet");

        // The sheet is dismissed first in every case, so a null template still closes it.
        sheet.dismiss();

        // A null template means nothing was chosen, and then no coroutine is launched. The launch
        // uses the fragment's scope, whose context is the main one returned by
        // getCoroutineContext.
        if (template != null) {
            kotlinx.coroutines.BuildersKt.launch(fragment, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new AddTaskCoroutine(this, sheet, template, null));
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
