/*
 * Paged binding contract that ties time sheet entries to their row views.
 */
package app.timesheet.entries;

import app.base.mvp.PagedBinder;

import nz.tordemex.jobflow.data.timesheet.model.TimeSheetEntry;

public interface TimeSheetEntryListPresenter extends PagedBinder<TimeSheetEntry, TimeSheetEntryView> {
}
