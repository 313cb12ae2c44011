/*
 * Runs a weather report sync as a background job: run() wires a WeatherReportSource to a
 * TaskController built from four DAOs of JobFlowDatabase. It calls getAll and converts whichever
 * callback fired into the job's Result, with retryOrCancel as the fallback.
 */
package nz.tordemex.jobflow.network.workers

import android.content.Context
import androidx.work.WorkerParameters
import app.paging.sources.WeatherReportSource
import nz.tordemex.jobflow.network.tasks.controllers.TaskController
import nz.tordemex.jobflow.core.workmanagers.BaseCoroutineWorker
import nz.tordemex.jobflow.data.JobFlowDatabase

class WeatherReportWorker(
    context: Context,
    params: WorkerParameters
) : BaseCoroutineWorker(context, params) {

    override suspend fun run(): Result {
        var finalResult: Result? = null

        val database = JobFlowDatabase.getInstance(applicationContext)
        val subscriptionSource = WeatherReportSource(
            TaskController(database.getConfigDao(), database.getTimeDao(), database.getTaskDao(), database.getCoordinateDao())
        )
        // This source reports success through onCompleted rather than onFinished, and either
        // callback only records an outcome for the return below to read.
        subscriptionSource.getAll(
            onCompleted = {
                finalResult = Result.success()
            },
            onError = { _, _ ->
                finalResult = retryOrCancel()
            }
        )

        // No outcome reported: fall back to retry or cancel
        return finalResult ?: retryOrCancel()
    }
}
