/*
 * Row holder for one load weight. The constructor finds four text views and forwards item clicks
 * to the list presenter. The LoadWeightFormView methods write the note, docket number, timestamp,
 * and quantity with its unit into those views, hiding the note and docket views when their text is
 * blank.
 */
package app.task.cartage;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.loadweight.contract.LoadWeightFormView;
import app.ui.loadweight.contract.LoadWeightListPresenter;

import kotlin.text.StringsKt;

import nz.tordemex.JobFlow.R;

import org.jetbrains.annotations.NotNull;

/**
 * The view to display a load weight item.
 */
public final class WeightViewHolder extends RecyclerView.ViewHolder
    implements LoadWeightFormView {

    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView noteView;
    public final TextView timeStampView;

    /**
     * The presenter is not stored in a field; only the click listener keeps it, passing the
     * adapter position to loadItem.
     */
    public WeightViewHolder(View view, @NonNull LoadWeightListPresenter listPresenter) {
        super(view);
        titleView = view.findViewById(R.id.textViewTitle);
        subtitleView = view.findViewById(R.id.textViewSubTitle);
        noteView = view.findViewById(R.id.textViewNote);
        timeStampView = view.findViewById(R.id.textViewTimeStamp);

        //view the item
        var itemListener = new View.OnClickListener() {
            @Override public void onClick(View view) {
                listPresenter.loadItem(getAdapterPosition());
            }
        };
        view.setOnClickListener(itemListener);
    }

    @Override public void showNameError(@NotNull String note) {
        // A blank note, such as "" or "  ", hides the note view. Any other note is shown through
        // the note_format string.
        if (StringsKt.isBlank(note)) {
            noteView.setVisibility(View.GONE);
        } else {
            noteView.setVisibility(View.VISIBLE);
            noteView.setText(noteView.getContext().getString(R.string.note_format, note));
        }
    }

    @Override public void showWeightError(@NotNull String subtitle) {
        // The docket number follows the same rule: blank text hides the subtitle view, and
        // anything else is shown through docket_number_format.
        if (StringsKt.isBlank(subtitle)) {
            subtitleView.setVisibility(View.GONE);
        } else {
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setText(subtitleView.getContext().getString(R.string.docket_number_format, subtitle));
        }
    }

    @Override public void showUnitError(@NotNull String dateString) {
        timeStampView.setText(dateString);
    }

    @Override public void showConversionError(@NotNull String unit,
                                              @NotNull String quantity) {
        // The quantity text is parsed as a float. "12.5" is shown through quantity_format together
        // with the unit, while text that is not a number, such as "abc", shows no_weight instead.
        var quantityF = kotlin.text.StringsKt.toFloatOrNull(quantity);
        if (quantityF != null) {
            titleView.setText(titleView.getContext().getString(R.string.quantity_format, quantityF, unit));
        } else {
            titleView.setText(titleView.getContext().getString(R.string.no_weight));
        }
    }
}
