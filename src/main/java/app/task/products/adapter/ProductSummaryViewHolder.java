/*
 * Row holder for one product summary in the task products list: it shows the product's name,
 * quantity and estimate, plus an expand arrow. Row taps go to the shared ProductEntryPresenter and
 * add-entry taps go to a callback, each as the adapter position. The presenter sets each field
 * through the ProductSummaryView methods; setExpanded turns the arrow and shows or hides it.
 */
package app.task.products.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.AppCoroutineScope;
import app.common.AppCoroutineScope.ViewUtils;
import app.task.products.ProductEntryPresenter;
import app.task.products.ProductSummaryView;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import nz.tordemex.JobFlow.R;

public final class ProductSummaryViewHolder
    extends RecyclerView.ViewHolder
    implements ProductSummaryView, AppCoroutineScope
{
    public final ProductEntryPresenter presenter;
    public final Function1<Integer,Unit> addProductCallback;
    public final TextView quantityTextView;
    public final TextView estimateTextView;
    public final TextView nameTextView;
    public final Button addEntryButton;
    public final ImageView expandButton;
    /**
     * Holds the same view as the inherited itemView.
     */
    public final View itemView;
    public ProductSummaryViewHolder(View view, ProductEntryPresenter presenter, Function1<? super Integer, Unit> addProductCallback) {
        super(view);
        this.itemView = view;
        this.presenter = presenter;
        // Unchecked cast; the callback is only ever invoked with the Integer adapter position.
        this.addProductCallback = (Function1<Integer, Unit>) addProductCallback;
        quantityTextView = (TextView)view.findViewById(R.id.textViewProductSummaryQuantity);
        estimateTextView = (TextView)view.findViewById(R.id.textViewProductEstimate);
        nameTextView = (TextView)view.findViewById(R.id.textViewProductSummaryName);
        addEntryButton = (Button)view.findViewById(R.id.buttonProductSummaryAddEntry);
        expandButton = (ImageView)view.findViewById(R.id.imageViewExpandProductSummary);
        // Both listeners read the position at tap time, so a tap reports the row's current place
        // in the list.
        view.setOnClickListener((v) -> this.presenter.onItemClicked(getAdapterPosition()));
        addEntryButton.setOnClickListener((v) -> this.addProductCallback.invoke(getAdapterPosition()));
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return ViewUtils.coroutineContext();
    }

    @Override
    public void setName(String name) {
        nameTextView.setText(name);
    }

    @Override
    public void setQuantity(String quantity, String unit) {
        // quantity must not be null. An empty quantity clears the text, so ("", "kg") shows
        // nothing, while ("3", "kg") is formatted with product_quantity_format.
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
    public void setEstimate(String estimate) {
        // A missing or blank estimate hides the label
        boolean isBlank = true;
        if (estimate != null) {
            // Kotlin's isBlank is true for empty or whitespace-only text, so "  " hides the label
            // just as null does.
            isBlank = StringsKt.isBlank(estimate);
        }
        if (isBlank) {
            // 8 is View.GONE, so the hidden label takes no layout space; the 0 below is
            // View.VISIBLE.
            estimateTextView.setVisibility(8);
            estimateTextView.setText("");
        } else {
            estimateTextView.setVisibility(0);
            estimateTextView.setText(
                    estimateTextView.getContext()
                            .getString(
                            R.string.product_estimate_label, estimate
                    )
            );
        }
    }

    @Override
    public void setExpanded(boolean isExpanded, boolean hasChildren) {
        float rotation;
        if (isExpanded) {
            // The arrow turns half a turn when expanded and goes back to 0 when collapsed, so one
            // image serves both states.
            rotation = 180.0F;
        } else {
            rotation = 0.0F;
        }
        expandButton.setRotation(rotation);
        // The arrow is View.VISIBLE (0) only when hasChildren is true, and View.GONE (8)
        // otherwise. A summary with no entries shows no arrow even if isExpanded is true.
        expandButton.setVisibility(hasChildren ? 0 : 8);
    }
}
