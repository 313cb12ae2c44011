/*
 * Adapter for the time sheet's list of days. It inflates one row per day and hands each row's
 * binding to TimeSheetPresenter.bindDay, with the date at that position.
 */
package app.timesheet.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.timesheet.presenter.TimeSheetPresenter;

import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.LocalDate;

import nz.tordemex.JobFlow.R;

public final class DayListAdapter extends RecyclerView.Adapter {

  public final TimeSheetPresenter presenter;

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    DayViewHolder dayHolder = (DayViewHolder) holder;
    Intrinsics.checkNotNullParameter(dayHolder, "holder");
    TimeSheetPresenter presenter = this.presenter;
    presenter.bindDay((LocalDate) presenter.getDays().get(position), dayHolder, position);
  }

  @Override
  public int getItemCount() {
    // Always seven rows, so presenter.getDays() must hold at least seven dates or the get in
    // onBindViewHolder throws.
    return 7;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_time_sheet, parent, false);
    Intrinsics.checkNotNullExpressionValue(view, "view");
    TimeSheetPresenter presenter = this.presenter;
    // Each holder gets the same presenter, so taps on its row reach onItemClick.
    return new DayViewHolder(view, presenter);
  }

  public DayListAdapter(TimeSheetPresenter listPresenter) {
    super();
    Intrinsics.checkNotNullParameter(listPresenter, "listPresenter");
    presenter = listPresenter;
  }
}
