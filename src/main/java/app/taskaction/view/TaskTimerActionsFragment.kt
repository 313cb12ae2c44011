/*
 * Shows a task's timer action buttons above a list of its activity logs, and passes button taps,
 * sheet results and meter readings on to a presenter built over the app database. initialize
 * builds the presenter and an activity log holder whose callbacks drive the adapter and the empty
 * view; setupViews binds each button to a TaskActionClickListener with an int code. The presenter
 * reports state through the view callbacks below, each of which shows or hides one button. Meter
 * readings come back through onConfirm(values, phase), are queued for sync, and then lead on to
 * the finish or start step. The presenter is attached in onCreate and onStart and detached in
 * onStop.
 */
package app.taskaction.view

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager
import app.base.ui.BaseTaskFragment
import app.common.AppCoroutineScope
import app.common.AppCoroutineScope.ViewUtils
import app.common.AppCoroutineScope.ViewUtils.addItemDecoration
import app.core.callbacks.SyncScheduler
import app.dao.updateCurrentValue
import app.cache.sync.SyncEntityType
import app.job.contract.ActivityLogListView
import app.job.contract.TaskActionsView
import app.job.contract.TaskPresenter
import timeraction.presenter.ActivityLogPresenter as ActivityLogPresenterHolder
import timeraction.presenter.TaskTimerActionsPresenter
import app.ui.sheet.NoteBottomSheet
import app.ui.sheet.PauseReasonSheet
import app.ui.sheet.WeatherReportSheet
import app.ui.sheet.healthandsafety.BottomSheetHealthAndSafety
import app.tallalix.sheet.TallaLixSheet
import app.ui.task.type.TaskType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nz.tordemex.JobFlow.R
import nz.tordemex.jobflow.data.JobFlowDatabase
import nz.tordemex.jobflow.data.job.model.ActivityLog
import nz.tordemex.jobflow.data.job.model.ResourceMeterReport
import java.util.Locale
import java.util.UUID
import kotlin.coroutines.CoroutineContext

class TaskTimerActionsFragment : BaseTaskFragment(), TaskActionsView, AppCoroutineScope, BottomSheetHealthAndSafety.OnConfirmListener, TallaLixSheet.OnMetersConfirmedListener {
    @JvmField
    var presenter: TaskPresenter? = null

    /**
     * The activity log holder from initialize; onStart hands it the presenter's activity log
     * stream to observe.
     */
    var logController: ActivityLogListView? = null
    var startButton: Button? = null
    var resumeButton: Button? = null
    var pauseButton: Button? = null
    var finishButton: Button? = null
    var cartageButton: Button? = null
    var weatherButton: Button? = null
    var sprayButton: Button? = null
    var addProductButton: Button? = null
    /**
     * Assigned in setupViews; the holder callbacks read it, so they must not fire before
     * setupViews or the lateinit access throws.
     */
    lateinit var recyclerView: RecyclerView
    /**
     * Built in initialize and read by setupViews, so initialize has to run first.
     */
    lateinit var adapter: TaskActivityLogAdapter
    var noTasksView: View? = null

    /**
     * A getter, so the context is fetched again on each access; launch calls with no dispatcher
     * run in whatever it returns.
     */
    override val coroutineContext: CoroutineContext
        get() = ViewUtils.provideContext()

    /**
     * Opens the task's finish screen, where the finished task is confirmed.
     */
    private fun finishTask() {
        launch(Dispatchers.Main) {
            FinishTaskLambda(this@TaskTimerActionsFragment, null).invokeSuspend(Unit)
        }
    }

    /**
     * Uploads weather photos only once the presenter has a weather code; a jobId such as "42"
     * becomes 42, while a non-numeric one is passed on as null.
     */
    suspend fun startTask() {
        val jobIdInt = jobId?.toIntOrNull()
        val weatherCode = presenter?.getWeatherCode()
        if (weatherCode != null) {
            presenter?.uploadWeatherPhotos(taskUuid, jobIdInt, weatherCode)
        }
    }

    /**
     * The health and safety notes were confirmed: the start goes on to the meter readings.
     */
    override fun onConfirm() {
        // The action runs on the IO dispatcher, so any UI work it causes must go back to the main
        // thread, as the companion openTallaLixSheet does.
        launch(Dispatchers.IO) {
            ShowTallaLixAction(this@TaskTimerActionsFragment).run()
        }
    }

    override fun initialize() {
        val db = JobFlowDatabase.get(requireContext())
        // The same DAOs and a SyncScheduler over WorkManager are shared by the presenter;
        // onConfirm builds its own scheduler for meter reports.
        presenter = TaskTimerActionsPresenter(
            db.syncDao(),
            db.configDao(),
            db.taskDao(),
            SyncScheduler(WorkManager.getInstance(requireContext())),
            db.getCounterDao(),
        )

        // The weather code is set asynchronously from the current user's resource id; until this
        // finishes, or with no user, getWeatherCode stays null and both startTask and resume do
        // nothing.
        launch {
            val user = db.coordinatesDao().getCurrentUser()
            presenter?.setWeatherCode(user?.user?.resourceId?.toInt())
        }

        val holder = ActivityLogPresenterHolder(this)
        adapter = TaskActivityLogAdapter(holder)
        logController = holder.apply {
            // First data: the list is shown and the empty view hidden.
            firstLoadCallback = {
                recyclerView.visibility = View.VISIBLE
                noTasksView?.visibility = View.GONE
            }
            // No logs: the views swap, and the presenter is also told to delete with a null log.
            emptyCallback = {
                recyclerView.visibility = View.GONE
                noTasksView?.visibility = View.VISIBLE
                presenter?.deleteActivityLog(null)
            }
            // Every update replaces the adapter's list and scrolls back to position 0.
            dataCallback = {
                adapter.submitList(it)
                recyclerView.scrollToPosition(0)
            }
            // The sync check passes whenever the presenter exists and isSyncing returns any
            // non-null value, true or false; logs whose status is "confirmed" never open the note
            // sheet.
            itemListener = { activityLog ->
                if (presenter?.isSyncing() != null && activityLog.activityLog.status != "confirmed") {
                    showSheet(
                        NoteBottomSheet().apply {
                            // A null note opens the sheet as an empty string.
                            note = activityLog.activityLog.note ?: ""
                            onSave = ActivityLogActionListener(this@TaskTimerActionsFragment, activityLog)
                            onCancel = SheetCloseListener(this@TaskTimerActionsFragment)
                        }, getChildFragmentManager(), "BottomSheetNote",
                    )
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Pairs with the attach in onStart, so the presenter holds no view while the fragment is
        // stopped.
        presenter?.detach()
    }

    override fun onStart() {
        super.onStart()

        presenter?.attach(this)
        // Observed with the fragment as lifecycle owner, so updates stop on its own once the
        // lifecycle is destroyed.
        presenter?.observeTask(taskUuid)?.observe(this, Observer { inflatedTask ->
            inflatedTask?.task?.cardType?.let { typeRaw ->
                try {
                    // Upper-cased with Locale.ROOT so the match does not depend on the device
                    // language; "mowing" becomes "MOWING" before valueOf, and a name with no enum
                    // constant throws IllegalArgumentException, which is caught below.
                    val type = TaskType.valueOf(typeRaw.uppercase(Locale.ROOT))
                    if (!type.usesProducts) {
                        Log.d("TaskTimeFragment", "hiding button")
                        addProductButton?.visibility = View.GONE
                    } else {
                        addProductButton?.visibility = View.VISIBLE
                    }
                } catch (e: IllegalArgumentException) {
                    // TaskType not defined, do not change button state
                }
            }

            inflatedTask?.let {
                // Syncing is true when taskComplete is neither null nor empty; "" and null both
                // give false.
                presenter?.setSyncing(!it.task.taskComplete.isNullOrEmpty())
            }
        })

        // Each emission is first handed to onActivityLogSelected and then passed to
        // deleteActivityLog.
        presenter?.observeActivityLog(taskUuid)?.observe(this, Observer { log ->
            presenter?.onActivityLogSelected(log)
            presenter?.deleteActivityLog(log)
        })

        presenter?.observeActivityLogs(taskUuid)?.let {
            logController?.observe(it)
        }

        (getChildFragmentManager().findFragmentByTag("BottomSheetWeather") as? WeatherReportSheet)?.apply {
            // A weather sheet that the child fragment manager restored keeps no listeners, so they
            // are set again here under the tag that case 5 uses.
            onSave = WeatherReportSheetListener(this@TaskTimerActionsFragment)
            onCancel = EmptySheetListener()
        }

        (getChildFragmentManager().findFragmentByTag("BsTallaLix") as? TallaLixSheet)?.apply {
            // Same for a restored meters sheet, found under the tag that openTallaLixSheet uses.
            confirmListener = this@TaskTimerActionsFragment
        }
    }

    override fun getLayoutResId(): Int {
        return R.string.task_time_actions
    }

    override fun onConfirm(values: Map<Long, String>, taskPhase: ResourceMeterReport.TaskPhase?) {
        launch {
            values.forEach { (k, v) ->
                v.toDoubleOrNull()?.let { value ->
                    val id = k
                    Log.d("BsTallaLix", "Send report $id, $value")
                    JobFlowDatabase.get(requireContext()).also { db ->
                        db.getCounterDao().addAction(
                            SyncEntityType.ResourceMeterReportType,
                            ResourceMeterReport().apply {
                                resourceMeterId = id
                                this.value = value
                                this.taskUuid = this@TaskTimerActionsFragment.taskUuid
                                // A null phase is recorded as START.
                                this.taskPhase = (taskPhase ?: ResourceMeterReport.TaskPhase.START).name
                            },
                            SyncScheduler(WorkManager.getInstance(requireContext()))
                        )
                        // The local current value is updated after the reading is queued, for each
                        // reading that parsed.
                        db.tallaLixDao().updateCurrentValue(value, id)
                    }
                }
            }
        }

        // This branch is launched straight away, without waiting for the readings coroutine above
        // to finish.
        if (taskPhase == ResourceMeterReport.TaskPhase.FINISH) {
            launch {
                finishTask()
            }
        } else {
            launch {
                startTask()
            }
        }
    }

    override fun hideEditing() {
        startButton?.visibility = View.GONE
    }

    override fun showSyncing() {
        finishButton?.visibility = View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Has an effect only if the presenter was already assigned; otherwise the attach in
        // onStart covers it.
        presenter?.attach(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.fragment_task_time, container, false)
    }

    override fun hideNotes() {
        // This callback only makes the add product button visible.
        addProductButton?.visibility = View.VISIBLE
    }

    override fun hideAddProductButton() {
        Log.d("TaskTimeFragment", "hiding button")
        addProductButton?.visibility = View.GONE
    }

    override fun hideAddress() {
        finishButton?.visibility = View.GONE
    }

    override fun showActivityLog() {
        pauseButton?.visibility = View.VISIBLE
    }

    override fun showEditing() {
        startButton?.visibility = View.VISIBLE
    }

    override fun showError() {
        // Only relabels the spray button; its visibility is left as it is.
        sprayButton?.text = getString(R.string.button_products_applied)
    }

    override fun showRetry() {
        weatherButton?.visibility = View.GONE
    }

    override fun hideError() {
        // This callback only makes the spray button visible.
        sprayButton?.visibility = View.VISIBLE
    }

    override fun hideSprayButton() {
        sprayButton?.visibility = View.GONE
    }

    override fun showLoading() {
        pauseButton?.visibility = View.GONE
    }

    override fun showEmpty() {
        // showEmpty and showRetry between them toggle the weather button.
        weatherButton?.visibility = View.VISIBLE
    }

    override fun clearSelection() {
        // clearSelection and dismiss between them toggle the cartage button.
        cartageButton?.visibility = View.GONE
    }

    override fun refresh() {
        // refresh shows the resume button; hideResumeButton and showDeleteDialog hide it.
        resumeButton?.visibility = View.VISIBLE
    }

    override fun hideResumeButton() {
        resumeButton?.visibility = View.GONE
    }

    override fun dismiss() {
        cartageButton?.visibility = View.VISIBLE
    }

    private fun openTallaLixSheet(taskUuid: UUID, taskPhase: ResourceMeterReport.TaskPhase?) {
        // Uses the "BsTallaLix" tag that onStart looks up to re-attach the listener.
        showSheet(
            TallaLixSheet().apply {
                this.taskUuid = taskUuid
                this.taskPhase = taskPhase
                this.confirmListener = this@TaskTimerActionsFragment
            },
            getChildFragmentManager(), "BsTallaLix"
        )
    }

    override fun  setupViews() {
        // Codes 0 to 7 choose the branch in TaskActionClickListener.onClick, so a button's code
        // and its branch must stay matched.
        startButton = view?.findViewById<Button>(R.id.buttonStartTimer)?.apply {
            setOnClickListener(TaskActionClickListener(0, this@TaskTimerActionsFragment))
        }
        resumeButton = view?.findViewById<Button>(R.id.buttonResumeTimer)?.apply {
            setOnClickListener(TaskActionClickListener(1, this@TaskTimerActionsFragment))
        }
        pauseButton = view?.findViewById<Button>(R.id.buttonPauseTimer)?.apply {
            setOnClickListener(TaskActionClickListener(2, this@TaskTimerActionsFragment))
        }
        finishButton = view?.findViewById<Button>(R.id.buttonFinishTimer)?.apply {
            setOnClickListener(TaskActionClickListener(3, this@TaskTimerActionsFragment))
        }
        cartageButton = view?.findViewById<Button>(R.id.buttonCartageDetails)?.apply {
            setOnClickListener(TaskActionClickListener(4, this@TaskTimerActionsFragment))
        }
        weatherButton = view?.findViewById<Button>(R.id.buttonWeatherDetails)?.apply {
            setOnClickListener(TaskActionClickListener(5, this@TaskTimerActionsFragment))
        }
        sprayButton = view?.findViewById<Button>(R.id.buttonSprayDetails)?.apply {
            setOnClickListener(TaskActionClickListener(6, this@TaskTimerActionsFragment))
        }
        addProductButton = view?.findViewById<Button>(R.id.buttonTaskAddProduct)?.apply{
            setOnClickListener(TaskActionClickListener(7, this@TaskTimerActionsFragment))
        }

        // The non-null assertion throws if the view is not created yet, so setupViews needs the
        // inflated layout.
        recyclerView = view?.findViewById<RecyclerView>(R.id.recyclerViewTaskActivities)!!.apply {
            adapter = this@TaskTimerActionsFragment.adapter
            addItemDecoration(R.drawable.list_divider)
        }

        noTasksView = view?.findViewById(R.id.viewNoTaskActivities)

    }

    /**
     * fragment is typed Any and cast in every branch, so anything other than this fragment throws
     * ClassCastException on click; a code outside 0 to 7 throws NullPointerException.
     */
    class TaskActionClickListener(val action: Int, val fragment: Any) : View.OnClickListener {
        override fun onClick(view: View?) {
            when (action) {
                // Start shows the health and safety notes, then the meters sheet with no phase
                // (recorded as START); its queries run on the IO dispatcher.
                0 -> (fragment as TaskTimerActionsFragment).launch(Dispatchers.IO) {
                    StartTimerClickLambda(fragment as TaskTimerActionsFragment, null).invokeSuspend(Unit)
                }
                // Resume does not open a sheet. It records the resume, and only when the user's
                // resource id is known.
                1 -> {
                    val jobId = (fragment as TaskTimerActionsFragment).jobId?.toIntOrNull()
                    val weather = (fragment as TaskTimerActionsFragment).presenter?.getWeatherCode()
                    if (weather != null) {
                        (fragment as TaskTimerActionsFragment).launch {
                            ResumeTimerAction(fragment as TaskTimerActionsFragment, jobId, weather).run()
                        }
                    }
                }
                2 -> {
                    // The pause sheet opens only when isSyncing returns false; null and true both
                    // skip it.
                    if ((fragment as TaskTimerActionsFragment).presenter?.isSyncing() != null) {
                        if ((fragment as TaskTimerActionsFragment).presenter?.isSyncing() != true) {
                            (fragment as TaskTimerActionsFragment).showSheet(
                                PauseReasonSheet().apply {
                                    onOkayCallback = TaskSubmitListener((fragment as TaskTimerActionsFragment))
                                    onCancelCallback = ActionCloseListener((fragment as TaskTimerActionsFragment))
                                }, (fragment as TaskTimerActionsFragment).getChildFragmentManager(), "BottomSheetPause"
                            )
                        }
                    }
                }
                // Finish opens the meters sheet with phase FINISH when the task has meters, and
                // onConfirm then runs finishTask.
                3 -> (fragment as TaskTimerActionsFragment).launch(Dispatchers.IO) {
                    FinishTimerClickLambda(fragment as TaskTimerActionsFragment, null).invokeSuspend(Unit)
                }
                // cartage selected
                4 -> {
                    // jobId may be null and is put into the bundle as is; the UUID goes in as a
                    // string.
                    val jobId = (fragment as TaskTimerActionsFragment).jobId
                    val taskUuid = (fragment as TaskTimerActionsFragment).taskUuid.toString()
                    NavHostFragment.findNavController(fragment as TaskTimerActionsFragment).navigate(
                        R.id.viewTaskCartage,
                        Bundle().apply {
                            putString("taskUuid", taskUuid)
                            putString("jobId", jobId)
                        },
                        null
                    )
                }
                // weather selected
                5 -> {
                    // Each tap opens a fresh sheet with every field cleared and the same listener
                    // types that onStart sets on a restored sheet.
                    val weatherListener = WeatherReportSheetListener((fragment as TaskTimerActionsFragment))
                    val weatherCancelListener = EmptySheetListener()
                    (fragment as TaskTimerActionsFragment).showSheet(
                            WeatherReportSheet().apply {
                                this.taskUuid = (fragment as TaskTimerActionsFragment).taskUuid
                                this.selectedIndex = null
                                this.windSpeed = null
                                this.temperature = null
                                this.humidity = null
                                this.comment = null
                                onSave = weatherListener
                                onCancel = weatherCancelListener
                            }, (fragment as TaskTimerActionsFragment).getChildFragmentManager(), "BottomSheetWeather")
                }
                // spray details
                6 -> {
                    // Same bundle keys as the cartage and products branches, so the destinations
                    // all read "taskUuid" and "jobId".
                    val taskUuid = (fragment as TaskTimerActionsFragment).taskUuid.toString()
                    val jobId = (fragment as TaskTimerActionsFragment).jobId
                    NavHostFragment.findNavController(fragment as TaskTimerActionsFragment).navigate(
                        R.id.viewTaskSprayList,
                        Bundle().apply {
                            putString("taskUuid", taskUuid)
                            putString("jobId", jobId)
                        },
                        null
                    )
                }
                // products selected
                7 -> {
                    val jobId = (fragment as TaskTimerActionsFragment).jobId
                    val taskUuid = (fragment as TaskTimerActionsFragment).taskUuid.toString()
                    Log.d("TaskTimeActions", "navigating to products")
                    NavHostFragment.findNavController(fragment as TaskTimerActionsFragment).navigate(
                        R.id.viewTaskProducts,
                        Bundle().apply {
                            putString("taskUuid", taskUuid)
                            putString("jobId", jobId)
                        },
                        null
                    )
                }
                else -> throw(NullPointerException())
            }
        }
    }

    override fun showReadOnly() {
        // Hides the start button, as hideEditing does.
        startButton?.visibility = View.GONE
    }

    override fun showEditor() {
        // Shows the pause button, as showActivityLog does.
        pauseButton?.visibility = View.VISIBLE
    }

    override fun showDeleteDialog() {
        hideResumeButton()
    }

    /** Nothing asks for it: the weather button follows showEmpty and showRetry. */
    override fun hideRetry() {
    }

    companion object {
        /** The meters sheet, opened on the main thread from the start and finish flows. */
        @JvmStatic
        fun openTallaLixSheet(fragment: TaskTimerActionsFragment, taskUuid: UUID, taskPhase: ResourceMeterReport.TaskPhase?) {
            // Switches to the main thread so the sheet can be shown even when called from an IO
            // coroutine.
            fragment.launch(Dispatchers.Main) { fragment.openTallaLixSheet(taskUuid, taskPhase) }
        }

        /** Finishes a task that has no meters to read. */
        @JvmStatic
        fun reloadTask(fragment: TaskTimerActionsFragment) {
            // Runs on the main thread, where finishTask launches again on Main.
            fragment.launch(Dispatchers.Main) { fragment.finishTask() }
        }
    }
}

/** The log's state as the note sheet checks it. */
private val ActivityLog.status: String? get() = state
