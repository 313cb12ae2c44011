/*
 * Runs a full sync as background work: it builds a MySyncSource over a SyncController wired to the
 * database and its DAOs, passes it to NetworkManager.getAll, and maps the success or failure
 * callback to a WorkManager result.
 */
package nz.tordemex.jobflow.network.workers

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.network.core.NetworkManager
import app.paging.sources.MySyncSource
import app.sync.controllers.SyncController
import nz.tordemex.jobflow.core.workmanagers.BaseCoroutineWorker
import nz.tordemex.jobflow.data.JobFlowDatabase

class SyncWorker(
    context: Context,
    workerParams: WorkerParameters,
) : BaseCoroutineWorker(context, workerParams) {

    override suspend fun run(): ListenableWorker.Result {

        // Stays null unless a callback has set it before getAll returns; the fallback at the
        // return then treats that case like a failure.
        var result: ListenableWorker.Result? = null

        val db = JobFlowDatabase.getInstance(applicationContext)

        val syncSource = MySyncSource(
            SyncController(
                db, db.profileDao, db.routeDao, db.prefsDao, db.tagDao,
                db.statusDao, db.invoiceDao, db.syncDao, db.configDao, db.coordinateDao, db.jobDao,
                db.billingDao, db.timeDao, db.taskDao, db.itemDao, db.signatureDao
            )
        )

        NetworkManager.getAll(syncSource, onSuccess = {
            result = ListenableWorker.Result.success()
        }, onFailure = { _, _ ->
            result = retryOrCancel()
        })

        return result ?: retryOrCancel()
    }

}
