/*
 * Looks up an activity-log record through configDao by the id passed under the "activityLog" input
 * key. If it is found, builds an ActivityLogPostJob for the BasePostWorker pipeline, with a
 * TaskController made from four DAOs of the same database instance.
 */
package nz.tordemex.jobflow.network.workers

import android.content.Context
import androidx.work.WorkerParameters
import nz.tordemex.jobflow.network.tasks.controllers.TaskController
import app.jobs.posting.ActivityLogPostJob
import nz.tordemex.jobflow.data.JobFlowDatabase

class PostActivityLogWorker(context: Context, private val params: WorkerParameters) :
    BasePostWorker<ActivityLogPostJob>(context, params) {

    override suspend fun createRequest(): ActivityLogPostJob? {
        val database = JobFlowDatabase.instance.get(applicationContext)
        val ownerId = params.inputData.getString("activityLog")
        // The lookup runs only when the input key is present. A missing key leaves activity null
        // without querying the database.
        val activity = ownerId?.let { database.configDao.getActivityLog(it) }

        // Both checks must pass, otherwise null is returned and no job is built. The job receives
        // the record's activityLog field, not the whole record.
        return if (ownerId != null && activity != null)
            ActivityLogPostJob(
                TaskController(
                    database.configDao,
                    database.timeDao,
                    database.taskDao,
                    database.coordinateDao
                ), activity.activityLog
            )
        else
            null
    }
}
