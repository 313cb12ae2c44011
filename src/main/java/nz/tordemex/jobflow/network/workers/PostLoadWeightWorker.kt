/*
 * Reads a load-weight entry, keyed by the "loadWeightId" input value, from the DAO nested under
 * timeDao. If it exists, turns it into a LoadWeightPostJob backed by a TaskController over the
 * config, time, task and coordinate DAOs.
 */
package nz.tordemex.jobflow.network.workers

import android.content.Context
import androidx.work.WorkerParameters
import nz.tordemex.jobflow.network.tasks.controllers.TaskController
import app.jobs.posting.LoadWeightPostJob
import nz.tordemex.jobflow.data.JobFlowDatabase

class PostLoadWeightWorker(context: Context, private val params: WorkerParameters) :
    BasePostWorker<LoadWeightPostJob>(context, params) {

    override suspend fun createRequest(): LoadWeightPostJob? {
        val database = JobFlowDatabase.instance.get(applicationContext)
        val ownerId = params.inputData.getString("loadWeightId")
        // A missing input key becomes an empty string, so the query always runs instead of
        // short-circuiting.
        val weight = database.timeDao.loadWeightDao().getLoadWeight(ownerId ?: "")

        // The whole entry is handed to the job. When no entry is found, null is returned instead
        // of a job.
        return if (weight != null)
            LoadWeightPostJob(
                TaskController(
                    database.configDao,
                    database.timeDao,
                    database.taskDao,
                    database.coordinateDao
                ), weight
            )
        else
            null
    }
}
