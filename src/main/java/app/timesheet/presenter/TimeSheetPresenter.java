/*
 * Presents a list of day rows. The adapter binds each day by position, clicks arrive as positions,
 * and paged timesheet entries are observed to feed the rows.
 */
package app.timesheet.presenter;

import androidx.lifecycle.LiveData;

import androidx.paging.PagedList;

import java.util.List;

import org.threeten.bp.LocalDate;

import nz.tordemex.jobflow.data.timesheet.model.TimeSheetEntry;

public interface TimeSheetPresenter {

    void bindDay(LocalDate item, TimeSheetDayView view, int position);

    void notifyDaySelected(int position);

    void observeEntries(LiveData<PagedList<TimeSheetEntry>> data);

    List<LocalDate> getDays();

    /** A day row's click, as its holder reports it. */
    default void onItemClick(int position) {
        // Holders only need this one entry point, and it maps straight to selecting that day's
        // position.
        notifyDaySelected(position);
    }
}
