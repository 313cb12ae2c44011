/*
 * Posts a task-completion record from background work, then marks the local copy of the task as
 * complete. getPoster reads task_uuid, size and task_time from the input data and, with the
 * current user, builds a TaskConfirmJob from a TaskController and a TaskFinishRequest. onSuccess
 * reads task_uuid again and stamps the matching sync task.
 */
package nz.tordemex.jobflow.network.workers

import android.content.Context
import androidx.work.WorkerParameters
import app.common.DateUtils
import app.jobs.posting.TaskConfirmJob
import nz.tordemex.jobflow.network.tasks.controllers.TaskController
import nz.tordemex.jobflow.data.JobFlowDatabase
import nz.tordemex.jobflow.network.tasks.models.TaskFinishRequest
import java.util.UUID

class TaskCompletePostWorker(context: Context, val workerParams: WorkerParameters) : BasePostWorker<TaskConfirmJob>(context, workerParams) {

    override suspend fun getPoster(): TaskConfirmJob? {

        val db = JobFlowDatabase.getInstance(applicationContext)

        val taskUuid: UUID? = UUID.fromString(workerParams.inputData.getString("task_uuid"))
        val size: String? = workerParams.inputData.getString("size")
        val taskTime: String? = workerParams.inputData.getString("task_time")

        val userDaoController = db.coordinateDao
        // Without a task time nothing is built and null is returned; size may be missing, which
        // only leaves quantity null.
        if (taskUuid != null && taskTime != null) {
            val user = userDaoController.getCurrentUser()

            return TaskConfirmJob(
                TaskController(
                    db.configDao, db.timeDao, db.taskDao, db.coordinateDao
                ),
                TaskFinishRequest().apply {
                    createdAt = DateUtils.getNowUtcDate()
                    quantity = size?.toDouble()
                    this.taskUuid = taskUuid
                    this.taskTime = taskTime.toDouble()
                    // When getCurrentUser finds no user, or the user has no inner user record,
                    // these defaults are sent in its place.
                    userId = user?.user?.id ?: 0
                    username = user?.user?.username ?: ""
                })
        }
        return null
    }

    override suspend fun onSuccess() {

        val taskUUID = UUID.fromString(workerParams.inputData.getString("task_uuid"))

        val db = JobFlowDatabase.getInstance(applicationContext)
        val syncDao = db.syncDao

        val item = syncDao.getTask(taskUUID)
        // If no sync task matches the UUID, nothing changes; otherwise the completion time is set
        // to now in UTC and the row is written back through insertTask.
        item?.let {
            item.task.taskComplete = DateUtils.getNowUtcDate()
            syncDao.insertTask(item.task)
        }
    }
}
