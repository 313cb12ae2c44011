package app.timesheet.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.timesheet.presenter.TimeSheetPresenter;

import i.s.c.k_2;

import n.a.a.f_2;

import nz.tordemex.JobFlow.R;

/**
 * Adapter for the week grid; each row's content and clicks are handed to the presenter.
 */
public final class DayListAdapter extends RecyclerView.e_2 {

  public final TimeSheetPresenter presenter;

  @Override
  public void e(RecyclerView.a0 holder, int position) {
    DayViewHolder dayHolder = (DayViewHolder) holder;
    k_2.f(dayHolder, "holder");
    TimeSheetPresenter presenter = this.presenter;
    // The position indexes straight into the presenter's day list, so that list must hold at least
    // seven entries.
    presenter.bindDay((f_2) presenter.getDays().get(position), dayHolder, position);
  }

  @Override
  public int b() {
    // Row count is fixed at seven, independent of how many days the presenter holds.
    return 7;
  }

  @Override
  public RecyclerView.a0 f(ViewGroup parent, int viewType) {
    k_2.f(parent, "parent");
    // The parent is passed for layout params but attachToRoot is false, since the RecyclerView
    // attaches the row itself.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_time_sheet, parent, false);
    k_2.e(view, "view");
    TimeSheetPresenter presenter = this.presenter;
    return new DayViewHolder(view, presenter);
  }

  public DayListAdapter(TimeSheetPresenter listPresenter) {
    super();
    k_2.f(listPresenter, "listPresenter");
    presenter = listPresenter;
  }
}
