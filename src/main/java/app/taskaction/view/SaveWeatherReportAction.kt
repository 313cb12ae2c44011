/*
 * Saves the held weather report through the presenter of the listener's fragment, and does nothing
 * if that presenter is null.
 */
package app.taskaction.view

import nz.tordemex.jobflow.data.job.model.WeatherReport

class SaveWeatherReportAction(
        val listener: WeatherReportSheetListener,
        val weatherReport: WeatherReport
) {
    suspend fun run() {
        listener.fragment.presenter?.saveWeatherReport(weatherReport)
    }
}
