/*
 * Pages through every address file with AddressFileSource, backed by an AddressFileRepository
 * built on the coordinate and report DAOs. The run ends in success unless the error callback or an
 * IllegalStateException turns it into retryOrCancel(). Afterwards it queues
 * AddressFilesDownloadWorker in 20 seconds if any report row still has no localFilePath.
 */
package nz.tordemex.jobflow.network.workers

import android.content.Context
import androidx.work.WorkerParameters
import app.jobflow.shared.core.work.JobFlowWorkManager
import app.files.controllers.AddressFileRepository
import app.paging.sources.AddressFileSource
import nz.tordemex.jobflow.core.workmanagers.BaseCoroutineWorker
import nz.tordemex.jobflow.data.JobFlowDatabase
import java.util.concurrent.TimeUnit
import app.dao.getAll

class AddressFilesWorker(
  context: Context,
  params: WorkerParameters
) : BaseCoroutineWorker(context, params) {

  private val appContext = context

  override suspend fun run(): Result {

    var result: Result
    val dataSource = JobFlowDatabase.instanceHolder[applicationContext]

    val addresses = AddressFileRepository(applicationContext, dataSource.getCoordinateDao(), dataSource.getReportDao())
    val addressSource = AddressFileSource(addresses)

    // A failed fetch keeps its retry or cancel, which the success below would overwrite.
    var failure: Result? = null
    try {
      addressSource.queryAll { _, _ ->
        run {
          // Records the failure and leaves only this callback; whether queryAll keeps paging after
          // that depends on AddressFileSource.
          result = retryOrCancel()
          failure = result
          return@queryAll
        }
      }

      result = Result.success()
      // If any page failed, its retry or cancel replaces the success set just above.
      failure?.let { result = it }
    } catch (exceptionResponse: IllegalStateException) {
      // Only IllegalStateException is mapped here; any other exception leaves run() uncaught.
      result = retryOrCancel()
    }

    // Files without a local copy still need to be downloaded
    if (dataSource.getReportDao().getAll().filterNotNull().any { it.localFilePath == null }) JobFlowWorkManager.requestJobInstantly<AddressFilesDownloadWorker>(appContext, 20, TimeUnit.SECONDS)
    // The download check above runs whatever the result, so a failed fetch can still queue
    // downloads for rows stored earlier.
    return result
  }
}
