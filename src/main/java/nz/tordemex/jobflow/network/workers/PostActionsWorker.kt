/*
 * Drains the database's pending action queue in batches, posting each batch to the action log
 * service and deleting it locally once it is delivered. Each loop pass re-reads the pending
 * actions, so the work ends only when the queue comes back null or empty. Expired entries are then
 * cleared and the run succeeds.
 */
package nz.tordemex.jobflow.network.workers

import android.content.Context
import android.util.Log
import androidx.annotation.Keep
import androidx.work.WorkerParameters
import app.api.sync.SyncActionLog
import app.network.core.ServiceFactory
import nz.tordemex.jobflow.core.workmanagers.BaseCoroutineWorker
import nz.tordemex.jobflow.data.JobFlowDatabase
import nz.tordemex.jobflow.network.sync.ActionLogService
import java.util.UUID
import kotlinx.coroutines.rx2.await

@Keep
class PostActionsWorker(context: Context, params: WorkerParameters) : BaseCoroutineWorker(context, params) {

    override suspend fun run(): Result {
        val db = JobFlowDatabase.holder[applicationContext]

        val counterDao = db.counterDao

        val service = ServiceFactory.createService(ActionLogService::class.java, db.coordinateDao, false)

        try {
            var actions = counterDao.getPendingActions()
            while (!actions.isNullOrEmpty()) {
                // Failures while building or sending the batch end the work as failed
                val response = try {
                    val syncActionLogs = actions.map { SyncActionLog.fromAction(it) }
                    service.postSyncActionsAsync(
                        syncActionLogs,
                        UUID.randomUUID().toString(), "a2.5.3"
                    ).await()
                } catch (e: Exception) {
                    Log.e(this::class.simpleName, e::class.simpleName + " " + (e.message?:"no message"))
                    return Result.failure()
                }
                Log.d(this::class.simpleName, "result" + response.isSuccessful)
                // Retries only when the response is unsuccessful and its body is missing or
                // reports no success, and the current batch stays queued for the next run.
                if (!response.isSuccessful && (response.body() == null || !response.body()!!.success)){
                    return Result.retry()
                }
                // Removing the sent actions before re-reading keeps the loop from posting the same
                // batch again.
                for (action in actions) {
                    counterDao.removeAction(action.uuid)
                }
                actions = counterDao.getPendingActions()
            }
            counterDao.clearExpired()
            return Result.success()
        } catch (ex: Exception) {
            // Database errors outside the send step, including any from clearExpired, end here.
            return retryOrCancel()
        }
    }

}
