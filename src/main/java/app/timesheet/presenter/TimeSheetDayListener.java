package app.timesheet.presenter;

import app.ui.base.ViewContract;

import n.a.a.f_2;

/**
 * Callbacks for opening or closing a single timesheet day.
 */
public interface TimeSheetDayListener extends ViewContract {

    void closeDay(f_2 day);

    void openDay(f_2 day);
}
