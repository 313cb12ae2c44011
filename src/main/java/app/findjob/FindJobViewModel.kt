package app.findjob

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.work.WorkManager
import app.common.DateUtils
import app.common.AppCoroutineScope.ViewUtils.unwrap
import app.core.callbacks.SyncScheduler
import app.network.core.ServiceFactory
import app.data.repository.JobApi
import app.api.tasks.TaskApi
import app.extensions.ErrorResult
import app.extensions.Success
import org.threeten.bp.ZonedDateTime
import nz.tordemex.jobflow.data.JobFlowDatabase
import nz.tordemex.jobflow.network.job.models.AddTask
import nz.tordemex.jobflow.network.job.models.JobTaskTemplate
import nz.tordemex.jobflow.network.job.models.OnlineJob
import nz.tordemex.jobflow.network.job.models.OnlineTaskSummary
import nz.tordemex.jobflow.network.tasks.models.ResourceAssignmentContract
import nz.tordemex.jobflow.network.tasks.models.ScheduleContract

/**
 * Holds one job at a time. The server is the source of truth, and every successful change reloads
 * the current job with force.
 */
class FindJobViewModel : ViewModel() {
    var currentJobId: Long? = null
    val job = MutableLiveData<OnlineJob?>()
    val taskSummaries = MutableLiveData<List<OnlineTaskSummary>>()
    val taskTemplates = MutableLiveData<List<JobTaskTemplate>>()

    suspend fun fetchJob(context: Context, jobId: Long, force: Boolean = false) {

        // The same job is already loaded and no reload was requested
        if (currentJobId != null && jobId == currentJobId && force == false) {
            return
        }

        // The id is recorded before the request is made. The guard above then compares a later
        // call against this id even if this fetch fails.
        currentJobId = jobId
        // Old job data is cleared first, so observers never show the previous job while the new
        // one loads.
        job.postValue(null)
        taskSummaries.postValue(emptyList())

        val db = JobFlowDatabase.getInstance(context)
        val dao = db.coordinateDao
        // A missing coordinateDao throws here, outside the try below, so the exception reaches the
        // caller instead of becoming an ErrorResult.
        val service = ServiceFactory.createService(JobApi::class.java, dao ?: throw IllegalStateException(), false)
        val call = service.getJob(jobId)
        // Any exception from the request is captured as an ErrorResult. On failure nothing below
        // updates, so the LiveData keeps the cleared values.
        val result = try {
            Success(call.await())
        } catch (e: Exception) {
            ErrorResult(e)
        }

        val response = result.unwrap()
        if (response != null && response.isSuccessful) {
            val onlineJob = response.body()
            job.postValue(onlineJob)
            taskSummaries.postValue(onlineJob?.tasks)
            taskTemplates.postValue(onlineJob?.taskTemplates)
        }
    }

    suspend fun refreshJob(context: Context) {
        // Does nothing until a job has been fetched. Passing force bypasses the same-id guard in
        // fetchJob.
        currentJobId?.let { fetchJob(context, it, true) }
    }

    suspend fun setDueDate(context: Context, taskId: Long, date: ZonedDateTime) {
        val db = JobFlowDatabase.getInstance(context)
        val dao = db.coordinateDao
        val service = ServiceFactory.createService(TaskApi::class.java, dao ?: throw IllegalStateException(), false)
        val call = service.postSchedulerTasks(listOf(ScheduleContract(taskId, DateUtils.formatDate(date))))
        val result = try {
            Success(call.await())
        } catch (e: Exception) {
            ErrorResult(e)
        }
        val response = result.unwrap()
        if (response != null && response.isSuccessful) {
            refreshJob(context)
        }
    }

    suspend fun addTask(context: Context, taskId: Long) {

        // A task can only be added to a loaded job, so without one this returns silently.
        val jobId = currentJobId ?: return
        val db = JobFlowDatabase.getInstance(context)
        val dao = db.coordinateDao
        val service = ServiceFactory.createService(TaskApi::class.java, dao ?: throw IllegalStateException(), false)
        val call = service.createTaskFromTemplate(AddTask(jobId, taskId))
        val result = try {
            Success(call.await())
        } catch (e: Exception) {
            ErrorResult(e)
        }
        val response = result.unwrap()
        if (response != null && response.isSuccessful) {
            refreshJob(context)
        }

    }

    /**
     * Returns true only when the server accepts the assignment, and that is also the only case
     * where a sync or reload happens.
     */
    suspend fun addAssignment(context: Context, taskId: Long, resourceId: Long): Boolean {
        val db = JobFlowDatabase.getInstance(context)
        val dao = db.coordinateDao
        val service = ServiceFactory.createService(TaskApi::class.java, dao ?: throw IllegalStateException(), false)
        val call = service.postSchedulerAssignments(listOf(ResourceAssignmentContract().apply {
            this.taskId = taskId
            this.resourceId = resourceId
        }))
        val result = try {
            Success(call.await())
        } catch (e: Exception) {
            ErrorResult(e)
        }
        val response = result.unwrap()
        if (response != null && response.isSuccessful) {
            requiredSync(context, resourceId)
            refreshJob(context)

            return true
        }

        return false
    }

    /**
     * The delete is keyed only by taskId. resourceId is used solely to decide on a sync, and null
     * skips it.
     */
    suspend fun removeAssignment(context: Context, taskId: Long, resourceId: Long?) {

        val db = JobFlowDatabase.getInstance(context)
        val dao = db.coordinateDao
        val service = ServiceFactory.createService(TaskApi::class.java, dao ?: throw IllegalStateException(), false)
        val call = service.deleteTaskAssignment(taskId)
        val result = try {
            Success(call.await())
        } catch (e: Exception) {
            ErrorResult(e)
        }
        val response = result.unwrap()
        if (response != null && response.isSuccessful) {
            requiredSync(context, resourceId)
            refreshJob(context)
        }

    }

    /**
     * A manual sync runs only when the change touched the current user's own resource. Null ids
     * and other users' ids are ignored.
     */
    suspend fun requiredSync(context: Context, userId: Long?) {
        if (userId == null) {
            return
        }
        val currentUserResourceId = getCurrentUserResourceId(context)
        if (userId == currentUserResourceId) {
            SyncScheduler(WorkManager.getInstance(context)).startManualSync()
        }
    }

    suspend fun deleteTask(context: Context, taskId: Long) {
        val db = JobFlowDatabase.getInstance(context)
        val dao = db.coordinateDao
        val service = ServiceFactory.createService(TaskApi::class.java, dao ?: throw IllegalStateException(), false)
        val call = service.deleteTask(taskId)
        val result = try {
            Success(call.await())
        } catch (e: Exception) {
            ErrorResult(e)
        }
        val response = result.unwrap()

        if (response != null && response.isSuccessful) {
            refreshJob(context)
            // The task is read from the local database after the server delete, so the assignment
            // check uses whatever copy is stored on the device.
            val tt = db.syncDao.taskDao.getTaskById(taskId)
            val resourceJoins = tt?.taskResourceJoins
            val currentUserResourceId = getCurrentUserResourceId(context)
            // Sync when the deleted task was assigned to the current user
            if (resourceJoins != null && resourceJoins.any { currentUserResourceId != null && it.resourceId == currentUserResourceId.toInt() }) {
                requiredSync(context, currentUserResourceId)
            }
        }
    }

    suspend fun getCurrentUserResourceId(context: Context): Long? {
        val db = JobFlowDatabase.getInstance(context)
        val dao = db.coordinateDao
        val user = dao.getCurrentUser()
        return user?.user?.resourceId
    }
}
