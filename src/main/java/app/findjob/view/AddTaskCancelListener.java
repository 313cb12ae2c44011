/*
 * Closes the add-task sheet without acting on anything. bind only dismisses the sheet it is given
 * and ignores the item. The class holds no state, so the Parcelable methods report no special
 * contents and write nothing.
 */
package app.findjob.view;

import android.os.Parcel;

import app.ui.base.SheetBinder;
import app.ui.sheet.AddTaskBottomSheet;
import kotlin.jvm.internal.Intrinsics;

public final class AddTaskCancelListener implements SheetBinder {

    @Override // app.ui.base.SheetBinder
    public final void bind(com.google.android.material.bottomsheet.BottomSheetDialogFragment bottomSheet, Object item) {

        AddTaskBottomSheet sheet = (AddTaskBottomSheet) bottomSheet;
        Void unused = (Void) item;
        Intrinsics.checkNotNullParameter(sheet, "sheet");

        // Dismissing the sheet is the whole cancel action, and no task is created.
        sheet.dismiss();
    }

    @Override // app.ui.base.SheetBinder, android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // app.ui.base.SheetBinder, android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
    }
}
