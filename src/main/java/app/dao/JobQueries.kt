package app.dao

import nz.tordemex.jobflow.data.job.model.Job
import nz.tordemex.jobflow.data.job.model.JobAddressJoin

/**
 * The jobs table's queries that JobDaoController suspends on; JobDaoImpl implements them through
 * SprayDao.
 */
interface JobQueries {
    suspend fun insert(job: Job): Long

    /**
     * Takes the whole list in one call rather than one join at a time.
     */
    suspend fun insertJobAddressJoins(joins: List<JobAddressJoin>)
}
