package app.dao

import nz.tordemex.jobflow.data.job.model.JobFileDescriptor

/**
 * The file_descriptor table's queries that the Kotlin callers suspend on; FileDescriptorDao2 implements them through
 * FileDescriptorDao.
 */
interface FileDescriptorQueries {
    /**
     * Suspends; the Long is what the DAO returns for the inserted row.
     */
    suspend fun insert(item: JobFileDescriptor): Long
}
