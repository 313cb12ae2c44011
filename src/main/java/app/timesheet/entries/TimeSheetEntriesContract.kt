package app.timesheet.entries

/** The entries presenter's contract, under the name its implementation gives it. */
typealias TimeSheetEntriesContract = TimeSheetEntriesPresenter
