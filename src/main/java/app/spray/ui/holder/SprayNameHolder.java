/*
 * Binds a spray row whose title wraps the given name in the spray_name string resource. The
 * subtitle text is set as given or from a resource, and clicks are forwarded to a
 * SprayToolListPresenter.
 */
package app.spray.ui.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.spray.contract2.ProductItemView;
import app.spray.contract2.SprayToolListPresenter;

import java.util.Arrays;

import nz.tordemex.JobFlow.R;

public final class SprayNameHolder extends RecyclerView.ViewHolder implements ProductItemView {
    public final SprayToolListPresenter listPresenter;
    public final TextView titleView;
    public final TextView subtitleView;

    public SprayNameHolder(View view, SprayToolListPresenter listPresenter) {
        super(view);
        this.listPresenter = listPresenter;
        titleView = (TextView) view.findViewById(R.id.textViewTitle);
        subtitleView = (TextView) view.findViewById(R.id.textViewSubTitle);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter position is looked up on each click. It is RecyclerView.NO_POSITION
                // when the holder is detached from the adapter.
                SprayNameHolder.this.listPresenter.onItemClick(getAdapterPosition());
            }
        });
    }

    @Override
    public void showTitle(String name) {
        TextView titleView = this.titleView;
        // The raw name is the format argument of R.string.spray_name, so the shown title is the
        // resource text with the name filled in, not the name alone.
        titleView.setText(titleView.getContext().getString(R.string.spray_name, name));
    }

    @Override
    public void showSubtitle(String content) {
        subtitleView.setText(content);
    }

    @Override
    public void showFormattedSubtitle(int resId, Object... args) {
        TextView view = subtitleView;
        // The subtitle resource is formatted with a copy of the varargs, used as its format
        // arguments.
        view.setText(view.getContext().getString(resId, Arrays.copyOf(args, args.length)));
    }
}
