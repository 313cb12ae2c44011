/*
 * Lists the timesheet entries of one day and lets the user add or edit entries in a form sheet
 * unless that day is locked. The day comes in as a navigation argument. initialize connects a
 * presenter, built from the DAOs and a sync scheduler, to a list binder. The binder pushes lists
 * into TimeSheetEntriesAdapter, shows or hides the list, and turns entry clicks into edit forms.
 * onResume attaches the presenter, observes the day's entries and lock state, and reconnects a
 * kept form sheet. Saves go through the presenter's saveEntry in a main-context coroutine.
 */
package nz.tordemex.jobflow.ui.timesheetentries.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager
import app.common.AppCoroutineScope
import app.common.AppCoroutineScope.ViewUtils.addDivider
import app.common.AppCoroutineScope.ViewUtils.mainContext
import app.core.callbacks.SyncScheduler
import app.timesheet.entries.TimeSheetEntriesPresenter
import app.timesheet.entries.TimeSheetEntriesView
import app.timesheet.entries.TimeSheetEntryListPresenter
import app.timesheet.entries.adapter.TimeSheetEntriesPresenterImpl
import app.timesheet.entries.adapter.TimeSheetEntryListAdapter
import app.timesheet.entries.view.TimeSheetEntriesAdapter
import app.timesheet.entries.view.TimeSheetEntriesFragmentArgs
import app.ui.base.BaseFragment
import app.ui.sheet.TaskFormSheet
import kotlin.coroutines.CoroutineContext
import kotlinx.android.synthetic.main.fragment_time_sheet_entries.*
import kotlinx.coroutines.launch
import nz.tordemex.JobFlow.R
import nz.tordemex.jobflow.data.JobFlowDatabase
import nz.tordemex.jobflow.data.timesheet.model.TimeSheetEntry
import org.threeten.bp.LocalDate

/**
 * A simple [Fragment] subclass.
 */
class TimeSheetEntriesFragment : BaseFragment(),
    TimeSheetEntriesView,
    AppCoroutineScope,
    TaskFormSheet.Listener {

    private var presenter: TimeSheetEntriesPresenter? = null
    /**
     * This list binder is built in initialize, and onResume gives it the day's entries to observe.
     */
    private var loadingBinder: TimeSheetEntryListPresenter? = null
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: TimeSheetEntriesAdapter
    /**
     * It holds the day as an ISO-8601 string. Each use parses it again with LocalDate.parse, which
     * throws on text in any other form.
     */
    private val args by navArgs<TimeSheetEntriesFragmentArgs>()
    /**
     * The button and the label stay null until setupViews runs, so the lock observer's safe calls
     * skip them before that.
     */
    private var addEntryButton: Button? = null
    private var lockedLabel: TextView? = null
    /**
     * The day's lock state is set in onResume, and openEntryDialog reads its current value before
     * opening a form.
     */
    private var lockedLiveData: LiveData<Boolean>? = null

    override val coroutineContext: CoroutineContext
        get() = mainContext()

    override fun getLayoutResId(): Int =
        R.string.time_sheet_list_title

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter?.attach(this)
    }

    override fun initialize() {
        val database = JobFlowDatabase.getInstance(requireContext())
        presenter = TimeSheetEntriesPresenterImpl(database.mapDao,
            SyncScheduler(WorkManager.getInstance(requireContext())),
            database.counterDao)
        val presenter = TimeSheetEntryListAdapter(this)
        adapter = TimeSheetEntriesAdapter(presenter)
        // The binder shows or hides the list through these callbacks and passes each new list to
        // the adapter through submitCallback.
        presenter.showEntries = ::showTimeSheetEntries
        presenter.hideEntries = ::hideTimeSheetEntries
        // Clicking an entry opens the form filled with that entry for editing, on the same day.
        presenter.entryClick = {
            openEntryDialog(LocalDate.parse(args.date), it)
        }
        presenter.submitCallback = adapter::submitList
        loadingBinder = presenter
    }

    override fun onResume() {
        super.onResume()
        presenter?.attach(this)
        val day = LocalDate.parse(args.date)
        // The entries observer, the sheet listener reconnection and the lock observer below all
        // run only when getEntries returns non-null.
        presenter?.getEntries(day)?.also { entries ->
            loadingBinder?.observe(entries)
            (childFragmentManager.findFragmentByTag(BS_ADD_TIME_SHEET_ENTRY) as? TaskFormSheet)
                ?.apply { listener = this@TimeSheetEntriesFragment }

            lockedLiveData = presenter?.isLoading(day)
            // The observer is tied to viewLifecycleOwner, so updates stop with the view. When
            // locked is true, adding is disabled and the label is shown; when false, adding is
            // enabled and the label is hidden.
            lockedLiveData?.observe(viewLifecycleOwner, { locked ->
                addEntryButton?.isEnabled = !locked
                if (locked) {
                    lockedLabel?.visibility = View.VISIBLE
                } else {
                    lockedLabel?.visibility = View.GONE
                }
            })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_time_sheet_entries, container, false)
    }

    override fun setupViews() {
        addEntryButton = buttonAddNewEntry
        lockedLabel = textViewDayIsLocked
        buttonAddNewEntry.setOnClickListener {
            // A null entry makes the form create a new entry instead of editing an existing one.
            openEntryDialog(LocalDate.parse(args.date), null)
        }
        buttonCancel.setOnClickListener {
            // Cancel behaves like the back button and leaves this screen.
            activity?.onBackPressed()
        }
        recyclerView = recyclerViewTimeSheet
        recyclerView.adapter = adapter
        recyclerView.addDivider(R.drawable.list_divider)
    }

    private fun showTimeSheetEntries() {
        recyclerView.visibility = View.VISIBLE
    }

    private fun hideTimeSheetEntries() {
        recyclerView.visibility = View.GONE
    }

    private fun openEntryDialog(
        date: LocalDate,
        timeSheet: TimeSheetEntry?
    ) {
        // Locked days cannot get new or edited entries
        if (lockedLiveData?.value != true) {
            // Before any lock value arrives, value is null and not true, so the form still opens.
            showBottomSheet(
                TaskFormSheet(date, timeSheet, this@TimeSheetEntriesFragment),
                childFragmentManager,
                BS_ADD_TIME_SHEET_ENTRY
            )
        }
    }

    override fun onTimeSheetSaveClicked(
        dialog: TaskFormSheet,
        timeSheet: TimeSheetEntry
    ) {
        dialog.dismiss()
        // The sheet closes before saving starts, and saveEntry runs in a coroutine on the main
        // context.
        launch {
            presenter?.saveEntry(timeSheet)
        }
    }

    override fun onSheetCancelled(dialog: TaskFormSheet) {
        dialog.dismiss()
    }

    companion object {
        /**
         * The form sheet is shown under this tag and looked up by it in onResume, so both uses
         * must match.
         */
        private const val BS_ADD_TIME_SHEET_ENTRY = "BSAddTimeSheetEntry"
    }
}
