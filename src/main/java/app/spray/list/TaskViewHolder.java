package app.spray.list;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.spray.contract.InflatedSprayListPresenter;
import app.spray.contract.InflatedSprayView;

import i.s.c.k_2;

import nz.tordemex.JobFlow.R;

/**
 * Row holder for one spray task; clicks on the row are passed to the presenter with the value of
 * z0().
 */
public final class TaskViewHolder extends RecyclerView.a0 implements InflatedSprayView {

    public final InflatedSprayListPresenter presenter;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView holdingPeriodView;

    public TaskViewHolder(View view, InflatedSprayListPresenter listPresenter) {
        super(view);
        // Both arguments must be non-null; k_2.f rejects null here before anything is stored.
        k_2.f(view, "view");
        k_2.f(listPresenter, "listPresenter");
        this.presenter = listPresenter;

        final TextView textViewTitle = view.findViewById(R.id.textViewTitle);
        // Each view id must resolve in the inflated row layout, otherwise construction fails at
        // this check.
        k_2.e(textViewTitle, "view.textViewTitle");
        this.titleView = textViewTitle;

        final TextView textViewSubTitle = view.findViewById(R.id.textViewSubTitle);
        k_2.e(textViewSubTitle, "view.textViewSubTitle");
        this.subtitleView = textViewSubTitle;

        final TextView textViewWithHoldingPeriod = view.findViewById(R.id.textViewWithHoldingPeriod);
        k_2.e(textViewWithHoldingPeriod, "view.textViewWithHoldingPeriod");
        this.holdingPeriodView = textViewWithHoldingPeriod;

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                presenter.onItemClick(z0());
            }
        });
    }

    @Override
    public void setQuantity(String days) {
        k_2.f(days, "days");
        final TextView textView = this.holdingPeriodView;
        View view = g_3;
        k_2.e(view, "itemView");
        Context context = view.getContext();
        final String string = context.getString(R.string.withholding_period_format, days);
        textView.setText(string);
    }

    @Override
    public void setName(String paddocks) {
        k_2.f(paddocks, "paddocks");
        final TextView textView = this.titleView;
        View view = g_3;
        k_2.e(view, "itemView");
        Context context = view.getContext();
        final String string = context.getString(R.string.paddock_format, paddocks);
        textView.setText(string);
    }

    @Override
    public void setPrice(String waterUsed) {
        k_2.f(waterUsed, "waterUsed");
        final TextView textView = this.subtitleView;
        View view = g_3;
        k_2.e(view, "itemView");
        final Context context = view.getContext();
        final String string = context.getString(R.string.water_used_format, waterUsed);
        textView.setText(string);
    }
}
