/*
 * Closes the delete-task sheet without deleting anything. bind dismisses the sheet it receives and
 * ignores the item. The class has no fields, so the Parcelable methods report no special contents
 * and write nothing to the parcel.
 */
package app.findjob.view;

import android.os.Parcel;

import app.ui.base.SheetBinder;
import app.ui.sheet.DeleteTaskSheet;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteCancelListener implements SheetBinder {

    @Override // app.ui.base.SheetBinder
    public final void bind(com.google.android.material.bottomsheet.BottomSheetDialogFragment bottomSheet, Object obj) {

        DeleteTaskSheet sheet = (DeleteTaskSheet) bottomSheet;
        Void unused = (Void) obj;
        Intrinsics.checkNotNullParameter(sheet, "sheet");

        // Dismissal is the whole cancel path.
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
