/*
 * Forwards a timesheet entry to the repository's insert.
 */
package app.data.dao

import nz.tordemex.jobflow.data.timesheet.model.TimeSheetEntry

suspend fun insertTimeSheetEntry(controller: TimeSheetEntryRepository, entry: TimeSheetEntry) {
    controller.insert(entry)
}
