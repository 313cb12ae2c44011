/*
 * Binds a product row's title and subtitle and forwards clicks on the row to a ProductPresenter.
 * The presenter fills the row through the show methods.
 */
package app.spray.ui.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.spray.contract2.ProductItemView;
import app.spray.contract2.ProductPresenter;

import java.util.Arrays;

import nz.tordemex.JobFlow.R;

public final class SprayItemHolder extends RecyclerView.ViewHolder implements ProductItemView {
    public final ProductPresenter listPresenter;
    public final TextView titleView;
    public final TextView subtitleView;

    public SprayItemHolder(View view, ProductPresenter listPresenter) {
        super(view);
        this.listPresenter = listPresenter;
        titleView = (TextView) view.findViewById(R.id.textViewTitle);
        subtitleView = (TextView) view.findViewById(R.id.textViewSubTitle);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is taken at click time, so moved rows report their current slot. A
                // row that is not bound reports RecyclerView.NO_POSITION.
                SprayItemHolder.this.listPresenter.onItemClick(getAdapterPosition());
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
        // The string resource is formatted with a copy of the varargs array. For example, a "%1$d
        // items" resource with args (3) shows "3 items".
        view.setText(view.getContext().getString(resId, Arrays.copyOf(args, args.length)));
    }
}
