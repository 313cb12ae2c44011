/*
 * Row contract through which the adapter sets a finished or unfinished title and a time subtitle.
 */
package app.timesheet.entries;

import app.ui.base.BindableHolder;

public interface TimeSheetEntryView extends BindableHolder {

  void setTitleWithDuration(String type, long hours, long minutes);

  void setUnfinishedTitle(String title);

  void setSubtitle(String dateTimeOne, String dateTimeTwo);
}
