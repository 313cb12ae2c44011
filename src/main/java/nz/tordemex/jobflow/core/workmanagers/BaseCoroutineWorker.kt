/*
 * Runs a subclass's run() inside WorkManager's coroutine worker. Only when run() returns success
 * does it delete the pending post task whose id came in the input data. The task store is reached
 * on each access through the database singleton's location DAO, cast to PostWorkRepository.
 * Subclasses call retryOrCancel after a failed attempt, which compares runAttemptCount with an
 * input limit to choose between retry and failure.
 */
package nz.tordemex.jobflow.core.workmanagers

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.analytics.ResultStatus
import app.work.db.PostWorkRepository
import com.couchbase.lite.CouchbaseLiteException
import java.io.IOException
import nz.tordemex.jobflow.data.JobFlowDatabase

@Suppress("UNCHECKED_CAST")
abstract class BaseCoroutineWorker(appContext: Context, private val params: WorkerParameters) : CoroutineWorker(appContext, params) {

	@Throws(CouchbaseLiteException::class, IOException::class)
	override suspend fun doWork(): Result {
		Log.d(TAG, "Starting job: " + this.javaClass.simpleName + " " + params.id)
		val result = run()
		// Retry and failure results skip finish, so the stored task stays in place for a later
		// attempt.
		if (result is Result.Success) {
			finish()
			Log.d(TAG, "Succeeded job: " + this.javaClass.simpleName + " " + params.id)
		}
		return result
	}

	@Throws(CouchbaseLiteException::class, IOException::class)
	abstract suspend fun run(): Result

	// Removes the pending post task whose id was handed to this worker, if any
	private fun finish() {
		val idString = params.inputData.getString(POST_WORK_ID_KEY)
		// A missing key maps to 0, which means there is no task to remove; a non-numeric string
		// makes toLong throw.
		val id = idString?.toLong() ?: 0
		if (id != 0L) {
			val db = postWorkRepository
			Log.d(TAG, "Removing task $id")
			db.deleteTask(id)
		}
	}

	private val postWorkRepository: PostWorkRepository
		get() {
			val db = JobFlowDatabase.getInstance(applicationContext)
			return db!!.getLocationDao() as PostWorkRepository
		}

	// Gives up once the allowed number of attempts is used, otherwise asks for a retry
	fun retryOrCancel(): Result {
		val c: Any? = params.inputData.keyValueMap[MAX_RETRY_ATTEMPTS]
		// Only an Int value counts; a missing key or any other type gives 10, so runs with attempt
		// counts 0 to 9 retry and the eleventh run, count 10, fails.
		val retries = c as? Int ?: 10
		if (runAttemptCount >= retries) {
			Analytics.logEvent(AnalyticsEvent.POST_ERROR, ResultStatus.ERROR, "Some error occurred that failed too many times")
			return Result.failure()
		} else {
			Log.d(TAG, "retrying job: " + this.javaClass.simpleName + " " + params.id)
			return Result.retry()
		}
	}

	companion object {
		const val POST_WORK_ID_KEY = "postWorkId"
		const val MAX_RETRY_ATTEMPTS = "maxRetries"
		const val TAG = "BaseCoroutineWorker"

	}
}
