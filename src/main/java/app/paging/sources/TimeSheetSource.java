/*
 * Puts the timesheet call in NetworkManager's second, request-taking slot with the first slot
 * null. Its result is one TimeSheetResponse, not a list.
 */
package app.paging.sources;

import nz.tordemex.jobflow.network.timesheet.models.TimeSheetResponse;
import app.network.core.NetworkManager;
import app.timesheet.controller.TimeSheetController;

public final class TimeSheetSource extends NetworkManager<TimeSheetResponse> {

    public TimeSheetSource(TimeSheetController timeSheetController) {
        super(null, new TimeSheetFetcher(timeSheetController), 1, 1);
    }
}
