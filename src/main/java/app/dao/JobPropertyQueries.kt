package app.dao

import nz.tordemex.jobflow.data.job.model.JobProperty

/**
 * The JobProperties table's queries that JobDaoController and the sync call; JobPropertyDaoImpl
 * implements them through CategoryQueries.
 */
interface JobPropertyQueries {
    /**
     * Synchronous, unlike insert: it runs on the caller's thread.
     */
    fun deleteAll()

    suspend fun insert(property: JobProperty): Long
}
