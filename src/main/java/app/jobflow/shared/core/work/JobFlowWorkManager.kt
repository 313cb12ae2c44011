package app.jobflow.shared.core.work

import android.content.Context
import android.util.Log
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit

/**
 * Queues one-off workers the way the app queues them elsewhere: one unique request per worker
 * class (its name plus "oneShot", replaced by the next), online only, backing off exponentially
 * from 20 s, with maxRetries 5 as input.
 */
object JobFlowWorkManager {

    /**
     * Reified so that W's class can be passed on at run time.
     */
    inline fun <reified W : ListenableWorker> requestJobInstantly(context: Context, delay: Long, timeUnit: TimeUnit) =
        requestJob(context, W::class.java, delay, timeUnit)

    fun requestJob(context: Context, worker: Class<out ListenableWorker>, delay: Long, timeUnit: TimeUnit) {
        val tag = worker.name
        // For example, "app.SyncWorker" becomes "app.SyncWorkeroneShot", one unique slot per
        // worker class.
        val uniqueName = tag + "oneShot"
        Log.d("JobFlowWorkManager", "Queueing $uniqueName")
        val request = OneTimeWorkRequest.Builder(worker)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 20, TimeUnit.SECONDS)
            .setInitialDelay(delay, timeUnit)
            .setInputData(Data.Builder().putAll(mapOf("maxRetries" to 5)).build())
            .addTag(tag)
            .build()
        // REPLACE cancels any pending or running request in that slot, so the latest delay wins.
        WorkManager.getInstance(context).enqueueUniqueWork(uniqueName, ExistingWorkPolicy.REPLACE, request)
    }
}
