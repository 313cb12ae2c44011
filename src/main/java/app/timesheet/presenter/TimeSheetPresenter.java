package app.timesheet.presenter;

import androidx.lifecycle.LiveData;

import e.s.b0;

import java.util.List;

import n.a.a.f_2;

import nz.tordemex.jobflow.data.timesheet.model.TimeSheetEntry;

/**
 * Presenter for a timesheet week: supplies the days, binds each day row and reports which day was
 * picked.
 */
public interface TimeSheetPresenter {

    void bindDay(f_2 item, TimeSheetDayView view, int position);

    void notifyDaySelected(int position);

    void observeEntries(LiveData<b0<TimeSheetEntry>> data);

    /**
     * Days are indexed by the same positions used in bindDay and notifyDaySelected.
     */
    List<f_2> getDays();
}
