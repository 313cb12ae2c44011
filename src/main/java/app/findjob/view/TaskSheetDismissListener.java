/*
 * Sheet callback that only dismisses the delete sheet and ignores its Void result; as a Parcelable
 * it writes no data.
 */
package app.findjob.view;

import android.os.Parcel;

import app.ui.base.SheetBinder;
import app.ui.sheet.DeleteTaskSheet;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import kotlin.jvm.internal.Intrinsics;

public final class TaskSheetDismissListener implements SheetBinder<DeleteTaskSheet, Void> {
    @Override
    public void bind(DeleteTaskSheet dialog, Void arg) {
        BottomSheetDialogFragment sheet = (DeleteTaskSheet) dialog;
        Void result = (Void) arg;
        // Checks only the sheet for null before dismissing, since the Void result carries nothing
        // to act on.
        Intrinsics.checkNotNullParameter(sheet, "sheet");
        sheet.dismiss();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {}
}
