package app.dao

import nz.tordemex.jobflow.data.job.model.ActivityLog

/** Stores an activity log, as the finish presenter writes its FINISHED and CONFIRMED logs. */
suspend fun ActivityLogRepository.insert(log: ActivityLog) = activityLogDao.insert(log)
