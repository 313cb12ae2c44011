/*
 * Picks how to start the fragment's task by checking the local database for a signature on that
 * task.
 */
package app.taskaction.view

import nz.tordemex.jobflow.data.JobFlowDatabase
import nz.tordemex.jobflow.data.job.model.ResourceMeterReport

class ShowTallaLixAction(val fragment: TaskTimerActionsFragment) {
    suspend fun run() {
        val db = JobFlowDatabase.getInstance(fragment.requireContext())
        // With a signature, opens the TallaLix sheet for the START phase; without one, starts the
        // task at once.
        if (db.signatureDao.existsForTask(fragment.taskUuid)) {
            TaskTimerActionsFragment.openTallaLixSheet(fragment, fragment.taskUuid, ResourceMeterReport.TaskPhase.START)
        } else {
            fragment.startTask()
        }
    }
}
