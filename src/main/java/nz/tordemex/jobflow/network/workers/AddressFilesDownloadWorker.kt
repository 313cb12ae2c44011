package nz.tordemex.jobflow.network.workers

import android.content.Context
import androidx.work.WorkerParameters
import app.dao.getAll
import app.files.controllers.AddressFileRepository
import app.jobs.posting.AddressFileDownloadJob
import nz.tordemex.jobflow.core.workmanagers.BaseCoroutineWorker
import nz.tordemex.jobflow.data.JobFlowDatabase

/**
 * Downloads each address file whose stored descriptor has no local copy yet, as AddressFilesWorker
 * queues it; a failed download sends the run to retry or cancel, the others still go.
 */
class AddressFilesDownloadWorker(
  context: Context,
  params: WorkerParameters
) : BaseCoroutineWorker(context, params) {

  override suspend fun run(): Result {
    // This stays success unless onEvent fires. Each event overwrites it with retryOrCancel(), and
    // the last one is returned.
    var result: Result = Result.success()
    val database = JobFlowDatabase.Companion[applicationContext]
    val controller = AddressFileRepository(applicationContext, database.getCoordinateDao(), database.getReportDao())

    // Null rows and files already downloaded (localFilePath set) are skipped; with nothing to
    // fetch, the run succeeds.
    for (descriptor in database.getReportDao().getAll().filterNotNull().filter { it.localFilePath == null }) {
      AddressFileDownloadJob(controller, descriptor).postAll(onEvent = { _, _ -> result = retryOrCancel() })
    }
    return result
  }
}
