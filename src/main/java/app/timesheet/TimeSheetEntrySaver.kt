package app.timesheet

import nz.tordemex.jobflow.data.timesheet.model.TimeSheetEntry

/**
 * The save that the time sheet screens suspend on: TimeSheetDataSource and
 * TimeSheetEntriesPresenter declare it in Java (with its Continuation), and take it from here so
 * that their Kotlin callers and implementations see it as a suspend function.
 */
interface TimeSheetEntrySaver {
    /**
     * Java sees this as saveEntry(entry, Continuation) returning Object.
     */
    suspend fun saveEntry(entry: TimeSheetEntry)
}
