/*
 * Binds a plain row's title and subtitle without reformatting the title, and sends row clicks to a
 * JobPropertyPresenter by adapter position.
 */
package app.spray.ui.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.spray.contract2.JobPropertyPresenter;
import app.spray.contract2.ProductItemView;

import java.util.Arrays;

import nz.tordemex.JobFlow.R;

public final class SprayPlainHolder extends RecyclerView.ViewHolder implements ProductItemView {
    public final JobPropertyPresenter listPresenter;
    public final TextView titleView;
    public final TextView subtitleView;

    public SprayPlainHolder(View view, JobPropertyPresenter listPresenter) {
        super(view);
        this.listPresenter = listPresenter;
        titleView = (TextView) view.findViewById(R.id.textViewTitle);
        subtitleView = (TextView) view.findViewById(R.id.textViewSubTitle);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current adapter position is reported at click time. If the holder is not
                // bound, the value is RecyclerView.NO_POSITION.
                SprayPlainHolder.this.listPresenter.onItemClick(getAdapterPosition());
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
        // The resource is filled with a copy of the given varargs as its format arguments before
        // being set on the subtitle.
        view.setText(view.getContext().getString(resId, Arrays.copyOf(args, args.length)));
    }
}
