/*
 * Binds one list row's title and subtitle text views and reports a click on the row to a
 * ResourcePresenter. The presenter drives the row through the three show methods.
 */
package app.spray.ui.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.spray.contract2.ProductItemView;
import app.spray.contract2.ResourcePresenter;

import java.util.Arrays;

import nz.tordemex.JobFlow.R;

public final class SprayDetailHolder extends RecyclerView.ViewHolder implements ProductItemView {
    public final ResourcePresenter listPresenter;
    public final TextView titleView;
    public final TextView subtitleView;

    public SprayDetailHolder(View view, ResourcePresenter listPresenter) {
        super(view);
        this.listPresenter = listPresenter;
        titleView = (TextView) view.findViewById(R.id.textViewTitle);
        subtitleView = (TextView) view.findViewById(R.id.textViewSubTitle);
        // The position is read when the click happens, not when the row is built. So it follows
        // the row's current adapter slot, and it can be RecyclerView.NO_POSITION if the row is not
        // bound.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SprayDetailHolder.this.listPresenter.onItemClick(getAdapterPosition());
            }
        });
    }

    @Override
    public void showTitle(String name) {
        titleView.setText(name);
    }

    @Override
    public void showSubtitle(String content) {
        subtitleView.setText(content);
    }

    @Override
    public void showFormattedSubtitle(int resId, Object... args) {
        TextView view = subtitleView;
        // The varargs are passed as the format arguments of the string resource. For example, a
        // resource like "%1$s ha" with args ("12") shows "12 ha".
        view.setText(view.getContext().getString(resId, Arrays.copyOf(args, args.length)));
    }
}
