/*
 * A marker type for a bindable timesheet day row.
 */
package app.timesheet.presenter;

import app.ui.base.BindableHolder;

public interface TimeSheetDayView extends BindableHolder {}
