/*
 * Creates a fresh TimeSheetEntryDataSource each time the paging library asks, giving each one the
 * same bound query and the time_sheet_entries table to watch, so a change to that table
 * invalidates the current source.
 */
package app.data.dao;

import nz.tordemex.jobflow.data.timesheet.model.TimeSheetEntry;

public class TimeSheetEntryDataSourceFactory extends androidx.paging.DataSource.Factory<Integer, TimeSheetEntry> {
    public final TimeSheetEntryDaoImpl dao;
    public final androidx.room.RoomSQLiteQuery query;

    public TimeSheetEntryDataSourceFactory(TimeSheetEntryDaoImpl timeSheetEntryDaoImpl, androidx.room.RoomSQLiteQuery query) {
        this.dao = timeSheetEntryDaoImpl;
        this.query = query;
    }

    @Override
    public androidx.paging.DataSource create() {
        return new TimeSheetEntryDataSource(this, this.dao.db, this.query, true, "time_sheet_entries");
    }
}
