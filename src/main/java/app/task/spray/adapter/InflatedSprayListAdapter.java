/*
 * Binds paged InflatedSpray items to spray rows, showing each spray's name, price and quantity as
 * text. Change detection uses InflatedSpray's shared DiffCallback, set once in the field
 * initializer.
 */
package app.task.spray.adapter;

import androidx.lifecycle.LifecycleOwner;

import androidx.recyclerview.widget.DiffUtil;

import app.base.mvp.BasePagedBinder;

import app.spray.contract.InflatedSprayListPresenter;
import app.spray.contract.InflatedSprayView;

import app.ui.base.BindableHolder;

import kotlin.jvm.internal.Intrinsics;

import nz.tordemex.jobflow.data.job.model.InflatedSpray;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class InflatedSprayListAdapter
        extends BasePagedBinder<InflatedSpray, InflatedSprayView>
        implements InflatedSprayListPresenter {
    @NotNull
    public final DiffUtil.ItemCallback<InflatedSpray> diffCallback = InflatedSpray.DiffCallback.INSTANCE;

    @Override
    public int getItemPosition(InflatedSpray o) {
        InflatedSpray item = (InflatedSpray) o;
        return 0;
    }

    @Override
    public void bindItem(@Nullable InflatedSpray o,
                         @NotNull InflatedSprayView holder,
                         int position) {
        InflatedSpray item = (InflatedSpray) o;
        InflatedSprayView view = (InflatedSprayView)holder;
        Intrinsics.checkParameterIsNotNull(view, "view");
        // Fields are cleared first, as a null value gets no setter call below, so no recycled row keeps the previous
        // item's value for it.
        if (item != null) {
            view.setName("");
            view.setPrice("");
            view.setQuantity("");
            // Only non-null spray fields reach a setter. For a null name, price or quantity, the
            // blank written just above is what the row shows.
            if (item.getSpray().getName() != null) {
                String name = item.getSpray().getName();
                view.setName(name == null ? "" : name);
            }

            if (item.getSpray().getPrice() != null) {
                Double price = item.getSpray().getPrice();
                String strPrice;
                // String.valueOf gives Double's own text form, so a price of 12.5 shows as "12.5"
                // and 12 shows as "12.0". No currency symbol or rounding is applied.
                if (price == null || (strPrice = String.valueOf(price)) == null) {
                    strPrice = "";
                }

                view.setPrice(strPrice);
            }

            if (item.getSpray().getQuantity() != null) {
                Double quantity = item.getSpray().getQuantity();
                String strQuantity;
                // Quantity follows the same formatting as price, so a quantity of 3 shows as
                // "3.0".
                if (quantity == null || (strQuantity = String.valueOf(quantity)) == null) {
                    strQuantity = "";
                }

                view.setQuantity(strQuantity);
            }
        }

    }

    @Override
    @NotNull
    public DiffUtil.ItemCallback<InflatedSpray> getDiffCallback() {
        return this.diffCallback;
    }

    public InflatedSprayListAdapter(@NotNull LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }
}
