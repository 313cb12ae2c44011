package app.data.dao

import nz.tordemex.jobflow.data.timesheet.model.TimeSheetEntry

/**
 * The time_sheet_entries write that the Kotlin callers suspend on; TimeSheetEntryDaoImpl
 * implements it through TimeSheetEntryDao, and TimeSheetEntryRepository passes it on.
 */
interface TimeSheetEntryQueries {
    /**
     * Suspends until the write completes; the Long is what the insert returns.
     */
    suspend fun insert(entry: TimeSheetEntry): Long
}
