package app.dao

import nz.tordemex.jobflow.data.job.model.ActivityLog

/**
 * The activity_log table's insert that the Kotlin callers suspend on; JobActivityDao implements it
 * through AddressDao.
 */
interface ActivityLogQueries {
    suspend fun insert(entity: Any): Long
}

/** Stores an activity log, as the finish presenter writes its FINISHED and CONFIRMED logs. */
suspend fun ActivityLogRepository.insert(log: ActivityLog) = activityLogDao.insert(log)
