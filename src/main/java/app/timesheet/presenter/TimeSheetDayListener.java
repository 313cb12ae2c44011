/*
 * A view callback to open or close one day of the timesheet.
 */
package app.timesheet.presenter;

import app.ui.base.ViewContract;

import org.threeten.bp.LocalDate;

public interface TimeSheetDayListener extends ViewContract {

    void closeDay(LocalDate day);

    void openDay(LocalDate day);
}
