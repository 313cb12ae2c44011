/*
 * Holds one spray product row's views and implements SprayProductItemView for that row. The
 * constructor looks up the name, quantity and delete views once. It also wires a row click that
 * asks the list presenter to load the item at this holder's position. The presenter's binding then
 * pushes text and a delete callback in through the setters.
 */
package app.spray.view.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.spray.view.SprayProductItemView;
import app.spray.view.SprayProductListPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import nz.tordemex.JobFlow.R;

import org.jetbrains.annotations.NotNull;

public final class SprayProductViewHolder
        extends RecyclerView.ViewHolder
        implements SprayProductItemView {
    public final TextView nameTextView;
    public final TextView quantityTextView;
    public final ImageView deleteButton;
    public final SprayProductListPresenter listPresenter;

    @Override
    public void setName(@NotNull String name) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        this.nameTextView.setText(name);
    }

    @Override
    public void setQuantityAndUnit(@NotNull String quantity, @NotNull String unit) {
        Intrinsics.checkParameterIsNotNull(quantity, "quantity");
        Intrinsics.checkParameterIsNotNull(unit, "unit");
        TextView quantityView = this.quantityTextView;
        // The quantity and the unit fill the product_quantity_format string resource in that
        // order. The row's own context is used, so the resources match its configuration.
        Context context = quantityView.getContext();
        Object[] formatArgs = new Object[]{quantity, unit};
        String text = context.getString(R.string.product_quantity_format, formatArgs);
        quantityView.setText(text);
    }

    @Override
    public void setDeleteClickListener(@NotNull Function0<Unit> action) {
        Intrinsics.checkParameterIsNotNull(action, "action");
        // A view holds only one click listener, so each call replaces the listener from the
        // previous bind.
        this.deleteButton.setOnClickListener((View.OnClickListener)(new SprayProductDeleteClickListener(action)));
    }

    public SprayProductViewHolder(@NotNull View view, @NotNull SprayProductListPresenter listPresenter) {
        super(view);
        this.listPresenter = listPresenter;
        View root = this.itemView;
        TextView textView = (TextView)root.findViewById(R.id.textViewProductName);
        // Throws at construction if the layout lacks this view, instead of failing later on the
        // first bind.
        Intrinsics.checkExpressionValueIsNotNull(textView, "view.textViewProductName");
        this.nameTextView = textView;
        root = this.itemView;
        textView = (TextView)root.findViewById(R.id.textViewProductQuantity);
        Intrinsics.checkExpressionValueIsNotNull(textView, "view.textViewProductQuantity");
        this.quantityTextView = textView;
        root = this.itemView;
        ImageView imageView = (ImageView)root.findViewById(R.id.imageButtonDeleteItem);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "view.imageButtonDeleteItem");
        this.deleteButton = imageView;
        root = this.itemView;
        root.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The position is read at click time, so it follows the row after items above it
                // have been inserted or removed.
                listPresenter.loadItem(SprayProductViewHolder.this.getAdapterPosition());
            }
        }));
    }
}
