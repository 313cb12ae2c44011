/*
 * Finishes a task by queuing product quantities, two activity logs and a finish request as sync
 * actions, then storing the task as complete. It also works out worked and paused time from a
 * task's activity logs and passes the results to the view. The presenter holds two pieces of
 * state, the view and the task. updateTask must supply a task before saveTaskFinish runs,
 * otherwise saveTaskFinish reports an error and writes nothing. Every write goes through
 * syncActionDaoController with workManager passed along as the scheduler.
 */
package app.taskfinish.presenter

import androidx.lifecycle.LiveData
import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.analytics.ResultStatus
import app.analytics.logEvent
import app.cache.sync.SyncActionDaoController
import app.cache.sync.SyncEntityType
import app.common.DateUtils
import app.common.AppCoroutineScope
import app.common.formatDuration
import app.common.getNowUtcDate
import app.core.callbacks.SyncScheduler
import app.dao.ActivityLogRepository
import app.dao.LoadWeightRepository
import app.dao.ProductQuantityDaoController
import app.dao.TaskDaoController
import app.dao.insert
import app.job.contract.status.TaskStatus
import app.taskfinish.contract.TaskFinishPresenterContract
import app.taskfinish.contract.TaskFinishView
import app.ui.base.ViewContract
import androidx.paging.PagedList
import org.threeten.bp.Duration
import org.threeten.bp.Instant
import nz.tordemex.JobFlow.R
import nz.tordemex.jobflow.data.job.model.ActivityLog
import nz.tordemex.jobflow.data.job.model.InflatedActivityLog
import nz.tordemex.jobflow.data.job.model.InflatedProductQuantity
import nz.tordemex.jobflow.data.job.model.InflatedTask
import nz.tordemex.jobflow.data.job.model.ProductQuantity
import nz.tordemex.jobflow.network.tasks.models.TaskFinishRequest
import java.util.Locale
import java.util.UUID

class TaskFinishPresenter(
    private val taskDaoController: TaskDaoController,
    private val activityLogDaoController: ActivityLogRepository,
    private val syncActionDaoController: SyncActionDaoController,
    private val productQuantityDaoController: ProductQuantityDaoController,
    private val loadWeightDaoController: LoadWeightRepository,
    private val workManager: SyncScheduler
) : TaskFinishPresenterContract {

    /**
     * Every call on the view uses a safe call, so with no view the messages and times are dropped;
     * the field is assigned in detachView.
     */
    private var view: TaskFinishView? = null

    // Absolute time between the two instants, or zero when either is missing
    private fun calculateDuration(start: Instant?, end: Instant?): Duration {
        return if (start == null || end == null) {
            Duration.ZERO
        } else {
            // between(end, start) gives start minus end: start 10:00 and end 10:05 give minus five
            // minutes, which is then negated to five minutes.
            var d = Duration.between(end, start)
            if (d.seconds < 0) {
                d = d.multipliedBy(-1L)
            }
            d
        }
    }

    override fun attachView(view: TaskFinishView) {
        AppCoroutineScope.startMain(this, view as TaskFinishView)
    }

    override fun detachView(view: TaskFinishView?) {
        this.view = view as TaskFinishView?
    }

    override fun detach() {
        // Passing null clears the held view.
        detachView(null)
    }

    private var task: InflatedTask? = null

    /**
     * The task is kept only for saveTaskFinish and may be null.
     */
    override fun updateTask(task: InflatedTask?) {
        this.task = task
    }

    override fun getTotalWeight(taskUuid:UUID) = loadWeightDaoController.getTotalWeight(taskUuid)

    override suspend fun saveTaskFinish(quantity:Double?, jobId:Int?, taskTime: Duration) {
        val task = this.task
        // With no task there is a generic error message and an analytics error event, and no data
        // is written.
        if (task == null) {
            view?.run {
                showMessage(loadString(R.string.error_generic).orEmpty())
            }
            Analytics.analytics.logEvent(AnalyticsEvent.TASK, ResultStatus.ERROR, "task was null when trying to finish task")
            return
        }

        val dateUtils = DateUtils.instance


        val jobQuantities = productQuantityDaoController.getByTaskUuid(task.task.uuid)
        jobQuantities?.forEach { jobQuantity ->
            jobQuantity.product.run product@{
                // Only products with a quantity above zero are queued; a null quantity counts as
                // zero.
                if ((this@product.quantity ?: 0.0) > 0.0) {
                    // A product without a task uuid throws here, which stops the rest of the
                    // finish, while actions already queued stay queued.
                    val taskUuid = taskUuid ?: throw IllegalArgumentException("product has no task uuid")
                    ProductQuantity().run {
                        // The copy keeps the product's uuid. A missing templateId becomes 0 and a
                        // missing recorded time becomes now, and the transaction type is always
                        // "SELL".
                        uuid = this@product.uuid
                        this.taskUuid = taskUuid
                        this.jobId = jobId
                        templateId = this@product.templateId ?: 0L
                        this.quantity = this@product.quantity ?: 0.0
                        recorded = this@product.recorded?:Instant.now()
                        transactionType = "SELL"
                        syncActionDaoController.addAction(SyncEntityType.ProductQuantityType, this, workManager)
                    }
                }
            }
        }

        val activityTaskUuid = task.task.uuid
        // The FINISHED log is posted before the CONFIRMED log; each is stamped with Instant.now()
        // when it is created, so this call order also orders their timestamps.
        postFinishActivityLog(activityTaskUuid, jobId)
        val taskLabel = task.resolveTaskLabel()
        postConfirmActivityLog(activityTaskUuid, jobId, taskTime, quantity, taskLabel)
        val taskFinishRequest = TaskFinishRequest()
        val utcTimestamp = dateUtils.getNowUtcDate()
        taskFinishRequest.createdAt = utcTimestamp
        taskFinishRequest.quantity = quantity
        taskFinishRequest.taskUuid = activityTaskUuid
        // Whole seconds are turned into minutes rounded to two decimals: 125 seconds gives 2.0833,
        // which rounds to 208 hundredths and so to 2.08.
        val minutes = taskTime.seconds / 60.0
        val minutesCompleted = Math.round(minutes * 100.0) / 100.0
        taskFinishRequest.taskTime = minutesCompleted
        syncActionDaoController.addAction(SyncEntityType.ActualsType, taskFinishRequest, workManager)

        // The flag is a string, and the task is saved locally with it set.
        task.task.taskComplete =  "true"
        taskDaoController.insert(task.task)
    }

    /**
     * Builds newline-joined notes for the CONFIRMED log, for example "Size: 3.50 m2", "Time: …",
     * "Products", " Name: 2.0 kg".
     */
    private suspend fun postConfirmActivityLog(taskUuid: UUID, jobId: Int?, taskTime: Duration, quantity: Double?, taskLabel: String?) {
        val reasonBuilder = mutableListOf<String>()
        if (quantity != null) {
            // A null label is printed as "null". String.format uses the default locale, so the
            // decimal separator can vary.
            val formattedQuantity = String.format("Size: %.2f %s", quantity, taskLabel)
            reasonBuilder.add(formattedQuantity)
        }
        val formattedTime = String.format("Time: %s", DateUtils.instance.formatDuration(taskTime))
        reasonBuilder.add(formattedTime)
        // The quantities are read again from the database and filtered the same way as in
        // saveTaskFinish.
        val products : List<InflatedProductQuantity>? = productQuantityDaoController.getByTaskUuid(taskUuid)
        val filteredProducts = products?.run {
            filter {
                val quantity = it.product.quantity?:0.0
                (quantity > 0.0)
            }
        }
        // Products are grouped by template type. Only the "PRODUCT" and "MATERIAL" groups are
        // written out, so other types and products without a template are left out of the notes.
        val quantitiesByType = filteredProducts?.groupBy {product -> product.productTemplate?.type}
            ?: mapOf()
        val trackedTasks = quantitiesByType.get("PRODUCT")
        if (trackedTasks != null) {
            reasonBuilder.add("Products")
            trackedTasks.forEach { product -> reasonBuilder.add(" ${formatProductLine(product)}") }
        }
        val trackedMaterials = quantitiesByType.get("MATERIAL")
        if (trackedMaterials != null) {
            reasonBuilder.add("Materials")
            trackedMaterials.forEach { product -> reasonBuilder.add(" ${formatProductLine(product)}") }
        }
        val notes = reasonBuilder.joinToString(separator = "\n")

        val activityLog = createActivityLog(taskUuid, jobId, TaskStatus.CONFIRMED.value, notes)
        activityLogDaoController.insert(activityLog)
        syncActionDaoController.addAction(SyncEntityType.ActivityLogType, activityLog, workManager)
    }

    private fun formatProductLine(quantity: InflatedProductQuantity): String {
        // Missing template fields show as "null" inside the template string.
        return "${quantity.productTemplate?.name}: ${quantity.product.quantity} ${quantity.productTemplate?.unit}"
    }

    private suspend fun postFinishActivityLog(uuid: UUID, jobId: Int?) {
        val activityLog =
            createActivityLog(uuid, jobId, TaskStatus.FINISHED.value, null)
        activityLogDaoController.insert(activityLog)
        syncActionDaoController.addAction(SyncEntityType.ActivityLogType, activityLog, workManager)
    }

    private fun createActivityLog(uuid: UUID, jobId: Int?, state: String, notes:String?): ActivityLog {
        // Each log gets a fresh random uuid and is marked locally created and not manual, with no
        // reason set.
        return ActivityLog().apply {
            taskUuid = uuid
            this.jobId = jobId
            this.state = state
            this.reason = null
            this.notes = notes
            this.uuid = UUID.randomUUID().toString()
            manual = false
            createdAt = Instant.now()
            locallyCreated = true
        }
    }

    override fun getTask(uuid: UUID): LiveData<InflatedTask> {
        return taskDaoController.observeTaskByUuid(uuid)
    }

    override fun getActivityLogs(taskUuid: UUID) : LiveData<PagedList<InflatedActivityLog>> {
        return activityLogDaoController.observeByTaskUuid(taskUuid)
    }

    /**
     * Example with logs, oldest first, of START 9:00, PAUSED 9:30 and RESUMED 9:40, shown at
     * 10:00. That gives 30 worked and 10 paused from the gaps, plus 20 worked up to now: worked is
     * 50, paused is 10 and the summary is 60.
     */
    override fun showActivityLogs(activityLogs: List<InflatedActivityLog>) {
        // The gap after each log counts as paused time when that log was a pause, otherwise as worked time.
        var pausedTime = Duration.ZERO
        var workedTime = Duration.ZERO

        // The logs come newest first; the gaps are counted from the oldest.
        val logList = activityLogs.reversed().toMutableList()

        // An empty list sends zero to all three view calls.
        if (activityLogs.isEmpty()) {
            view?.showError(workedTime)
            view?.showSignature(pausedTime)
            view?.showSummary(workedTime)
            return
        }

        if (activityLogs.size > 1) {
            // Logs are taken oldest first; each gap is measured as an absolute value, so
            // out-of-order timestamps still add positive time.
            for (i in 1 until logList.size) {
                val thisItem = logList[i]
                val previousItem = logList[i - 1]
                val duration = calculateDuration(previousItem.activityLog.createdAt, thisItem.activityLog.createdAt)
                // A state is compared in upper case with the root locale, so "paused" in any case
                // matches the enum name.
                if (previousItem.activityLog.state?.toUpperCase(Locale.ROOT) == TaskStatus.PAUSED.name) {
                    pausedTime = pausedTime.plus(duration)
                } else {
                    workedTime = workedTime.plus(duration)
                }
            }
        }

        // The time since the last log counts as worked time
        val lastItem = logList[logList.size - 1]
        // The gap up to now is always counted as worked time, even when the newest log is a pause.
        val finalDuration = calculateDuration(Instant.now(), lastItem.activityLog.createdAt)
        workedTime = workedTime.plus(finalDuration)


        view?.showError(workedTime)
        view?.showSignature(pausedTime)
        // The summary gets the total of worked and paused time.
        view?.showSummary(workedTime.plus(pausedTime))
    }
}
