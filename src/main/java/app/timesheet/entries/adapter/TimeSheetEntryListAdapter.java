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

/**
 * Binds entries to rows; a missing stop means the entry is still running.
 */
public final class TimeSheetEntryListAdapter extends BasePagedBinder
    implements TimeSheetEntryListPresenter {

  public final DiffUtil.ItemCallback<TimeSheetEntry> diffCallback;

  @Override
  public DiffUtil.ItemCallback<TimeSheetEntry> getDiffCallback() {
    return this.diffCallback;
  }

  @Override
  public void bindItem(Object o, BindableHolder holder, int position) {
    TimeSheetEntry item = (TimeSheetEntry) o;
    TimeSheetEntryView view = (TimeSheetEntryView) holder;
    Intrinsics.checkNotNullParameter(view, "view");
    if (item != null) {
      Instant stop = null;
      String dateTimeTwo = null;
      Instant start = null;
      // A failure reading start is treated like no start, so the row keeps only its title.
      try {
        start = item.getStart();
      } catch (Exception ignored) {
      }

      Instant currentStop = item.getStop();
      String empty = "";
      String dateTimeOne;
      if (currentStop == null) {
        String type = item.getType();
        view.setUnfinishedTitle(type != null ? type : empty);
        // Only running WORK entries with a start get a subtitle; others show the title alone.
        if (start == null || !Intrinsics.areEqual(item.getType(), "WORK")) {
          return;
        }

        dateTimeOne = DateUtils.formatTime(start);
      } else {
        try {
          stop = item.getStop();
        } catch (Exception ignored) {
        }

        if (start == null || stop == null) {
          return;
        }

        // Example: 09:00 to 17:30 is 510 minutes; with a 30 minute break, 480 worked gives 8 h 0
        // m.
        long totalMinutes = org.threeten.bp.Duration.between(start, stop).s();
        Integer breakMinutes = item.getBreakMinutes();
        // Break minutes are taken off the worked time.
        long workedMinutes = totalMinutes - (breakMinutes != null ? breakMinutes.intValue() : 0);
        // A break longer than the span gives a negative total, and both parts come out negative.
        long hours = workedMinutes / (long) 60;
        long minutes = workedMinutes % (long) 60;
        String type = item.getType();
        view.setTitleWithDuration(type != null ? type : empty, hours, minutes);
        // Finished non-WORK entries keep the duration title but get no subtitle.
        if (!Intrinsics.areEqual(item.getType(), "WORK")) {
          return;
        }

        dateTimeOne = DateUtils.formatTime(start);
        dateTimeTwo = DateUtils.formatTime(stop);
      }

      view.setSubtitle(dateTimeOne, dateTimeTwo);
    }
  }

  @Override
  public int getItemPosition(Object item) {
    TimeSheetEntry entry = (TimeSheetEntry) item;
    // Every item reports position 0, whatever entry is passed.
    return 0;
  }

  public TimeSheetEntryListAdapter(LifecycleOwner lifecycleOwner) {
    super(lifecycleOwner);
    Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
    this.diffCallback = TimeSheetEntry.DiffCallback.INSTANCE;
  }
}
