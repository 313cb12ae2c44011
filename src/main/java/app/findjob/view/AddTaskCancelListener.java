package app.findjob.view;

import android.os.Parcel;

import app.ui.base.SheetBinder;
import app.ui.sheet.AddTaskBottomSheet;
import kotlin.jvm.internal.Intrinsics;

/**
 * Cancel result for the add sheet: only dismisses it. The chosen item is ignored.
 */
public final class AddTaskCancelListener implements SheetBinder {

    @Override // app.ui.base.SheetBinder
    public final void onResult(f.d.a.c.i.e_2 bottomSheet, Object item) {

        AddTaskBottomSheet sheet = (AddTaskBottomSheet) bottomSheet;
        Void unused = (Void) item;
        Intrinsics.f(sheet, "sheet");

        sheet.F1();
    }

    @Override // app.ui.base.SheetBinder, android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // app.ui.base.SheetBinder, android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
    }
}
