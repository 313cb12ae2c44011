package app.job.contract

import nz.tordemex.jobflow.data.job.model.InflatedActivityLog
import nz.tordemex.jobflow.data.job.model.WeatherReport
import java.util.UUID

/**
 * The timer presenter's suspending writes, which its Java interface (TaskPresenter) cannot
 * declare: each stores a log or report and queues it for posting.
 */
interface TaskActivityLogger {
    suspend fun saveTaskDetails(taskUuid: UUID, jobId: Int?, resourceId: Int, reason: String, notes: String?)

    suspend fun saveActivityLog(log: InflatedActivityLog)

    /**
     * Keyed by the task's uuid; jobId may be null, resourceId is always given.
     */
    suspend fun uploadTaskPhotos(taskUuid: UUID, jobId: Int?, resourceId: Int)

    suspend fun uploadWeatherPhotos(taskUuid: UUID, jobId: Int?, resourceId: Int)

    suspend fun saveWeatherReport(report: WeatherReport)
}
