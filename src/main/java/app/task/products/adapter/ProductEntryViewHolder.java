/*
 * Row holder for one product entry under a product summary: it shows the entry's quantity and
 * timestamp. Row taps go to the shared ProductEntryPresenter and delete taps go to a callback,
 * each as the adapter position. The presenter fills the row through setQuantity and setDate, and
 * the holder takes its coroutine context from ViewUtils.
 */
package app.task.products.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.AppCoroutineScope;
import app.common.AppCoroutineScope.ViewUtils;
import app.task.products.ProductEntryPresenter;
import app.task.products.ProductEntryView;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

import org.threeten.bp.Instant;
import org.threeten.bp.ZonedDateTime;

import nz.tordemex.JobFlow.R;

import org.threeten.bp.ZoneId;
import org.threeten.bp.format.DateTimeFormatter;

public final class ProductEntryViewHolder
        extends RecyclerView.ViewHolder
        implements ProductEntryView, AppCoroutineScope {
    public final ProductEntryPresenter presenter;
    public final Function1<Integer, Unit> deleteCallback;
    public final TextView quantityTextView;
    public final TextView timestampTextView;
    public final ImageView deleteButton;
    /**
     * Holds the same view as the inherited itemView; setDate reads the date pattern from its
     * context.
     */
    public final View itemView;
    public ProductEntryViewHolder(
            View view, ProductEntryPresenter presenter,
            Function1<? super Integer, Unit> deleteProductCallback) {
        super(view);
        this.itemView = view;
        this.presenter = presenter;
        // Unchecked cast; the callback is only ever invoked with the Integer adapter position.
        this.deleteCallback = (Function1<Integer, Unit>) deleteProductCallback;
        quantityTextView = (TextView)view.findViewById(R.id.textViewProductEntryQuantity);
        timestampTextView = (TextView)view.findViewById(R.id.textViewProductEntryTimestamp);
        deleteButton = (ImageView)view.findViewById(R.id.imageViewDeleteProductEntry);
        // Both listeners read the position at tap time, so the position follows the row if the
        // list shifts after binding.
        view.setOnClickListener((v) -> this.presenter.onItemClicked(getAdapterPosition()));
        deleteButton.setOnClickListener((v) -> this.deleteCallback.invoke(getAdapterPosition()));
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return ViewUtils.coroutineContext();
    }

    @Override
    public void setQuantity(String quantity, String unit) {
        // quantity must not be null, since length() is called on it. An empty quantity clears the
        // text instead of formatting just the unit: ("2", "kg") fills product_quantity_format,
        // while ("", "kg") leaves the view blank.
        if (quantity.length() > 0) {
            quantityTextView.setText(
                    quantityTextView.getContext()
                            .getString(R.string.product_quantity_format, quantity, unit)
            );
        } else {
            quantityTextView.setText("");
        }
    }

    @Override
    public void setDate(Instant date) {
        // A null date leaves whatever text the timestamp view already holds.
        if (date != null) {
            // The instant is shown in the device's current default zone. The pattern is read from
            // the product_date_format string resource and built again on every call.
            ZonedDateTime localDate = ZonedDateTime.ofInstant(date, ZoneId.systemDefault());
            String dateFormat = itemView.getContext().getString(R.string.product_date_format);
            String formattedDate = localDate.format(DateTimeFormatter.ofPattern(dateFormat));
            timestampTextView.setText(formattedDate);
        }
    }
}
