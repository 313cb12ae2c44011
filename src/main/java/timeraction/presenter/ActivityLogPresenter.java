/*
 * Binds activity-log rows of a paged list to TaskView rows. Each item yields a heading built from
 * its state and reason, either its notes or a progress indicator, the raw state as its title, and
 * its creation time formatted in the device's time zone.
 */
package timeraction.presenter;

import app.common.DateUtils;
import app.base.mvp.BasePagedBinder;
import app.job.contract.ActivityLogListView;
import app.job.contract.TaskView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.threeten.bp.Instant;
import org.threeten.bp.ZonedDateTime;

import nz.tordemex.jobflow.data.job.model.ActivityLog;
import nz.tordemex.jobflow.data.job.model.InflatedActivityLog;

public final class ActivityLogPresenter extends BasePagedBinder<InflatedActivityLog, TaskView>
    implements ActivityLogListView {
  public final DiffUtil.ItemCallback<InflatedActivityLog> diffCallback = InflatedActivityLog.DiffCallback.INSTANCE;

  public ActivityLogPresenter(LifecycleOwner lifecycleOwner) {
    super(lifecycleOwner);
  }

  @Override public int getItemPosition(InflatedActivityLog item) {
    return 0;
  }

  @Override public DiffUtil.ItemCallback<InflatedActivityLog> getDiffCallback() {
    return diffCallback;
  }

  @Override public void bindItem(InflatedActivityLog item, TaskView view, int position) {
    if (item != null) {
      ActivityLog activityLog = item.getActivityLog();
      String state = activityLog.getState();
      String str = null;
      // The state is capitalized for the heading. For example, state "paused" with reason "lunch"
      // gives "Paused: lunch", and with no reason just "Paused".
      String activityLogCrumb = state != null ? StringsKt.capitalize(state) : null;
      String reason = activityLog.getReason();
      boolean empty;
      if (reason != null && reason.length() != 0) {
        empty = false;
      } else {
        empty = true;
      }
      if (empty) {
        str = activityLogCrumb;
      } else {
        StringBuilder sb = new StringBuilder();
        sb.append(activityLogCrumb);
        sb.append(": ");
        sb.append(activityLog.getReason());
        str = sb.toString();
      }
      if (str != null && str.length() != 0) {
        empty = false;
      } else {
        empty = true;
      }
      // showNotes is called only when the heading is non-empty; no hide call is made otherwise.
      if (!empty) {
        view.showNotes(str);
      }
      String notes = activityLog.getNotes();
      boolean notesEmpty;
      if (notes != null && notes.length() != 0) {
        notesEmpty = false;
      } else {
        notesEmpty = true;
      }
      // Non-empty notes hide the progress indicator and are shown through showAddress. Empty or
      // null notes show the progress indicator instead.
      if (!notesEmpty) {
        view.hideProgress();
        String notes2 = activityLog.getNotes();
        Intrinsics.checkNotNull(notes2);
        view.showAddress(notes2);
      } else {
        view.showProgress();
      }
      // The title uses the raw state, not the capitalized form, and an empty string when the state
      // is null.
      view.showTitle(activityLog.getState() != null ? activityLog.getState() : "");
      ZonedDateTime date = null;
      Instant createdAt =
          activityLog.getCreatedAt();
      if (createdAt != null) {
        // The Instant is converted to the device's default zone before formatting. A null
        // createdAt leaves the status untouched.
        date = ZonedDateTime.ofInstant(createdAt, org.threeten.bp.ZoneId.systemDefault());
      }
      if (date != null) {
        view.showStatus(DateUtils.formatDateTime(date));
      }
    }
  }
}
