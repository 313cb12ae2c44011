/*
 * Gives NetworkManager the weather-report call as its single-argument fetcher, with a null second
 * slot.
 */
package app.paging.sources;

import nz.tordemex.jobflow.network.tasks.models.WeatherReportResponse;
import app.network.core.NetworkManager;
import nz.tordemex.jobflow.network.tasks.controllers.TaskController;

public final class WeatherReportSource extends NetworkManager<WeatherReportResponse> {

    public WeatherReportSource(TaskController taskController) {
        // The result is typed as a WeatherReportResponse, and the trailing arguments are 1, 2.
        super(new WeatherReportFetcher(taskController), null, 1, 2);
    }
}
