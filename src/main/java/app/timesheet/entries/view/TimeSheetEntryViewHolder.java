/*
 * Row view for one time sheet entry. It holds the title and subtitle text views and fills them
 * from string resources when the adapter calls its setters. A tap on the row becomes a loadItem
 * call on the list presenter with the row's adapter position.
 */
package app.timesheet.entries.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.timesheet.entries.TimeSheetEntryListPresenter;
import app.timesheet.entries.TimeSheetEntryView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import nz.tordemex.JobFlow.R;

public final class TimeSheetEntryViewHolder extends RecyclerView.ViewHolder implements TimeSheetEntryView {

  public final TimeSheetEntryListPresenter presenter;
  public final TextView titleText;
  public final TextView subtitleText;

  @Override
  public void setTitleWithDuration(String type, long hours, long minutes) {
    Intrinsics.checkNotNullParameter(type, "type");
    TextView title = this.titleText;
    Intrinsics.checkNotNullExpressionValue(title, "titleTextView");
    View itemView = this.itemView;
    Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
    Context context = itemView.getContext();
    // Example: OVERTIME_WORK becomes overtime work, then Overtime work after capitalize; the
    // format resource receives that text, the hours and the minutes in that order.
    String lowerType = StringsKt.replace(type, "_", " ", false).toLowerCase();
    Intrinsics.checkNotNullExpressionValue(lowerType, "(this as java.lang.String).toLowerCase()");
    Object[] args = new Object[]{StringsKt.capitalize(lowerType), hours, minutes};
    String text = context.getString(R.string.time_sheet_entry_title_format, args);
    title.setText(text);
  }

  @Override
  public void setUnfinishedTitle(String title) {
    Intrinsics.checkNotNullParameter(title, "title");
    TextView titleView = this.titleText;
    Intrinsics.checkNotNullExpressionValue(titleView, "titleTextView");
    View itemView = this.itemView;
    Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
    Context context = itemView.getContext();
    // The unfinished format receives the type as given, not the lowercased form used for finished
    // titles.
    String text = context.getString(R.string.time_sheet_entry_unfinished_title_format, title);
    titleView.setText(text);
  }

  @Override
  public void setSubtitle(String dateTimeOne, String dateTimeTwo) {
    Intrinsics.checkNotNullParameter(dateTimeOne, "dateTimeOne");
    // A null second time means an open entry, which is shown as one time; otherwise both times go
    // into the range resource.
    if (dateTimeTwo == null) {
      TextView subtitle = this.subtitleText;
      Intrinsics.checkNotNullExpressionValue(subtitle, "subtitleTextView");
      subtitle.setText(dateTimeOne);
    } else {
      TextView subtitle = this.subtitleText;
      Intrinsics.checkNotNullExpressionValue(subtitle, "subtitleTextView");
      View itemView = this.itemView;
      Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
      Context context = itemView.getContext();
      String text = context.getString(R.string.time_sheet_entry_time_range, dateTimeOne, dateTimeTwo);
      subtitle.setText(text);
    }
  }

  public TimeSheetEntryViewHolder(View view, TimeSheetEntryListPresenter listPresenter) {
    super(view);
    Intrinsics.checkNotNullParameter(view, "view");
    Intrinsics.checkNotNullParameter(listPresenter, "listPresenter");
    this.presenter = listPresenter;
    // The views are looked up once here, and the setters reuse them on every rebind.
    this.titleText = (TextView) view.findViewById(R.id.textViewTitle);
    this.subtitleText = (TextView) view.findViewById(R.id.textViewSubTitle);
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        TimeSheetEntryViewHolder host = TimeSheetEntryViewHolder.this;
        // getAdapterPosition can be RecyclerView.NO_POSITION, which is -1, when the row is not
        // bound to a position; loadItem receives it unchanged.
        host.presenter.loadItem(host.getAdapterPosition());
      }
    });
  }
}
