/*
 * Job that gives PostNetworkManager a bound reference to TimeSheetController.postTimeSheetEntry
 * and the timesheet entry to send.
 */
package app.jobs.posting;

import app.network.core.PostNetworkManager;
import app.timesheet.controller.TimeSheetController;

import nz.tordemex.jobflow.data.timesheet.model.TimeSheetEntry;

public final class TimeSheetPostJob extends PostNetworkManager<TimeSheetEntry, TimeSheetEntry> {
   public TimeSheetPostJob(TimeSheetController timeSheetController, TimeSheetEntry timeSheetEntry) {
      super(new TimeSheetPostFunction(timeSheetController), timeSheetEntry);
   }
}
