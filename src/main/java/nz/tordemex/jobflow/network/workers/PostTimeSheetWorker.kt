/*
 * Fetches a time-sheet entry by the "timeSheetId" input value and packages it as a
 * TimeSheetPostJob. The job is driven by a TimeSheetController that shares the same DAO used for
 * the lookup.
 */
package nz.tordemex.jobflow.network.workers

import android.content.Context
import androidx.work.WorkerParameters
import app.jobs.posting.TimeSheetPostJob
import app.timesheet.controller.TimeSheetController
import nz.tordemex.jobflow.data.JobFlowDatabase

class PostTimeSheetWorker(context: Context, private val params: WorkerParameters) :
    BasePostWorker<TimeSheetPostJob>(context, params) {

    override suspend fun createRequest(): TimeSheetPostJob? {
        val database = JobFlowDatabase.instance.get(applicationContext)
        val ownerId = params.inputData.getString("timeSheetId")
        // The time-sheet DAO comes from mapDao. This one object serves both the entry query and
        // the controller below.
        val timeSheetDao = database.mapDao
        // An absent id is replaced with an empty string, so the query still executes.
        val entry = timeSheetDao.timeSheetEntryDao().getEntry(ownerId ?: "")

        return if (entry != null)
            TimeSheetPostJob(
                TimeSheetController(
                    timeSheetDao,
                    database.coordinateDao
                ), entry
            )
        else
            null
    }
}
