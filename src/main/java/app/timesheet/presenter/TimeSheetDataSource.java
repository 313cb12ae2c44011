/*
 * A presenter contract for a timesheet screen that is attached to a TimeSheetDayListener view. It
 * exposes paged entries, shows one day's entries, and saves an entry.
 */
package app.timesheet.presenter;

import androidx.lifecycle.LiveData;

import app.timesheet.TimeSheetEntrySaver;
import app.ui.base.Presenter;

import androidx.paging.PagedList;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.threeten.bp.LocalDate;

import nz.tordemex.jobflow.data.timesheet.model.TimeSheetEntry;

public interface TimeSheetDataSource extends Presenter<TimeSheetDayListener>, TimeSheetEntrySaver {

    LiveData<PagedList<TimeSheetEntry>> getEntries();

    void showDayEntries(LocalDate day, List<TimeSheetEntry> entries);

    /**
     * This is a Kotlin suspend function as Java sees it. It returns either its result or the
     * coroutine-suspended marker, and it resumes through the continuation.
     */
    Object saveEntry(TimeSheetEntry entry, Continuation<? super Unit> continuation);
}
