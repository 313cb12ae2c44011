/*
 * Paged binder for product rows: bindItem shows the product name as the title and picks one of
 * four string resources for the subtitle. The choice depends on whether an estimated quantity is
 * set and whether the transaction type is BUY. Every row uses view type 0 and the DiffUtil
 * callback from InflatedProduct.
 */
package app.spray.presenter;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import app.base.mvp.BasePagedBinder;
import app.spray.contract2.ProductItemView;
import app.spray.contract2.ProductPresenter;
import app.ui.base.BindableHolder;

import java.util.Locale;

import nz.tordemex.JobFlow.R;
import nz.tordemex.jobflow.data.job.model.InflatedProduct;

public final class ProductAdapter extends BasePagedBinder implements ProductPresenter {
    public final DiffUtil.ItemCallback<InflatedProduct> diffCallback = InflatedProduct.DiffCallback.INSTANCE;

    public ProductAdapter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
    }

    @Override
    public void bindItem(final Object item, final BindableHolder view, final int position) {
        final ProductItemView itemView = (ProductItemView) view;
        Intrinsics.checkNotNullParameter(itemView, "view");
        final InflatedProduct it = (InflatedProduct) item;
        if (it != null) {
            final String name = it.getProduct().getName();
            // A null or blank name leaves showTitle uncalled; the subtitle is still set.
            if (name == null || kotlin.text.StringsKt.isBlank(name)) {

            } else {
                final String name2 = it.getProduct().getName();
                if (name2 != null) {
                    itemView.showTitle(name2);
                } else {
                    itemView.showTitle("");
                }
            }
            final Double quantity = it.getProduct().getEstimatedQuantity();
            final String unit = it.getProduct().getUnit();
            String unitValue = "";
            if (unit != null) {
                final Locale locale = Locale.ROOT;
                Intrinsics.checkNotNullExpressionValue(locale, "Locale.ROOT");
                // Locale.ROOT keeps the lower-casing independent of the device language;
                // capitalize then upper-cases the first letter, so "LITRES" becomes "Litres".
                final String lowerCase = unit.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "(this as java.lang.String).toLowerCase(locale)");
                unitValue = kotlin.text.StringsKt.capitalize(lowerCase);
            }
            // areEqual tolerates a null transaction type, which counts as not BUY.
            final boolean buy = Intrinsics.areEqual(it.getProduct().getTransactionType(), "BUY");
            // Null, zero and negative quantities all take the no-estimate branch.
            if (quantity != null && quantity > 0.0) {
                int resourceId;
                if (buy) {
                    resourceId = R.string.estimate_format_buy;
                } else {
                    resourceId = R.string.estimate_format;
                }

                String unitTwo = it.getProduct().getUnit();
                if (unitTwo == null) {
                    unitTwo = "";
                }
                // Passes the capitalized unit, the quantity, and the unit as stored (or an empty
                // string); showMessage forwards these to showFormattedSubtitle. Example: 12.5 with
                // unit "KG" and type BUY gives estimate_format_buy with ("Kg", 12.5, "KG").
                itemView.showMessage(resourceId, unitValue, quantity, unitTwo);
            } else {
                final int noEstimate = buy ? R.string.no_estimate_buy : R.string.no_estimate;
                // Only the capitalized unit is passed, which is empty when the product has no
                // unit.
                itemView.showMessage(noEstimate, unitValue);
            }
        }
    }

    @Override
    public int getItemViewType(final Object item) {
        return 0;
    }

    /** The row type under the name that the paged binder asks for it. */
    @Override
    public int getItemPosition(final Object item) {
        return getItemViewType(item);
    }

    @Override
    public DiffUtil.ItemCallback<InflatedProduct> getDiffCallback() {
        return this.diffCallback;
    }
}
