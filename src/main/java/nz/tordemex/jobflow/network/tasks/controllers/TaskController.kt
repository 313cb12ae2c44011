/*
 * Sends task data to the remote task API and mirrors successful results into local repositories:
 * finish confirmations, activity logs, load weights and weather reports, plus downloads of weather
 * reports and load weights. Every method builds a fresh TaskApi service through ServiceFactory
 * with the user DAO controller, awaits the call and catches any exception into possibleError. The
 * result is a Resource carrying a success flag, either the error or the response body, and the
 * HTTP code when a response exists. Records flagged as locally created are sent with id 0, and on
 * success the local row under the old id is replaced by the returned record.
 */
package nz.tordemex.jobflow.network.tasks.controllers

import nz.tordemex.jobflow.data.job.model.ActivityLog
import nz.tordemex.jobflow.data.job.model.LoadWeight
import nz.tordemex.jobflow.data.job.model.WeatherReport
import app.dao.ActivityLogRepository
import app.dao.LoadWeightRepository
import app.dao.WeatherReportInserter
import app.dao.user.UserDaoController
import nz.tordemex.jobflow.network.core.Resource
import nz.tordemex.jobflow.network.core.service.ServiceFactory
import app.api.tasks.TaskApi
import nz.tordemex.jobflow.network.tasks.models.LoadWeightResponse
import nz.tordemex.jobflow.network.tasks.models.TaskFinishRequest
import nz.tordemex.jobflow.network.tasks.models.WeatherReportResponse

/**
 * The repositories are only written after a response without an error body; a failed call leaves
 * local data untouched.
 */
class TaskController(
        private val activityLogDaoController: ActivityLogRepository,
        private val loadWeightDaoController: LoadWeightRepository,
        private val weatherReportDaoController: WeatherReportInserter,
        private val userDaoController: UserDaoController
) {

    /**
     * Only forwards the request; nothing is stored locally for a confirmation.
     */
    suspend fun postConfirm(taskFinishRequest: TaskFinishRequest): Resource<TaskFinishRequest> {
        var possibleError: Exception? = null
        val response = try {

            ServiceFactory.createService(TaskApi::class.java, userDaoController, false).postTaskActuals(taskFinishRequest).await()
        } catch (webServiceException: Exception) {
            webServiceException.printStackTrace()
            possibleError = webServiceException
            null
        }
        // A thrown exception leaves response null, so the failure Resource carries the exception
        // and a null code; an HTTP error carries a null exception and the response code.
        return if (possibleError != null || response?.errorBody() != null)
            Resource(false, possibleError, response?.code())
        else {
            // A successful response with a null body makes the !! throw instead of returning a
            // Resource.
            Resource(true, response?.body()!!, response?.code())
        }
    }

    suspend fun postActivityLog(activity: ActivityLog): Resource<ActivityLog> {
        // The id and flag are captured first because the id is overwritten before sending and the
        // old value is still needed to delete the local row afterwards.
        val oldActivityId = activity.id
        val isLocallyCreated = activity.isLocallyCreated

        var possibleError: Exception? = null
        val response = try {
            // The reset mutates the caller's object, so it keeps id 0 even when the call then
            // fails.
            if (isLocallyCreated) activity.id = 0 // a locally created record is sent without its local id
            ServiceFactory.createService(TaskApi::class.java, userDaoController, false).postActivityLog(activity).await()
        } catch (webServiceException: Exception) {
            webServiceException.printStackTrace()
            possibleError = webServiceException
            null
        }
        if (possibleError != null || response?.errorBody() != null)
            return Resource(false, possibleError, response?.code())
        else {
            response?.body()?.let {
                if (isLocallyCreated) {
                    // For example a locally created log with id 7 deletes row "7" before the
                    // returned log is inserted, so the local copy is not left beside the server
                    // copy.
                    activityLogDaoController.deleteActivityLogById(oldActivityId.toString())
                }
                // Runs for every successful post, not only locally created records, so the stored
                // row always reflects the returned record.
                activityLogDaoController.insertActivityLog(it)
            }
            return Resource(true, response?.body()!!, response?.code())
        }
    }

    suspend fun postLoadWeight(loadWeight: LoadWeight): Resource<LoadWeight> {
        val oldLoadWeightId = loadWeight.id
        val isLocallyCreated = loadWeight.isLocallyCreated

        // Same pattern as postActivityLog, with the reset done before the try; the caller's object
        // keeps id 0 on failure too.
        if (isLocallyCreated) loadWeight.id =
                0 // a locally created record is sent without its local id
        var possibleError: Exception? = null
        val response = try {
            ServiceFactory.createService(TaskApi::class.java, userDaoController, false).postLoadWeight(loadWeight).await()
        } catch (webServiceException: Exception) {
            webServiceException.printStackTrace()
            possibleError = webServiceException
            null
        }
        if (possibleError != null || response?.errorBody() != null)
            return Resource(false, possibleError, response?.code())
        else {
            response?.body()?.let {
                if (isLocallyCreated) {
                    // Deletes by the pre-send id as a string, then saves the returned load weight.
                    loadWeightDaoController.deleteLoadWeightsById(oldLoadWeightId.toString())
                }
                loadWeightDaoController.saveLoadWeight(it)
            }
            return Resource(true, response?.body()!!, response?.code())
        }
    }

    suspend fun postWeatherReport(weatherReport: WeatherReport): Resource<WeatherReport> {
        val oldWeatherReportId = weatherReport.id
        val isLocallyCreated = weatherReport.isLocallyCreated

        // Same reset-send-replace sequence as the other post methods, using the weather report
        // repository.
        if (isLocallyCreated) weatherReport.id =
                0 // a locally created record is sent without its local id
        var possibleError: Exception? = null
        val response = try {
            ServiceFactory.createService(TaskApi::class.java, userDaoController, false).postWeatherReport(weatherReport).await()
        } catch (webServiceException: Exception) {
            webServiceException.printStackTrace()
            possibleError = webServiceException
            null
        }
        if (possibleError != null || response?.errorBody() != null)
            return Resource(false, possibleError, response?.code())
        else {
            response?.body()?.let {
                if (isLocallyCreated) {
                    // Removes the locally created report under its old id before the returned
                    // report is inserted.
                    weatherReportDaoController.deleteReportById(oldWeatherReportId.toString())
                }
                weatherReportDaoController.insert(it)
            }
            return Resource(true, response?.body()!!, response?.code())
        }
    }

    /**
     * Downloads weather reports and stores the response's items list through the same inserter
     * used for single reports.
     */
    suspend fun getWeatherReport(): Resource<WeatherReportResponse> {
        var possibleError: Exception? = null
        val response = try {
            ServiceFactory.createService(TaskApi::class.java, userDaoController, false).getWeatherReport().await()
        } catch (webServiceException: Exception) {
            webServiceException.printStackTrace()
            possibleError = webServiceException
            null
        }
        if (possibleError != null || response?.errorBody() != null) {
            return Resource(false, possibleError, response?.code())
        } else {
            response?.body()?.let {
                // A body whose items is null makes the !! throw here before any Resource is
                // returned.
                weatherReportDaoController.insert(it.items!!)
            }

            return Resource(true, response?.body()!!, response?.code())
        }
    }

    /**
     * Downloads load weights and saves the items list in one call; the whole response object is
     * returned to the caller.
     */
    suspend fun getLoadWeights(): Resource<LoadWeightResponse> {
        var possibleError: Exception? = null
        val response = try {
            ServiceFactory.createService(TaskApi::class.java, userDaoController, false).getLoadWeight().await()
        } catch (webServiceException: Exception) {
            webServiceException.printStackTrace()
            possibleError = webServiceException
            null
        }
        return if (possibleError != null || response?.errorBody() != null)
            Resource(false, possibleError, response?.code())
        else {
            response?.body()?.let {
                // As with weather reports, null items makes the !! throw instead of producing a
                // failure Resource.
                loadWeightDaoController.saveLoadWeights(it.items!!)
            }
            Resource(true, response?.body()!!, response?.code())
        }
    }

}
