/*
 * Presenter contract for the time sheet entries screen: it saves an entry and gives, for each
 * date, a paged entry list and a loading flag.
 */
package app.timesheet.entries;

import androidx.lifecycle.LiveData;

import app.timesheet.TimeSheetEntrySaver;
import app.ui.base.Presenter;

import androidx.paging.PagedList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.threeten.bp.LocalDate;

import nz.tordemex.jobflow.data.timesheet.model.TimeSheetEntry;

public interface TimeSheetEntriesPresenter extends Presenter<TimeSheetEntriesView>, TimeSheetEntrySaver {

  /**
   * Kotlin suspend signature: the result comes back through the continuation.
   */
  Object saveEntry(TimeSheetEntry entry, Continuation<? super Unit> continuation);

  LiveData<PagedList<TimeSheetEntry>> getEntries(LocalDate date);

  LiveData<Boolean> isLoading(LocalDate date);
}
