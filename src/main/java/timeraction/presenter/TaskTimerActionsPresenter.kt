/*
 * Presenter for a task's timer actions. It writes activity logs and weather reports to local DAOs
 * and queues each one for sync. It also exposes LiveData streams of logs and tasks, and sets the
 * view's controls from a selected log's status and task type. The status-change methods build a
 * log with createActivityLog and hand it to save. The view is nullable and set only through
 * setView, so view calls are skipped while no view is attached.
 */
package timeraction.presenter

import androidx.lifecycle.LiveData
import app.cache.sync.SyncActionDaoController
import app.cache.sync.SyncEntityType
import app.common.AppCoroutineScope.ViewUtils
import app.core.callbacks.SyncScheduler
import app.dao.ActivityLogRepository
import app.dao.JobActivityDao
import app.dao.TaskDaoController
import app.dao.WeatherReportDaoImpl
import app.dao.WeatherReportInserter
import app.job.contract.TaskActionsView
import app.job.contract.TaskPresenter
import app.status.model.TaskStatus
import app.ui.base.ViewContract
import app.ui.task.type.TaskType
import androidx.paging.PagedList
import nz.tordemex.jobflow.data.job.model.ActivityLog
import nz.tordemex.jobflow.data.job.model.InflatedActivityLog
import nz.tordemex.jobflow.data.job.model.InflatedTask
import nz.tordemex.jobflow.data.job.model.Task
import nz.tordemex.jobflow.data.job.model.WeatherReport
import java.util.UUID

class TaskTimerActionsPresenter(val taskDaoController: TaskDaoController,
                                val activityLogDaoController: ActivityLogRepository,
                                val weatherReportDaoController: WeatherReportInserter,
                                val workManager: SyncScheduler,
                                val syncActionDaoController: SyncActionDaoController): TaskPresenter {
	@JvmField
	var view: TaskActionsView? = null
	var selectedId:Int? = null
	var enabled = true
	/**
	 * Has no field of its own: reads and writes go straight to enabled, so it starts true.
	 */
	var syncingFlag: Boolean
		set (value) {
			enabled = value
		}
		get() {
			return enabled
		}
	/**
	 * Likewise stores nothing itself and mirrors selectedId, so it starts null.
	 */
	var resourceCode: Int?
		set(value) {
			selectedId = value
		}
		get() {
			return selectedId
		}

	override fun attachView(view: TaskActionsView) {
		ViewUtils.bind(this, view as TaskActionsView)
	}

	override suspend fun saveActivityLog(log: InflatedActivityLog) {
		save(log.activityLog)
	}

	override suspend fun saveTaskDetails(taskUuid: UUID, jobId: Int?, resourceId: Int, reason: String, notes: String?) {
		// Records a PAUSED log that carries the given reason.
		save(createActivityLog(taskUuid, jobId, resourceId, TaskStatus.PAUSED.value, reason, null))
	}

	/**
	 * Inserts into the local log DAO first, then adds an ActivityLogType sync action with the same
	 * log and the scheduler. If the insert throws, no sync action is added.
	 */
	suspend fun save(log: ActivityLog) {
		(activityLogDaoController.getActivityLogDao() as JobActivityDao).insert(log)
		syncActionDaoController.addAction(SyncEntityType.ActivityLogType, log, workManager)
	}

	override fun observeActivityLog(taskUuid: UUID): LiveData<InflatedActivityLog> {
		return activityLogDaoController.getActivityLogDao().observeActivityLogForTask(taskUuid)
	}

	override fun onActivityLogSelected(log: InflatedActivityLog?) {
		// A null log or a null tasks list leaves type null, and no view call is made. An empty
		// tasks list makes first() throw.
		val type = log?.tasks?.first()
		val status = log?.activityLog?.getStatus()

		type?.getTaskType()?.let { taskType ->
			// Actions are locked once the log is finished or confirmed, or the task already has a completion value
			val locked = status == TaskStatus.FINISHED || status == TaskStatus.CONFIRMED ||
					!type?.completedAt.isNullOrBlank()
			if (taskType.usesCartage && !locked) {
				view?.dismiss()
			} else {
				view?.clearSelection()
			}
			if (taskType.usesWeather && !locked) {
				view?.showEmpty()
			} else {
				view?.showRetry()
			}
			if (taskType.usesSpray && !locked) {
				if (taskType.code != TaskType.SPRAY.code) {
					view?.showError()
				}
				view?.hideError()
			} else {
				view?.hideSprayButton()
			}
			if (taskType.usesProducts) {
				view?.hideNotes()
			} else {
				view?.showActivityLog()
			}

		}
	}


	/**
	 * With view null, later calls such as deleteActivityLog's view updates do nothing.
	 */
	override fun detach() {
		setView(null)
	}

	override fun deleteActivityLog(log: InflatedActivityLog?) {
		// Example: a null log gives a null status, so the view gets showEditing, showDeleteDialog,
		// showLoading and hideAddress. A status with all four flags true gets showEditing,
		// refresh, showEditor and showSyncing instead.
		val status = log?.activityLog?.getStatus()
		if (status?.allowsEditing == true || log == null) {
			view?.showEditing()
		} else {
			view?.showReadOnly()
		}
		if (status?.allowsRefresh == true){
			view?.refresh()
		} else{
			view?.showDeleteDialog()
		}
		if (status?.allowsEditor == true){
			view?.showEditor()
		} else {
			view?.showLoading()
		}
		if (status?.showSyncing== true) {
			view?.showSyncing()
		} else {
			view?.hideAddress()
		}
	}


	/**
	 * Writes a new RESUMED log with no reason or notes. uploadWeatherPhotos does the same with
	 * STARTED.
	 */
	override suspend fun uploadTaskPhotos(taskUuid: UUID, jobId: Int?, resourceId: Int) {
		save(createActivityLog(taskUuid, jobId, resourceId, TaskStatus.RESUMED.value, null, null))
	}

	override fun setView(view: TaskActionsView?) {
		this.view = view as TaskActionsView?
	}

	/**
	 * Follows the same order as save: local insert first, then a WeatherReportType sync action.
	 */
	override suspend fun saveWeatherReport(report: WeatherReport) {
		(weatherReportDaoController.getDao() as WeatherReportDaoImpl).insertWeatherReport(report)
		syncActionDaoController.addAction(SyncEntityType.WeatherReportType, report, workManager)
	}

	override suspend fun uploadWeatherPhotos(taskUuid: UUID, jobId: Int?, resourceId: Int) {
		save(createActivityLog(taskUuid, jobId, resourceId, TaskStatus.STARTED.value, null, null))
	}


	/**
	 * Each call makes a fresh random uuid and timestamp, so two calls with equal arguments give
	 * two separate logs, each marked non-manual and locally created.
	 */
	fun createActivityLog(taskUuid: UUID, jobId: Int?, resourceId: Int, state: String, reason: String?, notes: String?): ActivityLog {
		return ActivityLog().apply {
			this.taskUuid = taskUuid
			this.jobId = jobId
			this.resourceId = resourceId
			this.state = state
			this.reason = reason
			this.notes = notes
			this.uuid = UUID.randomUUID().toString()
			manual = false
			createdAt = org.threeten.bp.Instant.now()
			locallyCreated = true
		}
	}

	override fun observeActivityLogs(taskUuid: UUID): LiveData<PagedList<InflatedActivityLog>> {
		return activityLogDaoController.observeActivityLogsForTask(taskUuid)
	}

	override fun observeTask(uuid: UUID): LiveData<InflatedTask> {
		return taskDaoController.observeTaskById(uuid)
	}

	override fun isSyncing() = syncingFlag

	override fun setSyncing(value: Boolean) {
		syncingFlag = value
	}

	/** The current user's resource id, which the logs are written under. */
	override fun getWeatherCode() = resourceCode

	override fun setWeatherCode(value: Int?) {
		resourceCode = value
	}
}

/** The log's state as a TaskStatus; null for a state that is none of them. */
private fun ActivityLog.getStatus(): TaskStatus? = TaskStatus.values().firstOrNull { it.label.equals(state, ignoreCase = true) }

/** The task's type from its card type; null for a card type that is none of them. */
private fun Task.getTaskType(): TaskType? = TaskType.values().firstOrNull { it.name.equals(cardType, ignoreCase = true) }

/**
 * Null or blank counts as not completed when onActivityLogSelected decides whether actions are
 * locked.
 */
private val Task.completedAt: String? get() = taskComplete

private val TaskType.code: String get() = value

/**
 * Maps the isLocallyCreated and setLocallyCreated accessors onto a property, so createActivityLog
 * can assign it inside apply.
 */
private var ActivityLog.locallyCreated: Boolean
	get() = isLocallyCreated
	set(value) = setLocallyCreated(value)
