/*
 * Takes the result of a weather report sheet, launches SaveWeatherReportAction with the report on
 * the fragment's coroutine scope when a report is present, then closes the sheet.
 */
package app.taskaction.view;

import android.os.Parcel;

import app.ui.base.SheetBinder;
import app.ui.sheet.WeatherReportSheet;
import kotlin.jvm.internal.Intrinsics;
import nz.tordemex.jobflow.data.job.model.WeatherReport;

public final class WeatherReportSheetListener implements SheetBinder<WeatherReportSheet, WeatherReport> {
    public final TaskTimerActionsFragment fragment;

    public WeatherReportSheetListener(TaskTimerActionsFragment taskTimerActionsFragment) {
        this.fragment = taskTimerActionsFragment;
    }

    @Override
    public void bind(WeatherReportSheet sheet, WeatherReport result) {
        WeatherReport weatherReport = result;
        Intrinsics.checkNotNullParameter(sheet, "sheet");
        // A null report, such as a sheet closed without a choice, skips saving but still dismisses
        // the sheet.
        if (weatherReport != null) {
            kotlinx.coroutines.BuildersKt.launch(this.fragment, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new SaveWeatherReportAction(this, weatherReport).run(continuation));
        }
        // Dismissal follows the launch immediately, so the sheet closes before the save completes.
        sheet.dismiss();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {}
}
