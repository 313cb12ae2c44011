/*
 * Posts pending data through the PostNetworkManager that a subclass builds in createRequest(). A
 * successful post sets success and runs the onComplete() hook. An error callback or an
 * IllegalStateException gives retryOrCancel().
 */
package nz.tordemex.jobflow.network.workers

import android.content.Context
import androidx.work.WorkerParameters
import app.network.core.PostNetworkManager
import kotlinx.coroutines.runBlocking
import nz.tordemex.jobflow.core.workmanagers.BaseCoroutineWorker

abstract class BasePostWorker<T: PostNetworkManager<*, *>> (
  context: Context,
  params: WorkerParameters
) : BaseCoroutineWorker(context, params) {

  override suspend fun run(): Result {
    // Starts as failure, so a null manager from createRequest() fails the work without posting
    // anything.
    var result: Result = Result.failure()
    val postNetworkManager = createRequest()

    postNetworkManager?.let { manager ->
      try {
        manager.postAll(
          onSuccess = {
            result = Result.success()

            // The success callback is not suspending, so the hook runs blocking
            runBlocking { onComplete() }
          },
          onError = { _, _ ->
            result = retryOrCancel()
          }
        )

      } catch (exceptionResponse: IllegalStateException) {
        result = retryOrCancel()
      }
    }

    return result
  }

  /**
   * Returning null skips the post and makes run() return failure.
   */
  abstract suspend fun createRequest(): T?

  open suspend fun onComplete() {}
}
