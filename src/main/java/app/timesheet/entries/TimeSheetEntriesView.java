/*
 * Marker contract for the entries screen that adds nothing to ViewContract.
 */
package app.timesheet.entries;

import app.ui.base.ViewContract;

public interface TimeSheetEntriesView extends ViewContract {
}
