/*
 * Fetches all data from JobTemplateSource through NetworkManager.getAll, using a JobController
 * built on the trip and coordinate DAOs, and turns the callback outcome into a work result.
 */
package nz.tordemex.jobflow.network.workers

import android.content.Context
import androidx.work.WorkerParameters
import app.network.core.NetworkManager
import app.paging.sources.JobTemplateSource
import nz.tordemex.jobflow.network.job.controllers.JobController
import nz.tordemex.jobflow.core.workmanagers.BaseCoroutineWorker
import nz.tordemex.jobflow.data.JobFlowDatabase

class JobTemplateWorker(context: Context, params: WorkerParameters) : BaseCoroutineWorker(context, params) {

    override suspend fun run(): Result {
        var result: Result? = null

        val db = JobFlowDatabase.holder[applicationContext]

        val controller = JobController(db.tripDao, db.coordinateDao)
        val source = JobTemplateSource(controller)

        NetworkManager.getAll(
            source,
            onSuccess = { result = Result.success() },
            onFailure = { _, _ -> result = retryOrCancel() })

        // A null result means neither callback fired before getAll returned, so it is handled the
        // same way as a reported failure.
        return result ?: retryOrCancel()
    }
}
