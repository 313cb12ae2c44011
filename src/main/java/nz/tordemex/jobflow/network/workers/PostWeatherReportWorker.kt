/*
 * Retrieves a weather report from taskDao, using the "weatherReportId" input value. If found,
 * wraps it in a WeatherReportPostJob run by a TaskController over four DAOs of the shared
 * database.
 */
package nz.tordemex.jobflow.network.workers

import android.content.Context
import androidx.work.WorkerParameters
import nz.tordemex.jobflow.network.tasks.controllers.TaskController
import app.jobs.posting.WeatherReportPostJob
import nz.tordemex.jobflow.data.JobFlowDatabase

class PostWeatherReportWorker(context: Context, private val params: WorkerParameters) :
    BasePostWorker<WeatherReportPostJob>(context, params) {

    override suspend fun createRequest(): WeatherReportPostJob? {
        val database = JobFlowDatabase.instance.get(applicationContext)
        val ownerId = params.inputData.getString("weatherReportId")
        // A missing key becomes an empty string rather than skipping the query. The variable holds
        // a weather report despite its name.
        val activity = database.taskDao.getWeatherReport(ownerId ?: "")

        // A null report means no job is built and null is returned.
        return if (activity != null)
            WeatherReportPostJob(
                TaskController(
                    database.configDao,
                    database.timeDao,
                    database.taskDao,
                    database.coordinateDao
                ), activity
            )
        else
            null
    }
}
