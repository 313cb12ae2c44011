/*
 * Syncs timesheet entries with the server through TimeSheetApi, using the local repository as a
 * mirror. One method fetches a page of the last week's entries and stores them. The other uploads
 * a single entry and replaces its local copy with the server's version. Both catch and print
 * exceptions and report failure through a Resource2 holding the exception and HTTP code, storing
 * nothing on that path.
 */
package app.timesheet.controller

import app.api.timesheets.TimeSheetApi
import app.common.DateUtils
import app.dao.user.UserDaoController
import app.data.dao.TimeSheetEntryRepository
import app.network.core.PagedRequest
import app.network.core.Resource2
import app.network.core.ServiceFactory
import nz.tordemex.jobflow.data.timesheet.model.TimeSheetEntry
import nz.tordemex.jobflow.network.timesheet.models.TimeSheetResponse
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import retrofit2.Response
import app.dao.deleteById
import app.dao.saveTimeSheetEntries
import app.dao.saveTimeSheetEntry

class TimeSheetController(
    private val timeSheetEntryDaoController: TimeSheetEntryRepository,
    private val userDaoController: UserDaoController
) {

    suspend fun getTimeSheetEntries(request: PagedRequest): Resource2<TimeSheetResponse> {
        var response: Response<TimeSheetResponse>? = null
        var throwable: Exception? = null
        // Unlike the dockets call, limit is passed before the page number. The start date is taken
        // in the system zone, while the end date comes from DateUtils.getNowWithoutHoursMinutes()
        // at UTC.
        try {
            // Requests the entries from six days ago up to today
            response = ServiceFactory.create(
                TimeSheetApi::class.java,
                userDaoController,
                false
            ).getTimeSheets(
                LocalDateTime.now().atZone(ZoneOffset.systemDefault()).minusDays(6)
                    .format(DateUtils.DATE_ONLY_FORMAT),
                DateUtils.getNowWithoutHoursMinutes().atOffset(ZoneOffset.UTC)
                    .format(DateUtils.DATE_ONLY_FORMAT),
                request.limit, request.pageNum
            ).await()
        } catch (e: Exception) {
            throwable = e
            e.printStackTrace()
        }

        return if (throwable != null || response?.errorBody() != null) Resource2(
            false,
            throwable,
            response?.code()
        )
        else {
            response?.body()?.also {
                // A null items list is stored as an empty list.
                timeSheetEntryDaoController.saveTimeSheetEntries(it.items.orEmpty())
            }
            Resource2(
                true,
                response?.body()!!,
                response?.code()
            )
        }
    }

    suspend fun postTimeSheetEntry(entry: TimeSheetEntry): Resource2<TimeSheetEntry> {
        var response: Response<TimeSheetEntry>? = null
        var throwable: Exception? = null
        // Both values are captured before the id is zeroed, because entry is changed in place and
        // the original id is needed later to delete the local copy.
        val isNew = entry.isLocallyCreated
        val entryId = entry.id
        try {
            // New entries are sent with id 0; their local copy is replaced by the saved one
            if (isNew) entry.id = 0
            response = ServiceFactory.create(TimeSheetApi::class.java, userDaoController, false)
                .postTimeSheetEntry(entry).await()
        } catch (e: Exception) {
            throwable = e
            e.printStackTrace()
        }

        return if (throwable != null || response?.errorBody() != null) Resource2(
            false,
            throwable,
            response?.code()
        )
        else {
            // With a null body, nothing is deleted or saved.
            response?.body()?.let {
                if (isNew) {
                    // The local copy is removed by its captured id before the server's entry,
                    // carrying the server-assigned id, is saved.
                    timeSheetEntryDaoController.deleteById(entryId.toString())
                }

                timeSheetEntryDaoController.saveTimeSheetEntry(it)
            }
            Resource2(
                true,
                response?.body()!!,
                response?.code()
            )
        }
    }
}
