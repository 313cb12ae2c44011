/*
 * Fetches all data from LoadWeightSource through NetworkManager.getAll, using a TaskController
 * built on the config, time, task and coordinate DAOs, and turns the callback outcome into a work
 * result.
 */
package nz.tordemex.jobflow.network.workers

import android.content.Context
import androidx.work.WorkerParameters
import app.network.core.NetworkManager
import app.paging.sources.LoadWeightSource
import nz.tordemex.jobflow.network.tasks.controllers.TaskController
import nz.tordemex.jobflow.core.workmanagers.BaseCoroutineWorker
import nz.tordemex.jobflow.data.JobFlowDatabase

class LoadWeightWorker(context: Context, params: WorkerParameters) : BaseCoroutineWorker(context, params) {

    override suspend fun run(): Result {
        // Only the getAll callbacks assign this, so it stays null until one of them runs.
        var result: Result? = null

        val db = JobFlowDatabase.holder[applicationContext]

        val controller = TaskController(db.configDao, db.timeDao, db.taskDao, db.coordinateDao )
        val source = LoadWeightSource(controller)

        NetworkManager.getAll(
            source,
            onSuccess = { result = Result.success() },
            onFailure = { _, _ -> result = retryOrCancel() })

        // A null here falls back to the failure path.
        return result ?: retryOrCancel()
    }
}
