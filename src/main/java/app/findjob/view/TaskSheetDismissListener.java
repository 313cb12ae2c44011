package app.findjob.view;

import android.os.Parcel;

import app.ui.base.SheetBinder;
import app.ui.sheet.DeleteTaskSheet;
import f.d.a.c.i.e_2;
import i.s.c.k_2;

/**
 * Sheet listener that only closes a DeleteTaskSheet and ignores the result.
 */
public final class TaskSheetDismissListener implements SheetBinder {
    @Override
    public void onConfirm(e_2 dialog, Object arg) {
        e_2 sheet = (DeleteTaskSheet) dialog;
        Void result = (Void) arg;
        k_2.f(sheet, "sheet");
        sheet.F1();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {}
}
