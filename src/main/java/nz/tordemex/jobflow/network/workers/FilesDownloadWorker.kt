package nz.tordemex.jobflow.network.workers

import android.content.Context
import androidx.work.WorkerParameters
import app.dao.getAll
import app.files.controllers.JobFileController
import app.jobs.posting.JobFileDownloadJob
import nz.tordemex.jobflow.core.workmanagers.BaseCoroutineWorker
import nz.tordemex.jobflow.data.JobFlowDatabase

/**
 * Downloads each job file whose stored descriptor has no local copy yet, as FilesWorker queues it;
 * a failed download sends the run to retry or cancel, the others still go.
 */
class FilesDownloadWorker(
  context: Context,
  params: WorkerParameters
) : BaseCoroutineWorker(context, params) {

  override suspend fun run(): Result {
    // Success unless a download reports an event; the last retryOrCancel() result wins.
    var result: Result = Result.success()
    val database = JobFlowDatabase.Companion[applicationContext]
    val controller = JobFileController(applicationContext, database.getCoordinateDao(), database.getAlarmDao())

    // Rows that are null or already have a local path are skipped; an empty list means success.
    for (descriptor in database.getAlarmDao().getAll().filterNotNull().filter { it.localFilePath == null }) {
      JobFileDownloadJob(controller, descriptor).postAll(onEvent = { _, _ -> result = retryOrCancel() })
    }
    return result
  }
}
