package app.taskaction.view;

import android.os.Parcel;

import app.ui.base.SheetBinder;
import app.ui.sheet.WeatherReportSheet;
import i.s.c.k_2;
import nz.tordemex.jobflow.data.job.model.WeatherReport;

/**
 * Saves a weather report chosen in the sheet, then closes the sheet.
 */
public final class WeatherReportSheetListener implements SheetBinder {
    public final TaskTimerActionsFragment fragment;

    public WeatherReportSheetListener(TaskTimerActionsFragment taskTimerActionsFragment) {
        this.fragment = taskTimerActionsFragment;
    }

    @Override
    public void onSheetResult(f.d.a.c.i.e_2 sheet, Object result) {
        WeatherReport weatherReport = (WeatherReport) result;
        k_2.f(sheet, "sheet");
        // A null result means nothing was chosen, so nothing is saved, but the sheet still closes.
        if (weatherReport != null) {
            // The save is launched asynchronously in the fragment's scope, so it may finish after
            // the sheet has closed.
            g.a.a.a.D(this.fragment, null, null, new SaveWeatherReportAction(this, weatherReport, null), 3, null);
        }
        ((WeatherReportSheet) sheet).F1();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {}
}
