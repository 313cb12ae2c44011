/*
 * Keeps outgoing changes as rows of serialized JSON in a local sync table and schedules background
 * work that needs a network connection to process them. addAction writes the row first and only
 * then enqueues a one-shot PostActionsWorker request under one fixed unique name, so the row
 * already exists when that request is queued. The other methods read, delete or prune rows through
 * the same DAO.
 */
package app.cache.sync

import android.util.Log
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import app.cache.base.BaseEntity
import app.common.AppCoroutineScope
import app.core.callbacks.SyncScheduler
import app.network.core.ServiceFactory
import nz.tordemex.jobflow.network.tasks.models.TaskFinishRequest
import nz.tordemex.jobflow.network.workers.PostActionsWorker
import org.threeten.bp.Instant
import org.threeten.bp.temporal.ChronoUnit
import java.util.UUID
import java.util.concurrent.TimeUnit

class SyncActionDaoController(
        private val syncActionDao: SyncActionDao
): AppCoroutineScope {

    suspend fun <T> addAction(
            dataType: SyncEntityType<T>,
            item: T,
            scheduler: SyncScheduler
    ) {
        // Both checks change the caller's own object, so the stored JSON carries id 0 and the
        // caller's item also keeps id 0 afterwards.
        if(item is BaseEntity) item.id = 0
        if(item is TaskFinishRequest) item.id = 0
        val entityType = dataType.tableName
        val serialized = ServiceFactory.gson.toJson(item)
        syncActionDao.insertSyncAction(SyncAction().also {
            it.type = entityType
            it.action = serialized
        })

        val tag = PostActionsWorker::class.java.name
        val uniqueName = PostActionsWorker::class.java.name + "oneShot"
        // REPLACE cancels any queued or running request under this name, so several actions added
        // in quick succession collapse into the latest request.
        val policy = ExistingWorkPolicy.REPLACE
        // With exponential backoff a retried run waits about 20 s, then 40 s, then 80 s.
        val seconds = 20L
        val timeUnit = TimeUnit.SECONDS
        val requiredNetworkType = NetworkType.CONNECTED

        Log.d("JobFlowWorkManager", "Queueing $uniqueName")

        val constraints = Constraints.Builder().apply {
            setRequiredNetworkType(requiredNetworkType)
        }
        val inputData = mapOf("maxRetries" to 5)
        val request = OneTimeWorkRequest.Builder(PostActionsWorker::class.java)
                .setConstraints(constraints.build())
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, seconds, timeUnit)
                .setInputData(Data.Builder().putAll(inputData).build())
                .addTag(tag)
                .build()
        scheduler.workManager.enqueueUniqueWork(uniqueName, policy, request)

        request.id
    }

    fun clearExpired() {
        // Sent actions older than 48 hours are deleted; pending ones stay queued.
        val expiry = Instant.now().minus(48L, ChronoUnit.HOURS)
        syncActionDao.deleteSyncActionsOlderThan(expiry)
    }

    fun getPendingActions(): List<SyncAction> {
        return syncActionDao.getUncompletedSyncActions()
    }

    fun removeAction(actionUUID: UUID) {
        syncActionDao.deleteSyncAction(actionUUID)
    }
}
