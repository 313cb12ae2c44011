/*
 * Downloads product templates through NetworkManager.getAll, paging a ProductTemplateSource backed
 * by a ProductController over scheduleDao and coordinateDao. The callbacks record a WorkManager
 * Result, and run() returns it after getAll completes.
 */
package nz.tordemex.jobflow.network.workers

import android.content.Context
import androidx.work.WorkerParameters
import app.domain.spray.ProductController
import app.network.core.NetworkManager
import app.paging.sources.ProductTemplateSource
import nz.tordemex.jobflow.core.workmanagers.BaseCoroutineWorker
import nz.tordemex.jobflow.data.JobFlowDatabase

class ProductsWorker(context: Context, params: WorkerParameters) :
    BaseCoroutineWorker(context, params) {

    override suspend fun run(): Result {
        // Written only by the callbacks. It stays null if neither callback has fired by the time
        // getAll returns.
        var result: Result? = null

        val database = JobFlowDatabase.instance.get(applicationContext)
        val controller = ProductController(
            database.scheduleDao,
            database.coordinateDao
        )
        val source = ProductTemplateSource(controller)
        // The failure callback ignores both of its arguments, so every failure maps to the same
        // retryOrCancel outcome.
        NetworkManager.getAll(source,
            onSuccess = {
                result = Result.success()
            },
            onFailure = { _, _ ->
                // Retry if NOT successful
                result = retryOrCancel()
            })

        // If getAll returns before any callback sets a result, the worker treats that like a
        // failure and defers to retryOrCancel.
        return result ?: retryOrCancel()
    }
}
