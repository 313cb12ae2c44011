package nz.tordemex.jobflow.network.workers

import android.content.Context
import androidx.work.WorkerParameters
import app.dao.getAll
import app.files.controllers.JobFileController
import app.jobs.posting.JobFileUploadJob
import nz.tordemex.jobflow.core.workmanagers.BaseCoroutineWorker
import nz.tordemex.jobflow.data.JobFlowDatabase
import nz.tordemex.jobflow.data.job.model.JobFileDescriptor

/**
 * Uploads a file picked on the notes tab. A task's file is read from the local table under its
 * "fileDescriptorUuid"; a job's, which the job's notes keep only in their list, comes from the
 * input ("fileLocation", "fileName", "jobId", "comment"). A failed upload sends the run to retry
 * or cancel.
 */
class PostFileWorker(context: Context, private val params: WorkerParameters) :
    BaseCoroutineWorker(context, params) {

    override suspend fun run(): Result {
        val database = JobFlowDatabase.getInstance(applicationContext)
        val input = params.inputData
        // Without the uuid there is nothing to look up or build, so the run fails with no retry.
        val uuid = input.getString("fileDescriptorUuid") ?: return Result.failure()
        // When the uuid is not in the table, the descriptor is built from the input. The return
        // inside apply leaves run, so a missing fileLocation fails the whole run.
        val descriptor = database.alarmDao().getAll().firstOrNull { it.uuid == uuid }
            ?: JobFileDescriptor().apply {
                this.uuid = uuid
                localFilePath = input.getString("fileLocation") ?: return Result.failure()
                fileName = input.getString("fileName")
                // A jobId that is absent or not a number becomes null.
                jobId = input.getString("jobId")?.toIntOrNull()
                description = input.getString("comment")
            }
        var result: Result = Result.success()
        val controller = JobFileController(applicationContext, database.coordinateDao(), database.alarmDao())
        // Only an event from the upload turns the success into retry or cancel.
        JobFileUploadJob(controller, descriptor).postAll(onEvent = { _, _ -> result = retryOrCancel() })
        return result
    }
}
