/*
 * Job that gives PostNetworkManager a bound reference to TaskController.postWeatherReport and the
 * weather report to send.
 */
package app.jobs.posting;

import app.network.core.PostNetworkManager;
import nz.tordemex.jobflow.network.tasks.controllers.TaskController;

import nz.tordemex.jobflow.data.job.model.WeatherReport;

public final class WeatherReportPostJob extends PostNetworkManager<WeatherReport, WeatherReport> {
   public WeatherReportPostJob(TaskController taskController, WeatherReport weatherReport) {
      super(new WeatherReportPostFunction(taskController), weatherReport);
   }
}
