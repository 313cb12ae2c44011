/*
 * Binds paged time sheet entries to row views. For each row it picks a finished or unfinished
 * title and, for WORK entries only, a subtitle of clock times made by DateUtils.formatTime. Rows
 * are diffed with the entry model's own callback. The screen's callbacks are kept in the base
 * binder's fields through the accessor pairs below.
 */
package app.timesheet.entries.adapter;

import app.common.DateUtils;
import app.base.mvp.BasePagedBinder;

import app.ui.base.BindableHolder;
import app.timesheet.entries.TimeSheetEntryListPresenter;
import app.timesheet.entries.TimeSheetEntryView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.Instant;

import nz.tordemex.jobflow.data.timesheet.model.TimeSheetEntry;

public final class TimeSheetEntryListAdapter extends BasePagedBinder<TimeSheetEntry, TimeSheetEntryView>
    implements TimeSheetEntryListPresenter {

  public final DiffUtil.ItemCallback<TimeSheetEntry> diffCallback;

  @Override
  public DiffUtil.ItemCallback<TimeSheetEntry> getDiffCallback() {
    return this.diffCallback;
  }

  @Override
  public void bindItem(TimeSheetEntry o, TimeSheetEntryView holder, int position) {
    TimeSheetEntry item = (TimeSheetEntry) o;
    TimeSheetEntryView view = (TimeSheetEntryView) holder;
    Intrinsics.checkNotNullParameter(view, "view");
    if (item != null) {
      Instant stop = null;
      String dateTimeTwo = null;
      Instant start = null;
      // A getter that throws is treated like a missing start, which ends binding early below.
      try {
        start = item.getStart();
      } catch (Exception ignored) {
      }

      Instant currentStop = item.getStop();
      String empty = "";
      String dateTimeOne;
      // Open entry: the title shows the type alone, and a WORK entry with a start gets a subtitle
      // of just its start time.
      if (currentStop == null) {
        String type = item.getType();
        view.setUnfinishedTitle(type != null ? type : empty);
        // Returning here leaves the subtitle view untouched.
        if (start == null || !Intrinsics.areEqual(item.getType(), "WORK")) {
          return;
        }

        dateTimeOne = DateUtils.formatTime(start);
      } else {
        try {
          stop = item.getStop();
        } catch (Exception ignored) {
        }

        // A duration needs both ends; without them the title and subtitle are left untouched.
        if (start == null || stop == null) {
          return;
        }

        long totalMinutes = org.threeten.bp.Duration.between(start, stop).toMinutes();
        Integer breakMinutes = item.getBreakMinutes();
        // Break minutes are taken off the worked time.
        long workedMinutes = totalMinutes - (breakMinutes != null ? breakMinutes.intValue() : 0);
        // Example: 09:00 to 17:30 with a 30 minute break gives 510 minus 30 = 480 worked minutes,
        // split into 8 hours and 0 minutes; a null break counts as 0.
        long hours = workedMinutes / (long) 60;
        long minutes = workedMinutes % (long) 60;
        String type = item.getType();
        view.setTitleWithDuration(type != null ? type : empty, hours, minutes);
        // Finished entries of any other type show only the title.
        if (!Intrinsics.areEqual(item.getType(), "WORK")) {
          return;
        }

        dateTimeOne = DateUtils.formatTime(start);
        dateTimeTwo = DateUtils.formatTime(stop);
      }

      // dateTimeTwo is null for an open WORK entry, and the view then shows a single time.
      view.setSubtitle(dateTimeOne, dateTimeTwo);
    }
  }

  @Override
  public int getItemPosition(TimeSheetEntry item) {
    TimeSheetEntry entry = (TimeSheetEntry) item;
    return 0;
  }

  /*
   * The entries screen sets the binder's callbacks under these names: showEntries when entries
   * come after none, hideEntries when there are none, entryClick for a tapped row, submitCallback
   * for each new list.
   */
  public kotlin.jvm.functions.Function0<kotlin.Unit> getShowEntries() {
    return firstLoadCallback;
  }

  public void setShowEntries(kotlin.jvm.functions.Function0<kotlin.Unit> callback) {
    firstLoadCallback = callback;
  }

  public kotlin.jvm.functions.Function0<kotlin.Unit> getHideEntries() {
    return emptyCallback;
  }

  public void setHideEntries(kotlin.jvm.functions.Function0<kotlin.Unit> callback) {
    emptyCallback = callback;
  }

  public kotlin.jvm.functions.Function1<? super TimeSheetEntry, kotlin.Unit> getEntryClick() {
    return itemListener;
  }

  public void setEntryClick(kotlin.jvm.functions.Function1<? super TimeSheetEntry, kotlin.Unit> listener) {
    itemListener = listener;
  }

  public kotlin.jvm.functions.Function1<? super androidx.paging.PagedList<TimeSheetEntry>, kotlin.Unit> getSubmitCallback() {
    return dataCallback;
  }

  public void setSubmitCallback(kotlin.jvm.functions.Function1<? super androidx.paging.PagedList<TimeSheetEntry>, kotlin.Unit> callback) {
    dataCallback = callback;
  }

  public TimeSheetEntryListAdapter(LifecycleOwner lifecycleOwner) {
    super(lifecycleOwner);
    Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
    // Rows are compared with TimeSheetEntry.DiffCallback; the lifecycle owner goes to the base
    // binder.
    this.diffCallback = TimeSheetEntry.DiffCallback.INSTANCE;
  }
}
