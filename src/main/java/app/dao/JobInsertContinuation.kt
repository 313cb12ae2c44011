/*
 * Invoking this stores a job through the controller and drops the returned id.
 */
package app.dao

import nz.tordemex.jobflow.data.job.model.Job

class JobInsertContinuation(private val jobDaoController: JobDaoController) {
    suspend operator fun invoke(job: Job) {
        jobDaoController.insert(job)
    }
}
