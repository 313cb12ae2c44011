/*
 * Feeds the time sheet overview. getEntries returns paged entries from the past window start given
 * by DateUtils up to the start of tomorrow. showDayEntries tells the attached listener whether a
 * day should open or close. saveEntry stores an entry and then queues it for sync. The listener is
 * nullable and set through setView, and view calls made while none is attached do nothing.
 */
package app.timesheet.presenter2

import androidx.lifecycle.LiveData

import app.common.DateUtils
import app.cache.sync.SyncActionDaoController
import app.cache.sync.SyncEntityType
import app.core.callbacks.SyncScheduler
import app.data.dao.TimeSheetEntryRepository
import app.timesheet.presenter.TimeSheetDataSource
import app.timesheet.presenter.TimeSheetDayListener

import androidx.paging.PagedList

import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId

import nz.tordemex.jobflow.data.timesheet.model.TimeSheetEntry

internal class TimeSheetPresenter(
    private val timeSheetEntryDaoController: TimeSheetEntryRepository,
    private val syncActionDaoController: SyncActionDaoController,
    private val workManager: SyncScheduler
) : TimeSheetDataSource {

    private var view: TimeSheetDayListener? = null

    override fun getEntries(): LiveData<PagedList<TimeSheetEntry>> {
        val from = DateUtils.getPastWindowStart()
        // up to the start of tomorrow
        val to = ZoneId.systemDefault().let { zoneId ->
            LocalDate.now(zoneId).plusDays(1).atStartOfDay(zoneId).toInstant()
        }

        return timeSheetEntryDaoController.getEntriesBetween(from, to)
    }

    override fun showDayEntries(dateString: LocalDate, list: List<TimeSheetEntry>) {
        // A day with entries is closed and an empty day is opened. For example, a list of two
        // entries calls closeDay, and an empty list calls openDay.
        when {
            list.isNotEmpty() -> {
                view?.closeDay(dateString)
            }
            else -> {
                view?.openDay(dateString)
            }
        }
    }

    /**
     * Same order as in the entries presenter: local insert first, then the sync action is queued.
     */
    override suspend fun saveEntry(entry: TimeSheetEntry) {
        timeSheetEntryDaoController.insert(entry)
        syncActionDaoController.addAction(SyncEntityType.TimeSheetType, entry, workManager)
    }

    override fun attach(view: TimeSheetDayListener) {
        // super refers to TimeSheetDataSource's default attach.
        super.attach(view)
    }

    override fun setView(view: TimeSheetDayListener?) {
        this.view = view
    }

    /**
     * Clears the listener, so later showDayEntries calls reach no view.
     */
    override fun detach() = setView(null)
}
