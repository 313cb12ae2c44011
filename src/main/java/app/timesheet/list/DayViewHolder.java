/*
 * Row view for one day of the time sheet. It shows the date, an optional total time and optional
 * clock and lock icons. The presenter switches each of these on or off through the
 * TimeSheetDayView methods, and a tap on the row is reported as onItemClick with the row position.
 */
package app.timesheet.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.timesheet.presenter.TimeSheetDayView;
import app.timesheet.presenter.TimeSheetPresenter;

import kotlin.jvm.internal.Intrinsics;

import nz.tordemex.JobFlow.R;

public final class DayViewHolder extends RecyclerView.ViewHolder implements TimeSheetDayView {

  public final TimeSheetPresenter presenter;
  public final TextView dateText;
  public final TextView timeText;
  public final ImageView clockIcon;
  public final ImageView lockIcon;

  public void hideLockIcon() {
    ImageView view = this.lockIcon;
    Intrinsics.checkNotNullExpressionValue(view, "lockIcon");
    // 8 is View.GONE, so the icon takes no space in the layout; the 0 in the show methods is
    // View.VISIBLE.
    view.setVisibility(8);
  }

  public void hideClockIcon() {
    ImageView view = this.clockIcon;
    Intrinsics.checkNotNullExpressionValue(view, "clockIcon");
    view.setVisibility(8);
  }

  public void hideTimeText() {
    TextView view = this.timeText;
    Intrinsics.checkNotNullExpressionValue(view, "timeTextView");
    view.setVisibility(8);
  }

  /**
   * Sets only the text and not the visibility, so a hidden time stays hidden until showTimeText is
   * called.
   */
  public void setTime(String time) {
    Intrinsics.checkNotNullParameter(time, "time");
    TextView view = this.timeText;
    Intrinsics.checkNotNullExpressionValue(view, "timeTextView");
    view.setText(time);
  }

  public void showLockIcon() {
    ImageView view = this.lockIcon;
    Intrinsics.checkNotNullExpressionValue(view, "lockIcon");
    view.setVisibility(0);
  }

  public void showClockIcon() {
    ImageView view = this.clockIcon;
    Intrinsics.checkNotNullExpressionValue(view, "clockIcon");
    view.setVisibility(0);
  }

  public void showTimeText() {
    TextView view = this.timeText;
    Intrinsics.checkNotNullExpressionValue(view, "timeTextView");
    view.setVisibility(0);
  }

  public void setDate(String date) {
    Intrinsics.checkNotNullParameter(date, "date");
    TextView view = this.dateText;
    Intrinsics.checkNotNullExpressionValue(view, "dateTextView");
    view.setText(date);
  }

  public DayViewHolder(View view, TimeSheetPresenter listPresenter) {
    super(view);
    Intrinsics.checkNotNullParameter(view, "view");
    Intrinsics.checkNotNullParameter(listPresenter, "listPresenter");
    presenter = listPresenter;
    // Each lookup runs once per holder; the show, hide and set methods reuse these references.
    dateText = (TextView) view.findViewById(R.id.textViewDate);
    timeText = (TextView) view.findViewById(R.id.textViewTotalTime);
    clockIcon = (ImageView) view.findViewById(R.id.imageViewClockIcon);
    lockIcon = (ImageView) view.findViewById(R.id.imageViewLockIcon);
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        DayViewHolder host = DayViewHolder.this;
        // The position can be RecyclerView.NO_POSITION, which is -1, when the row is not bound; it
        // is passed on unchanged.
        host.presenter.onItemClick(host.getAdapterPosition());
      }
    });
  }
}
