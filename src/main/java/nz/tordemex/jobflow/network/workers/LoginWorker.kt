/*
 * Fetches all data from LoginSource through NetworkManager.getAll, with a UserAccountController
 * over the coordinate DAO, and converts the callback outcome into a work result.
 */
package nz.tordemex.jobflow.network.workers

import android.content.Context
import androidx.work.WorkerParameters
import app.network.core.NetworkManager
import app.paging.sources.LoginSource
import app.network.useraccount.UserAccountController
import nz.tordemex.jobflow.core.workmanagers.BaseCoroutineWorker
import nz.tordemex.jobflow.data.JobFlowDatabase

class LoginWorker(context: Context, params: WorkerParameters) : BaseCoroutineWorker(context, params) {

    override suspend fun run(): Result {
        var result: Result? = null

        val db = JobFlowDatabase.holder[applicationContext]

        val controller = UserAccountController(db.coordinateDao)
        val source = LoginSource(controller)

        NetworkManager.getAll(
            source,
            onSuccess = { result = Result.success() },
            onFailure = { _, _ -> result = retryOrCancel() })

        // When no callback has set result before getAll returns, the run ends the same way as a
        // reported failure.
        return result ?: retryOrCancel()
    }
}
