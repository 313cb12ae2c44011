package app.data.dao;

import nz.tordemex.jobflow.data.timesheet.model.TimeSheetEntry;

/**
 * Builds a new data source over the same query each time one is requested, for example after the
 * table changes.
 */
public class TimeSheetEntryDataSourceFactory extends e.s.h_2.b_2<Integer, TimeSheetEntry> {
    public final TimeSheetEntryDaoImpl dao;
    public final e.u.m_2 query;

    public TimeSheetEntryDataSourceFactory(TimeSheetEntryDaoImpl timeSheetEntryDaoImpl, e.u.m_2 query) {
        this.dao = timeSheetEntryDaoImpl;
        this.query = query;
    }

    @Override
    public e.s.h_2 a() {
        // The table name lets the data source be invalidated when time_sheet_entries changes.
        return new TimeSheetEntryDataSource(this, this.dao.db, this.query, true, "time_sheet_entries");
    }
}
