package app.taskaction.view;

import android.os.Parcel;

import app.ui.base.SheetBinder;
import app.ui.sheet.WeatherReportSheet;
import i.s.c.k_2;

/**
 * Result listener that ignores the result and only closes the weather sheet.
 */
public final class EmptySheetListener implements SheetBinder {

    @Override
    public void onSheetResult(f.d.a.c.i.e_2 sheet, Object result) {
        k_2.f(sheet, "sheet");
        ((WeatherReportSheet) sheet).F1();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {}
}
