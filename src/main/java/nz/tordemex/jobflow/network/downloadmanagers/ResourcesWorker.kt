/*
 * Runs as a background worker that downloads every resource through a ResourceSource. The source
 * wraps a ResourceController built from the database's invoice and coordinate DAOs. Its success
 * and error callbacks set the worker's result.
 */
package nz.tordemex.jobflow.network.downloadmanagers

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.resources.ResourceController
import app.paging.sources.ResourceSource
import nz.tordemex.jobflow.core.workmanagers.BaseCoroutineWorker
import nz.tordemex.jobflow.data.JobFlowDatabase

class ResourcesWorker(context: Context, params: WorkerParameters) :
    BaseCoroutineWorker(context, params) {

    override suspend fun run(): ListenableWorker.Result {
        // Nullable, so callbacks that have not run leave it unset.
        var result: ListenableWorker.Result? = null
        val database: JobFlowDatabase = JobFlowDatabase.getInstance(applicationContext)
        val source  = ResourceSource(ResourceController(database.invoiceDao, database.coordinateDao))

        // filter, sort and params keep their default values
        source.getAll(
            onFinished = {
                 result = ListenableWorker.Result.success()
            },
            onError = { _, _ ->
                result = retryOrCancel()
            }
        )
        // If neither callback has run by the time getAll returns, result is still null and the
        // worker falls back to retryOrCancel.
        return result ?: retryOrCancel()
    }
}
