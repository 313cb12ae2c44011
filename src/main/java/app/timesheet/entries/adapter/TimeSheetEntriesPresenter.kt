/*
 * Supplies the data for one day of time sheet entries. For a LocalDate it asks the repository for
 * that day's entries as paged LiveData and for a LiveData flag about unfinished entries. It saves
 * an entry by writing it locally and then queuing a sync action. A day runs from its start to the
 * next day's start in the device's default zone.
 */
package app.timesheet.entries.adapter

import androidx.lifecycle.LiveData

import app.cache.sync.SyncActionDaoController
import app.cache.sync.SyncEntityType
import app.core.callbacks.SyncScheduler
import app.data.dao.TimeSheetEntryRepository
import app.timesheet.entries.TimeSheetEntriesContract
import app.timesheet.entries.TimeSheetEntriesView

import androidx.paging.PagedList

import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId

import nz.tordemex.jobflow.data.timesheet.model.TimeSheetEntry

internal class TimeSheetEntriesPresenterImpl(
        private val timeSheetEntryDaoController: TimeSheetEntryRepository,
        private val workManager: SyncScheduler,
        private val syncActionDaoController: SyncActionDaoController
) : TimeSheetEntriesContract {

    private var view: TimeSheetEntriesView? = null

    // true when the day has entries whose status is not NEW, CONFIRMED or REJECTED
    override fun isLoading(localDate: LocalDate): LiveData<Boolean> {

        // For day D, from is D at 00:00 and to is D+1 at 00:00 in the local zone. On a
        // daylight-saving change day the span is 23 or 25 hours, because atStartOfDay applies the
        // zone rules.
        val from = localDate.atStartOfDay(ZoneId.systemDefault())
        val to = localDate.plusDays(1).atStartOfDay(ZoneId.systemDefault())

        return timeSheetEntryDaoController.hasUnfinalizedEntries(from.toInstant(), to.toInstant())
    }

    /**
     * Uses the same day bounds as isLoading, so the list and the loading flag cover the same
     * entries.
     */
    override fun getEntries(localDate: LocalDate): LiveData<PagedList<TimeSheetEntry>> {
        return timeSheetEntryDaoController.getEntriesBetween(
                localDate.atStartOfDay(ZoneId.systemDefault()).toInstant(),
                localDate.plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant()
        )
    }

    /**
     * The entry is inserted before the sync action for it is queued, and workManager is passed
     * along to addAction.
     */
    override suspend fun saveEntry(entry: TimeSheetEntry) {
        timeSheetEntryDaoController.insert(entry)
        syncActionDaoController.addAction(SyncEntityType.TimeSheetType, entry, workManager)
    }

    override fun attach(view: TimeSheetEntriesView) {
        // Since this class only implements TimeSheetEntriesContract, super here is that
        // interface's default attach.
        super.attach(view)
    }

    override fun setView(view: TimeSheetEntriesView?) {
        this.view = view
    }

    /**
     * Detaching only clears the view reference; nothing else is released.
     */
    override fun detach() = setView(null)

}
