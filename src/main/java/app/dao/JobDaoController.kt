/*
 * Stores a job along with its address joins and properties. insert writes the job row, then builds
 * one join per address relation, looking up each address to copy its name into the join. It then
 * sets each property's jobId to the job's id and inserts it. insertJob just delegates to insert.
 */
package app.dao

import app.common.AppCoroutineScope.ViewUtils.forEachAsync
import app.extensions.mapAsync
import nz.tordemex.jobflow.data.job.model.Job
import nz.tordemex.jobflow.data.job.model.JobAddressJoin

class JobDaoController(@JvmField val jobDao: JobDaoImpl, @JvmField val jobPropertyDao: JobPropertyDaoImpl, private val addressDao: AddressDao2) {
    suspend fun getJobAddressJoins(job: Job): List<JobAddressJoin> {
        // Null or empty relations return an empty list at once, with no address lookups.
        if (job.addressRelations.isNullOrEmpty()) return emptyList()
        return job.addressRelations?.mapAsync { address ->
                val addr = addressDao.getInflatedAddress(address.addressId.toString())
                // A null addressId becomes 0 here, while the lookup above receives the string
                // "null".
                JobAddressJoin(job.id, address.addressId ?: 0, null, null, null, null).also {
                    it.rank = address.rank
                    it.siteType = address.siteType
                    it.note = address.notes
                    it.addressString = addr?.address?.name
                }
            }?.toList() ?: emptyList()
    }

    suspend fun insert(job: Job): Long {
        val jobId = jobDao.insert(job)

        val joins: List<JobAddressJoin> = getJobAddressJoins(job)
        if (joins.isNotEmpty()) {
            jobDao.insertJobAddressJoins(joins)
        }

        if (!job.properties.isNullOrEmpty()) {
            job.properties?.let {
                it.forEachAsync { jobProperty ->
                    jobProperty.jobId = job.id
                    jobPropertyDao.insert(jobProperty)
                }
            }
        }

        return jobId
    }

    suspend fun insertJob(job: Job) = insert(job)
}
