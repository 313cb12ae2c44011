package timeraction.presenter;

import app.common.DateUtils;
import app.base.mvp.BasePagedBinder;
import app.job.contract.ActivityLogListView;
import app.job.contract.TaskView;

import e.p.l_2;
import e.t.b.q;

import i.s.c.k_2;
import i.x.f_2;

import n.a.a.e_2;
import n.a.a.t;

import nz.tordemex.jobflow.data.job.model.ActivityLog;
import nz.tordemex.jobflow.data.job.model.InflatedActivityLog;

/**
 * Binds one activity-log entry to a TaskView row; every row uses a single item type and a shared
 * diff callback.
 */
public final class ActivityLogPresenter extends BasePagedBinder<InflatedActivityLog, TaskView>
    implements ActivityLogListView {
  public final q.e_2<InflatedActivityLog> diffCallback = InflatedActivityLog.DiffCallback.INSTANCE;

  public ActivityLogPresenter(l_2 lifecycleOwner) {
    super(lifecycleOwner);
  }

  @Override public int getItemType(InflatedActivityLog item) {
    return 0;
  }

  @Override public q.e_2<InflatedActivityLog> getDiffCallback() {
    return diffCallback;
  }

  /**
   * A null item binds nothing, so a recycled view keeps whatever it last showed.
   */
  @Override public void bind(InflatedActivityLog item, TaskView view, int position) {
    if (item != null) {
      ActivityLog activityLog = item.getActivityLog();
      String state = activityLog.getState();
      String str = null;
      String activityLogCrumb = state != null ? f_2.a(state) : null;
      String reason = activityLog.getReason();
      boolean empty;
      if (reason != null && reason.length() != 0) {
        empty = false;
      } else {
        empty = true;
      }
      if (empty) {
        // With no reason the line is just the crumb; otherwise "crumb: reason", and a null crumb
        // prints as "null: reason".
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
      // showNotes is skipped when the line is empty, so the previous text stays on a reused view.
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
      // Notes go to showAddress and hide the progress indicator; with no notes the progress
      // indicator is shown.
      if (!notesEmpty) {
        view.hideProgress();
        String notes2 = activityLog.getNotes();
        k_2.d(notes2);
        view.showAddress(notes2);
      } else {
        view.showProgress();
      }
      // A null state shows an empty title rather than null.
      view.showTitle(activityLog.getState() != null ? activityLog.getState() : "");
      t date = null;
      e_2 createdAt =
          activityLog.getCreatedAt();
      // The timestamp is converted only when createdAt is present; otherwise showStatus is not
      // called at all.
      if (createdAt != null) {
        date = t.O(createdAt, n.a.a.q.t());
      }
      if (date != null) {
        view.showStatus(DateUtils.formatDateTime(date));
      }
    }
  }
}
