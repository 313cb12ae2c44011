/*
 * Closes a weather report sheet as soon as it delivers its result, without reading that result.
 */
package app.taskaction.view;

import android.os.Parcel;

import app.ui.base.SheetBinder;
import app.ui.sheet.WeatherReportSheet;
import kotlin.jvm.internal.Intrinsics;

public final class EmptySheetListener implements SheetBinder<WeatherReportSheet, Void> {

    @Override
    public void bind(WeatherReportSheet sheet, Void result) {
        Intrinsics.checkNotNullParameter(sheet, "sheet");
        // The Void result is always null, so there is nothing to check before dismissing.
        sheet.dismiss();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {}
}
