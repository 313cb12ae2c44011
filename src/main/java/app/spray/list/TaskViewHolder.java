/*
 * RecyclerView row holder for one spray entry, which the presenter fills through the three
 * setters. The constructor looks up the title, subtitle and withholding-period text views once,
 * fails fast if any id is absent from the layout, and routes row clicks to the presenter. Each
 * setter formats its argument into a string resource using the row's context and writes the result
 * to one text view.
 */
package app.spray.list;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.spray.contract.InflatedSprayListPresenter;
import app.spray.contract.InflatedSprayView;

import kotlin.jvm.internal.Intrinsics;

import nz.tordemex.JobFlow.R;

/**
 * Row holder for one spray task; clicks on the row are passed to the presenter with the value of
 * getAdapterPosition().
 */
public final class TaskViewHolder extends RecyclerView.ViewHolder implements InflatedSprayView {

    public final InflatedSprayListPresenter presenter;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView holdingPeriodView;

    public TaskViewHolder(View view, InflatedSprayListPresenter listPresenter) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(listPresenter, "listPresenter");
        this.presenter = listPresenter;

        final TextView textViewTitle = view.findViewById(R.id.textViewTitle);
        // findViewById returns null for an id missing from this layout; the check turns that into
        // an exception at construction rather than at bind time.
        Intrinsics.checkNotNullExpressionValue(textViewTitle, "view.textViewTitle");
        this.titleView = textViewTitle;

        final TextView textViewSubTitle = view.findViewById(R.id.textViewSubTitle);
        Intrinsics.checkNotNullExpressionValue(textViewSubTitle, "view.textViewSubTitle");
        this.subtitleView = textViewSubTitle;

        final TextView textViewWithHoldingPeriod = view.findViewById(R.id.textViewWithHoldingPeriod);
        Intrinsics.checkNotNullExpressionValue(textViewWithHoldingPeriod, "view.textViewWithHoldingPeriod");
        this.holdingPeriodView = textViewWithHoldingPeriod;

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The position is read at click time, not captured at construction, so it follows
                // the row after inserts or moves. It can be RecyclerView.NO_POSITION (-1) while
                // updates are pending, and it is passed on as is.
                presenter.loadItem(getAdapterPosition());
            }
        });
    }

    @Override
    public void setQuantity(String days) {
        Intrinsics.checkNotNullParameter(days, "days");
        // The days string is formatted with withholding_period_format and shown in the
        // withholding-period view.
        final TextView textView = this.holdingPeriodView;
        View view = itemView;
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        Context context = view.getContext();
        final String string = context.getString(R.string.withholding_period_format, days);
        textView.setText(string);
    }

    @Override
    public void setName(String paddocks) {
        Intrinsics.checkNotNullParameter(paddocks, "paddocks");
        // The paddocks string goes to the title view via paddock_format.
        final TextView textView = this.titleView;
        View view = itemView;
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        Context context = view.getContext();
        final String string = context.getString(R.string.paddock_format, paddocks);
        textView.setText(string);
    }

    @Override
    public void setPrice(String waterUsed) {
        Intrinsics.checkNotNullParameter(waterUsed, "waterUsed");
        // The waterUsed string goes to the subtitle view via water_used_format.
        final TextView textView = this.subtitleView;
        View view = itemView;
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        final Context context = view.getContext();
        final String string = context.getString(R.string.water_used_format, waterUsed);
        textView.setText(string);
    }
}
