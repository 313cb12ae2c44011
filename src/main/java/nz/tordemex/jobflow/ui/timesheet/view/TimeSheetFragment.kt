/*
 * Shows the timesheet as a list of days and opens an entry form for a chosen day. initialize
 * builds a data source from the database DAOs and a sync scheduler, plus a list presenter that
 * feeds DayListAdapter and passes day selections on to the data source. onResume attaches the data
 * source, gives its entries to the list presenter to observe, and reconnects any form sheet still
 * held by the child fragment manager. A save from the form runs the data source's saveEntry in a
 * coroutine on the main context.
 */
package nz.tordemex.jobflow.ui.timesheet.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager
import app.common.AppCoroutineScope
import app.common.AppCoroutineScope.ViewUtils.addDivider
import app.common.AppCoroutineScope.ViewUtils.mainContext
import app.core.callbacks.SyncScheduler
import app.timesheet.list.DayListAdapter
import app.timesheet.presenter.TimeSheetDataSource
import app.timesheet.presenter.TimeSheetDayListener
import app.timesheet.presenter.TimeSheetPresenter
import app.timesheet.presenter2.TimeSheetPresenterImpl as TimeSheetListPresenter
import app.timesheet.presenter2.TimeSheetPresenter as TimeSheetPresenterImpl
import app.ui.base.BaseFragment
import app.ui.sheet.TaskFormSheet
import kotlin.coroutines.CoroutineContext
import kotlinx.android.synthetic.main.fragment_time_sheet.*
import kotlinx.coroutines.launch
import nz.tordemex.JobFlow.R
import nz.tordemex.jobflow.data.JobFlowDatabase
import nz.tordemex.jobflow.data.timesheet.model.TimeSheetEntry
import org.threeten.bp.LocalDate

class TimeSheetFragment : BaseFragment(),
    TimeSheetDayListener,
    AppCoroutineScope,
    TaskFormSheet.Listener {

    /**
     * The data source stays null until initialize sets it, so every use goes through a safe call.
     */
    private var presenter: TimeSheetDataSource? = null
    /**
     * This is the same object as the list presenter from initialize, kept under the type that
     * offers observeEntries for onResume.
     */
    private var liveDataBinder: TimeSheetPresenter? = null
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: DayListAdapter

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
        presenter = TimeSheetPresenterImpl(
            database.mapDao,
            database.counterDao,
            SyncScheduler(WorkManager.getInstance(requireContext())))
        val presenter = TimeSheetListPresenter(this)
        adapter = DayListAdapter(presenter)
        // The list does not handle a selected day and its entries itself; it passes them to the
        // data source field, named with this because a local shadows it.
        presenter.onDaySelected = { dateString, entries ->
            this.presenter?.showDayEntries(dateString, entries)
        }
        // Any change to the observed entries redraws the whole day list.
        presenter.onEntriesChanged = {
            adapter.notifyDataSetChanged()
        }
        liveDataBinder = presenter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_time_sheet, container, false)
    }

    override fun setupViews() {
        recyclerView = recyclerViewTimeSheet
        recyclerView.adapter = adapter
        recyclerView.addDivider(R.drawable.list_divider)
    }

    override fun onResume() {
        super.onResume()
        presenter?.attach(this)
        // Entries are observed only when the data source returns a non-null entries value. A form
        // sheet the fragment manager kept under the tag then gets this fragment as its listener
        // again.
        presenter?.entries?.also { entries ->
            liveDataBinder?.observeEntries(entries)
        }
        (childFragmentManager.findFragmentByTag(BS_ADD_TIME_SHEET_ENTRY) as? TaskFormSheet)
            ?.apply { listener = this@TimeSheetFragment }
    }

    /**
     * The form opens with a null entry, so it creates a new entry for the date instead of editing
     * one.
     */
    override fun openDay(date: LocalDate) {
        showBottomSheet(
            TaskFormSheet(date, null, this@TimeSheetFragment),
            childFragmentManager,
            BS_ADD_TIME_SHEET_ENTRY
        )
    }

    override fun onTimeSheetSaveClicked(
        dialog: TaskFormSheet,
        timeSheet: TimeSheetEntry
    ) {
        dialog.dismiss()
        // The sheet is dismissed before saveEntry starts in a coroutine on the main context.
        launch {
            presenter?.saveEntry(timeSheet)
        }
    }

    override fun closeDay(date: LocalDate) {
        val bundle = Bundle()
        // The date is passed as LocalDate's ISO-8601 text, and the entries screen reads it back
        // with LocalDate.parse.
        bundle.putString("date", date.toString())
        findNavController().navigate(R.id.viewTimeSheetEntries, bundle, null)
    }

    override fun onSheetCancelled(dialog: TaskFormSheet) {
        dialog.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * The sheet is shown under this tag and found again under it in onResume, so both uses
         * must match.
         */
        private const val BS_ADD_TIME_SHEET_ENTRY = "BSAddTimeSheetEntry"
    }
}
