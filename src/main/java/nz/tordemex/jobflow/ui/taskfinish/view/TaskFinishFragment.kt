/*
 * Shows the finish screen for a task: its name, size estimate, time totals, load weight and a list
 * of product quantities. The user can add or delete products, set the actual duration, and confirm
 * or cancel. initialize builds the presenters and the product binder and starts a
 * SprayQuantityCalculator pass that fills the task's quantities; onStop clears them again.
 * onResume attaches the presenter and observes the task, activity logs, product summaries and
 * total weight. The duration field is shared by the presenter callbacks, the duration dialog,
 * saved state and the confirm check in ButtonClickListener.
 */
package nz.tordemex.jobflow.ui.taskfinish.view

import android.os.Bundle
import android.os.Parcel
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager
import com.google.android.material.textfield.TextInputEditText
import java.util.Locale
import java.util.UUID
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.common.AppCoroutineScope
import app.common.AppCoroutineScope.ViewUtils
import app.common.AppCoroutineScope.ViewUtils.mainContext
import app.common.AppCoroutineScope.ViewUtils.openProductSelector
import app.common.AppCoroutineScope.ViewUtils.setDivider
import app.core.callbacks.SyncScheduler
import app.dao.TaskProductSummary
import app.main.core.data.sync.SyncDaoController
import app.main.core.domain.spray.quantity.SprayQuantityCalculator
import app.timeduration.TimeDurationDialog
import app.ui.base.BaseFragment
import app.main.core.ui.base.SheetListener
import app.ui.sheet.BottomSheetProductSelector
import app.ui.sheet.MessageSheet
import app.main.core.ui.taskfinish.TaskFinishPresenter
import app.taskfinish.contract.TaskFinishView
import app.main.core.ui.taskfinish.presenter.TaskFinishPresenterImpl
import app.taskfinish.coroutines.TaskFinishFragmentArgs
import app.taskfinish.coroutines.confirmClicked
import app.ui.taskproducts.list.TaskProductsPresenter
import app.ui.taskproducts.list.TaskProductsAdapter
import app.main.core.ui.taskproducts.list.TaskProductsBinder
import app.main.core.ui.taskproducts.list.TaskProductsPresenterImpl
import nz.tordemex.JobFlow.R
import nz.tordemex.jobflow.data.JobFlowDatabase
import nz.tordemex.jobflow.data.job.model.ProductQuantity

class TaskFinishFragment : BaseFragment(), TaskFinishView, TimeDurationDialog.OnDurationSetListener, AppCoroutineScope {
    companion object {
        const val NO_REQUEST = 0
    }
    /**
     * Holds the first job's sizeUnit, set when the task is observed. The confirm check compares it
     * to "HR" only when taskType is null.
     */
    private var jobId: String? = null
    /**
     * The observed task's unit; "HR" makes the actual size optional on confirm.
     */
    private var taskType: String? = null

    val args by navArgs<TaskFinishFragmentArgs>()

    /**
     * Null until initialize builds it, so every use goes through a safe call.
     */
    internal var taskPresenter: TaskFinishPresenter? = null
    private lateinit var productPresenter: TaskProductsPresenter
    private lateinit var productAdapter: TaskProductsAdapter

    private var productSelector: TaskProductsBinder? = null
    private var totalLoadWeightView: TextView? = null
    private var taskNameView: TextView? = null
    private var estimatedSizeView: TextView? = null
    private var actualSizeInput: TextInputEditText? = null
    private var sizeParameterView: TextView? = null
    private var totalTimeView: TextView? = null
    private var workedTimeView: TextView? = null
    private var pausedTimeView: TextView? = null
    private var actualTimeInput: TextInputEditText? = null
    private var productsRecycler: RecyclerView? = null
    private var addProductButton: Button? = null
    private var addMaterialButton: Button? = null
    private var cancelButton: Button? = null
    private var confirmButton: Button? = null
    /**
     * Actual duration to confirm. Whichever of showSummary or showError arrives first while it is
     * null seeds it; the dialog or restored state overwrites it. Confirm rejects null or zero.
     */
    private var duration: org.threeten.bp.Duration? = null
    /**
     * Template id that filters the product summaries; 0 means no template is selected. Because it
     * starts with a value, the switchMap in onResume runs its first query at once.
     */
    private val selectedSummaryId: MutableLiveData<Long> = MutableLiveData(0L)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        taskPresenter?.attach(this)
        if (savedInstanceState != null) {
            // Only whole minutes are restored, so 90 saved seconds come back as 1 minute. A
            // missing key gives a non-null zero, which blocks seeding by showSummary or showError
            // and fails the confirm check until the user picks a time.
            val restored = org.threeten.bp.Duration.ofMinutes(savedInstanceState.getLong("duration", 0L))
            duration = restored
            actualTimeInput?.also { it.setText(ViewUtils.formatDuration(restored)) }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A null duration is saved as 0.
        outState.putLong("duration", duration?.toMinutes() ?: 0L)
    }

    /**
     * Runs the quantity calculation and builds the presenters, adapter and binder that setupViews
     * and onResume rely on.
     */
    override fun initialize() {
        val database = JobFlowDatabase.get(requireContext())
        // Runs in mainContext() alongside the setup below, so the presenters do not wait for the
        // calculation.
        launch {
            // UUID.fromString throws IllegalArgumentException if the argument is not a valid UUID.
            val uuid = UUID.fromString(args.taskUuid)
            // Rebuilds the task's product quantities from its spray products
            SprayQuantityCalculator(database.productQuantityDaoController(),
                database.sprayDaoController(),
                database.userDaoController()).calculateQuantities(uuid)
        }
        // A single scheduler instance is shared by both presenters.
        val syncScheduler = SyncScheduler(WorkManager.getInstance(requireContext()))
        taskPresenter = TaskFinishPresenterImpl(database.taskDaoController(),
            database.activityLogDaoController(),
            database.syncDaoController(),
            database.productQuantityDaoController(),
            database.loadWeightDaoController(),
            syncScheduler)
        productPresenter = TaskProductsPresenterImpl(database.taskDaoController(),
            database.productQuantityDaoController(),
            SyncDaoController(database.syncStateDao()),
            syncScheduler)
        val binder = TaskProductsBinder(this)
        // Adapter callbacks: add opens a bulk product sheet prefilled from the row, and delete
        // removes the row's quantity by its uuid.
        productAdapter = TaskProductsAdapter(binder, this::addSpecificProduct, this::deleteProductEntry)
        // Each emitted list replaces the adapter's contents; only the first item is logged.
        binder.onItemSelected = { item ->
            Log.d("TaskProductsFragment", "${item.firstOrNull()}")
            productAdapter.submitList(item)
        }
        binder.noItemsAction = {}
        binder.hasItemsAction = {
            Log.d("TaskProductsFragment", "has items")
        }
        // Tapping a summary row toggles the template filter in selectedSummaryId.
        binder.productSelected = this::productSummarySelected
        productSelector = binder
    }

    /**
     * Every launch in this fragment runs in this context, including owner.launch in
     * ButtonClickListener.
     */
    override val coroutineContext: CoroutineContext
        get() = mainContext()

    override fun getLayoutResId() = R.string.confirm_task

    override fun setupViews() {
        totalLoadWeightView = view?.findViewById(R.id.textViewTotalLoadWeight)
        taskNameView = view?.findViewById(R.id.textViewTaskName)
        estimatedSizeView = view?.findViewById(R.id.textViewEstimatedSize)
        actualSizeInput = view?.findViewById(R.id.textInputEditActualSize)
        // A keyboard editor action on the size field navigates back rather than confirming.
        // Returning true consumes the event.
        actualSizeInput?.setOnEditorActionListener(TextView.OnEditorActionListener { _, _, _ ->
            navigateBack()
            true
        })
        sizeParameterView = view?.findViewById(R.id.textViewSizeParameter)
        totalTimeView = view?.findViewById(R.id.textViewTotalTime)
        workedTimeView = view?.findViewById(R.id.textViewWorkedTime)
        pausedTimeView = view?.findViewById(R.id.textViewPausedTime)
        actualTimeInput = view?.findViewById(R.id.textInputEditActualTime)
        // Each button gets its own listener instance keyed by a constant, and onClick switches on
        // that constant.
        actualTimeInput?.setOnClickListener(ButtonClickListener(ButtonClickListener.START_ACTIVITY_FOR_RESULT_TIME_DURATION, this))
        productsRecycler = view?.findViewById(R.id.recyclerViewTaskProducts)
        productsRecycler?.adapter = productAdapter
        productsRecycler?.also { setDivider(it, R.drawable.list_divider) }
        // With nested scrolling off, an enclosing scrolling parent handles the scroll instead of
        // the list.
        productsRecycler?.also {
            it.isNestedScrollingEnabled = false
        }
        addProductButton = view?.findViewById(R.id.buttonAddProduct)
        addProductButton?.setOnClickListener(ButtonClickListener(ButtonClickListener.START_ACTIVITY_FOR_RESULT_ADD_PRODUCT, this))
        addMaterialButton = view?.findViewById(R.id.buttonAddMaterial)
        addMaterialButton?.setOnClickListener(ButtonClickListener(ButtonClickListener.START_ACTIVITY_FOR_RESULT_ADD_MATERIAL, this))
        cancelButton = view?.findViewById(R.id.buttonCancelTask)
        cancelButton?.setOnClickListener(ButtonClickListener(ButtonClickListener.START_ACTIVITY_FOR_RESULT_CANCEL, this))
        confirmButton = view?.findViewById(R.id.buttonConfirmTask)
        confirmButton?.setOnClickListener(ButtonClickListener(ButtonClickListener.START_ACTIVITY_FOR_RESULT_CONFIRM, this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_finish_task, container, false)
    }

    override fun onResume() {
        super.onResume()
        Log.d("TaskFinishFragment", "ONresume activity = ${activity == null}")
        // Reattaches because onPause detaches on every pause.
        taskPresenter?.attach(this)
        val taskId = UUID.fromString(args.taskUuid)
        taskPresenter?.also { presenter ->
            val task = presenter.getTask(taskId)
            // Null emissions are ignored, so the views keep their last values.
            task?.observe(this, Observer { uuidInflatedTask ->
                if (uuidInflatedTask != null) {
                    // The presenter receives the fresh task before the header views are refilled.
                    taskPresenter?.updateTask(uuidInflatedTask)
                    val job = uuidInflatedTask.jobs?.firstOrNull()
                    // Falls back to the docket string when there is no job or the job has no code.
                    taskNameView?.also { it.text = getString(R.string.task_name_format, job?.code ?: getString(R.string.docket), uuidInflatedTask.task.name) }
                    taskType = uuidInflatedTask.task.unit
                    jobId = job?.sizeUnit
                    // Locale.ROOT keeps the lowercasing independent of the device language, for
                    // example the Turkish dotted i.
                    val lowerCase = uuidInflatedTask.taskLabel?.lowercase(Locale.ROOT)
                    estimatedSizeView?.also { it.text = getString(R.string.task_estimate_format, uuidInflatedTask.task.estimate, lowerCase) }
                    sizeParameterView?.also { it.text = lowerCase }
                }
            })
        }
        val activityLog = taskPresenter?.getActivityLogs(taskId)
        activityLog?.observe(this@TaskFinishFragment, Observer {
            taskPresenter?.showActivityLogs(it)
        })
        // Each change of selectedSummaryId drops the previous query and observes a new one for
        // (job, task, template). A job id that is not an integer, such as "12a", becomes 0.
        val productSummaries = Transformations.switchMap(selectedSummaryId) { spraySummaryId ->
            productPresenter.getProductSummaries(args.jobId?.toIntOrNull() ?: 0,
                taskId,
                spraySummaryId)
        }
        // The binder observes the result; its emissions reach onItemSelected and then the adapter.
        productSelector?.observe(productSummaries)
        taskPresenter?.getTotalWeight(taskId)?.observe(this, Observer { weight ->
            launch(Dispatchers.Main) {
                // A null weight clears the text.
                totalLoadWeightView?.text = weight?.toString()
            }
        })
        // Looks up the dialog by the tag used in getArgsDialog. A dialog shown before a recreation
        // gets this fragment as its listener again.
        val durationDialog = parentFragmentManager.findFragmentByTag("TaskFinishFragment")
        (durationDialog as? TimeDurationDialog)?.listener = this
    }

    override fun onStop() {
        // Undoes the calculation launched in initialize; the clearing coroutine starts before
        // super.onStop.
        val database = JobFlowDatabase.get(requireContext())
        val taskUuid = UUID.fromString(args.taskUuid)
        launch {
            SprayQuantityCalculator(database.productQuantityDaoController(),
                database.sprayDaoController(),
                database.userDaoController()).clearQuantities(taskUuid)
        }
        super.onStop()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the attach in onResume.
        taskPresenter?.detach()
    }

    /**
     * Shows the total time and, if no duration is set yet, uses it as the actual time.
     */
    override fun showSummary(value: org.threeten.bp.Duration) {
        totalTimeView?.text = getString(R.string.task_total_time_format, ViewUtils.formatDuration(value))
        if (this.duration == null) {
            this.duration = value
            actualTimeInput?.also { it.setText(ViewUtils.formatDuration(value)) }
        }
    }

    /**
     * Shows the paused time only; the duration is never touched here.
     */
    override fun showSignature(value: org.threeten.bp.Duration) {
        pausedTimeView?.text = getString(R.string.task_pause_time_format, ViewUtils.formatDuration(value))
    }

    /**
     * Shows the worked time. Like showSummary, it seeds the duration only if it is still null, so
     * whichever call comes first wins.
     */
    override fun showError(value: org.threeten.bp.Duration) {
        workedTimeView?.text = getString(R.string.task_worked_time_format, ViewUtils.formatDuration(value))
        if (this.duration == null) {
            this.duration = value
            actualTimeInput?.also { it.setText(ViewUtils.formatDuration(value)) }
        }
    }

    /**
     * The tag must match the lookup in onResume.
     */
    fun getArgsDialog() {
        TimeDurationDialog(this)
            .show(parentFragmentManager, "TaskFinishFragment")
    }

    /**
     * A null job id in the nav args becomes an empty string. The sheet reports a chosen quantity
     * to ItemSelectedListener and closes through SheetDismissListener.
     */
    fun showProductSheet(isBulk: Boolean, productName: String?, productId: Long?,
                         units: String?, transactionType: String) {
        val dismissListener = SheetDismissListener()
        val taskId = UUID.fromString(args.taskUuid)
        val sheet = BottomSheetProductSelector(args.jobId ?: "", taskId, isBulk,
            ItemSelectedListener(), dismissListener, productName, productId, units, transactionType)
        showSheet(sheet, parentFragmentManager, "BottomSheetProduct")
    }

    private fun addSpecificProduct(summary: TaskProductSummary) {
        showProductSheet(true, summary.name, summary.templateId, summary.unit, summary.transactionType)
    }

    /**
     * Rows without a uuid are ignored.
     */
    private fun deleteProductEntry(summary: TaskProductSummary) {
        summary.uuid?.also { uuid -> launch {
            productPresenter.deleteProductQuantity(uuid) } }
    }

    /**
     * Only template rows (no uuid) change the filter. With 5 selected, tapping template 5 resets
     * to 0, and tapping template 7 selects 7.
     */
    private fun productSummarySelected(summary: TaskProductSummary) {
        if (summary.uuid == null) {
            // Selecting the already selected template clears the selection
            selectedSummaryId.value.let {
                if (it == null || it != summary.templateId) {
                    selectedSummaryId.value = summary.templateId
                } else {
                    // 0 means no filter, the same as the initial value.
                    selectedSummaryId.value = 0
                }
            }
        }
    }

    /**
     * Declared as a nested class rather than inner, so it holds the fragment through owner.
     */
    class ButtonClickListener(private val id: Int, val owner: TaskFinishFragment) : View.OnClickListener {

        companion object {
            const val START_ACTIVITY_FOR_RESULT_TIME_DURATION = 0
            const val START_ACTIVITY_FOR_RESULT_ADD_PRODUCT = 1
            const val START_ACTIVITY_FOR_RESULT_ADD_MATERIAL = 2
            const val START_ACTIVITY_FOR_RESULT_CANCEL = 3
            const val START_ACTIVITY_FOR_RESULT_CONFIRM = 4
        }

        override fun onClick(view: View?) {
            when (id) {
                START_ACTIVITY_FOR_RESULT_TIME_DURATION -> owner.getArgsDialog()
                START_ACTIVITY_FOR_RESULT_ADD_PRODUCT -> openProductSelector(owner, true)
                START_ACTIVITY_FOR_RESULT_ADD_MATERIAL -> openProductSelector(owner, false)
                START_ACTIVITY_FOR_RESULT_CANCEL -> owner.activity?.onBackPressed()
                START_ACTIVITY_FOR_RESULT_CONFIRM -> {
                    // The actual size is optional for "HR" tasks
                    var error = !(owner.taskType == "HR" || (owner.taskType == null && owner.jobId == "HR"))
                    // Focus moves to the confirm button before the size text is read.
                    owner.confirmButton?.requestFocus()
                    val actualSize = try {
                        // Blank or non-numeric text throws NumberFormatException. A missing view
                        // yields the string "null", which fails the same way.
                        owner.actualSizeInput?.text.toString().toDouble()
                    } catch (e: Exception) {
                        if (error) {
                            val message = owner.getString(R.string.error_size_must_be_set)
                            owner.actualSizeInput?.error = message
                            owner.showSheet(MessageSheet(message), owner.parentFragmentManager, "BottomSheetMessage")
                            // Returns from onClick, so the time check is skipped.
                            return
                        } else {
                            // An optional size that is missing is passed on as null.
                            null
                        }
                    }
                    val duration = owner.duration
                    // A zero duration, for example 0 minutes restored from state, shows the time
                    // error instead of confirming.
                    if (duration != null && duration > org.threeten.bp.Duration.ZERO) {
                        // Confirmation starts only when the nav args carry a job id; otherwise the
                        // click has no further effect.
                        if (owner.args.jobId != null) {
                            owner.launch {
                                confirmClicked(owner, actualSize, duration)
                            }
                        }
                    } else {
                        val message = owner.getString(R.string.error_time_actual_must_be_set)
                        owner.showSheet(MessageSheet(message), owner.parentFragmentManager, "BottomSheetMessage")
                    }
                }
            }
        }
    }

    /**
     * A time picked here overrides any seeded or restored value, and the dialog is dismissed here.
     */
    override fun onDurationSet(dialog: TimeDurationDialog, time: org.threeten.bp.Duration) {
        duration = time
        actualTimeInput?.also { it.setText(ViewUtils.formatDuration(time)) }
        dialog.dismiss()
    }

    /**
     * An inner class, because it needs the fragment's launch and productPresenter. Its parcel
     * methods write no state.
     */
    inner class ItemSelectedListener : SheetListener<BottomSheetProductSelector, ProductQuantity> {

        override operator fun invoke(sheet: BottomSheetProductSelector, value: ProductQuantity?) {
            // A null value leaves the sheet open; otherwise the quantity is added in a coroutine
            // and the sheet is dismissed.
            value?.let { quantity ->
                launch {
                    productPresenter.addProductQuantity(quantity) }
                sheet.dismiss()
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {}
    }

    /**
     * Only dismisses the sheet; its parcel methods write nothing.
     */
    class SheetDismissListener : SheetListener<BottomSheetProductSelector, Void> {
        override fun describeContents(): Int {
            return 0
        }

        override operator fun invoke(sheet: BottomSheetProductSelector, value: Void?) {
            sheet.dismiss()
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {

        }
    }
}
