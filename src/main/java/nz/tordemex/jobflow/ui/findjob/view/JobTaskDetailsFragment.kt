/*
 * Shows one task of the job held by an activity-scoped FindJobViewModel: its due date, title line,
 * job subtitle, address and assigned resources. onCreate fetches the shared view model. initialize
 * observes its job, picks the task whose id matches the navigation argument and pushes that task's
 * assignments through a LiveData to a presenter that feeds the list adapter. setupViews binds the
 * widgets and needs the adapter that initialize builds. Tapping the due date opens a date picker
 * whose result goes back through onDateSet to the view model, the add button opens a resource
 * picker, and onStart finds both dialogs by tag and sets their listeners again.
 */
package nz.tordemex.jobflow.ui.findjob.view

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseFragment
import app.common.AppCoroutineScope
import app.common.DateUtils
import app.common.AppCoroutineScope.ViewUtils
import app.findjob.FindJobViewModel
import b.a.a.a.jobsearch.ui.TaskResourceListObserver
import b.a.a.a.jobsearch.ui.TaskResourceListPresenter
import app.findjob.view.JobTaskDetailsFragmentArgs
import app.findjob.view.ResourceListAdapter
import app.findjob.view.SearchHitSheetListener
import app.findjob.view.TaskAssignSheetListener
import app.findjob.view.TaskSheetDismissListener
import app.ui.sheet.DeleteTaskSheet
import app.search.BottomSheetSelectResource
import com.google.android.material.textfield.TextInputEditText
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import nz.tordemex.JobFlow.R
import nz.tordemex.jobflow.network.job.models.TaskAssignmentContract
import org.threeten.bp.Instant
import org.threeten.bp.Month
import org.threeten.bp.ZoneOffset

class JobTaskDetailsFragment : BaseFragment(), AppCoroutineScope, DatePickerDialog.OnDateSetListener {

    val args by navArgs<JobTaskDetailsFragmentArgs>()

    companion object {
        private const val initialIndex = 0
    }

    /**
     * Planned start of the shown task as an instant; it seeds the date picker and supplies the
     * time of day and zone that onDateSet keeps when only the calendar date changes.
     */
    private var dueDate: Instant? = null
    private var dueDateInput: TextInputEditText? = null
    private var taskNameView: TextView? = null
    private var secondaryFieldView: TextView? = null
    private var addressView: TextView? = null
    private var addResourceButton: Button? = null
    private var iconView: ImageView? = null

    /**
     * Latest assigned resources of the task, replaced on each job update and mirrored into
     * assignmentsLiveData.
     */
    @JvmField var assignments: List<TaskAssignmentContract> = emptyList()
    private lateinit var viewModelFind: FindJobViewModel

    /** The shared job, as the resource coroutines reach it. */
    val viewModel: FindJobViewModel
        get() = viewModelFind

    lateinit var adapter: ResourceListAdapter<TaskAssignmentContract>
    /**
     * Carries the assignments to the presenter's observer, whose list output ends in the adapter
     * through listChangedListener.
     */
    private val assignmentsLiveData = MutableLiveData<List<TaskAssignmentContract>>()

    override fun getLayoutResId(): Int {
        return R.string.task_scheduler
    }

    override fun initialize() {
        viewModelFind.job.observe(this) { jobDetail ->
            jobDetail?.let {
                // The navigation argument is converted to Long to compare with task ids; if no
                // task matches, the observer leaves every view as it was.
                val task = it.tasks?.firstOrNull { t -> t.id == args.taskId.toLong() }
                task?.let { taskData ->
                    dueDate = taskData.plannedStart
                    // With no planned start the due date input text is not touched.
                    taskData.plannedStart?.let {
                        val date = DateUtils.toZonedDateTime(it)
                        if (date != null) {
                            val text = DateUtils.formatLongDate(date)
                            dueDateInput?.setText(text)
                        }
                    }

                    assignments = taskData.assignedResources.orEmpty()
                    assignmentsLiveData.value = assignments

                    Log.d("JobTaskDetailsFragment", "task name ${taskData.name}")
                    val date = taskData.plannedStart?.let {
                        DateUtils.toZonedDateTime(it)
                    }

                    // Views stay null until setupViews runs, so updates to views not yet bound are
                    // skipped.
                    taskNameView?.let { view ->
                        val startDay = when {
                            date != null -> DateUtils.formatMonthDay(date)
                            else -> ""
                        }

                        // Title arguments in order are the start's month and day (empty without a
                        // start), the task name, the job size as text and its unit, with each
                        // missing value becoming an empty string.
                        val title = getString(
                            R.string.task_view_item_title,
                            startDay,
                            taskData.name,
                            it.size?.toString().orEmpty(),
                            it.sizeUnit.orEmpty()
                        )
                        view.text = title
                    }

                    secondaryFieldView?.let { view ->
                        val secondary =
                            getString(R.string.work_queue_item_subtitle, jobDetail.code.orEmpty(), jobDetail.name)
                        view.text = secondary
                    }

                    // Only the first job address is shown, and with none the address text is set
                    // empty.
                    val jobAddress = jobDetail.addresses?.firstOrNull()
                    val address = jobAddress?.address
                    addressView?.text = address?.name.orEmpty()
                }
            }
        }

        val presenter = TaskResourceListPresenter(this)
        // Each row's delete action opens a DeleteTaskSheet for that assignment, using a fixed
        // label when the resource has no name; the confirm listener receives the row view and the
        // assignment.
        adapter = ResourceListAdapter(presenter,
            { view: View, assignment: TaskAssignmentContract ->
                val id = assignment.id
                val candidate = assignment.resourceName
                val resourceName = candidate ?: "Un-named resource"
                val deleteFragment = DeleteTaskSheet(
                    resourceName,
                    id,
                    R.string.delete_assignment_message,
                    R.string.remove_assignment,
                    R.string.remove_assignment,
                    TaskAssignSheetListener(this, view, assignment),
                    TaskSheetDismissListener()
                )

                showSheet(deleteFragment, parentFragmentManager, "BottomSheetDeleteTask")
            }
        )

        presenter.listChangedListener = adapter::submitList
        // Observers tied to the presenter's owner are dropped before observing again, so calling
        // initialize again does not register a second observer for the same list.
        if (assignmentsLiveData.hasActiveObservers()) {
            assignmentsLiveData.removeObservers(presenter.lifecycleOwner)
        }
        assignmentsLiveData.observe(presenter.lifecycleOwner, TaskResourceListObserver(presenter))
    }

    // kind 0 opens the due date picker, any other kind the resource picker
    class ClickListener(private val kind: Int, private val fragment: JobTaskDetailsFragment) :
        View.OnClickListener {
        override fun onClick(view: View) {
            when (kind) {
                // The picker opens only when DateUtils turns the stored due date into a date; its
                // tag matches the lookup in onStart.
                initialIndex -> {
                    val dueDate = fragment.dueDate
                    val date = DateUtils.toZonedDateTime(dueDate)
                    if (date != null) {
                        val context = this.fragment.requireContext()
                        val picker = ViewUtils.newDatePicker(fragment, date, context)
                        picker.show(this.fragment.parentFragmentManager, "DatePickerDialog")
                    }
                }
                else -> {
                    // A new resource picker is built on each tap, and its tag and callback match
                    // what onStart restores.
                    val selectDialog = BottomSheetSelectResource()
                    selectDialog.selectionCallback = SearchHitSheetListener(fragment)
                    fragment.showSheet(selectDialog, fragment.parentFragmentManager, "TaskDetailsResourceDialog")
                }
            }
        }
    }

    /**
     * Coroutines launched by this fragment, such as the due date update in onDateSet, run on this
     * context.
     */
    override val coroutineContext: CoroutineContext
        get() = ViewUtils.mainContext

    /**
     * The view model comes from the activity's ViewModelProvider, so it is shared with other
     * fragments of that activity; it is assigned before super.onCreate runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        activity?.let {
            viewModelFind = ViewModelProvider(it).get(FindJobViewModel::class.java)
        }
        super.onCreate(savedInstanceState)
    }

    private lateinit var recyclerView: RecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_job_task_actions, container, false)
    }

    override fun setupViews() {
        dueDateInput = requireView().findViewById(R.id.textInputEditDueDate)
        dueDateInput?.setOnClickListener(ClickListener(initialIndex, this))
        taskNameView = requireView().findViewById(R.id.textViewTaskName)
        addressView = requireView().findViewById(R.id.textViewTaskAddress)
        secondaryFieldView = requireView().findViewById(R.id.textViewTaskSecondaryField)
        recyclerView = requireView().findViewById(R.id.recyclerViewTaskResources)
        // Reads the adapter built in initialize, so initialize must have run first or the lateinit
        // access throws.
        recyclerView.adapter = adapter
        ViewUtils.addDivider(recyclerView, R.drawable.list_divider)
        iconView = requireView().findViewById(R.id.imageViewTaskIcon)
        iconView?.visibility = View.GONE

        addResourceButton = requireView().findViewById(R.id.buttonAddResource)
        // Kind 1 selects the resource picker branch of ClickListener.
        addResourceButton?.setOnClickListener(ClickListener(1, this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Re-attach the dialogues
        val frag = parentFragmentManager.findFragmentByTag("DatePickerDialog") as? DatePickerDialog

        frag?.let { f ->
            f.setOnDateSetListener(this)
        }

        // Dialogs restored by the fragment manager carry no listener from the earlier fragment, so
        // the resource picker gets a fresh SearchHitSheetListener bound to this instance.
        val selectDialog =
            parentFragmentManager.findFragmentByTag("TaskDetailsResourceDialog") as? BottomSheetSelectResource
        selectDialog?.let { f -> f.selectionCallback = SearchHitSheetListener(this) }
    }

    override fun onDateSet(dialog: DatePickerDialog, year: Int, month: Int, dayOfMonth: Int) {
        // The new date keeps the time of day and zone of the current due date; with no current due
        // date the choice is dropped.
        val due = DateUtils.toZonedDateTime(dueDate)

        // The picker's month is zero-based, so adding Month.JANUARY.value, which is 1, maps a
        // March pick of 2 to month 3. Year, month and day are set in that order on the old date.
        val dueDate = due?.withYear(year)?.withMonth(month + Month.JANUARY.value)?.withDayOfMonth(dayOfMonth)
        if (dueDate != null) {
            // The local copy is stored at once as a UTC instant, while the view model receives the
            // zoned date.
            this.dueDate = dueDate.withZoneSameInstant(ZoneOffset.UTC).toInstant()
            val taskId = args.taskId
            // The task id is read before launching, and setDueDate then runs in a coroutine on
            // ViewUtils.mainContext.
            launch {
                val context = requireContext()
                viewModelFind.setDueDate(context, taskId.toLong(), dueDate)
            }
        }
    }

}
