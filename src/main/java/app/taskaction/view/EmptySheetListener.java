package app.taskaction.view;

import android.os.Parcel;

import app.ui.base.SheetBinder;
import app.ui.sheet.WeatherReportSheet;
import kotlin.jvm.internal.Intrinsics;

/**
 * Result listener that ignores the result and only closes the weather sheet.
 */
public final class EmptySheetListener implements SheetBinder {

    @Override
    public void onSheetResult(com.google.android.material.bottomsheet.BottomSheetDialogFragment sheet, Object result) {
        Intrinsics.checkNotNullParameter(sheet, "sheet");
        ((WeatherReportSheet) sheet).dismiss();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {}
}
