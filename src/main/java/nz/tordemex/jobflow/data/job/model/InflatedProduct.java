/*
 * Pairs a Product with its categories, with value equality and a DiffUtil callback keyed on the
 * product's id. equals and hashCode cover both fields, and the callback uses equals for content,
 * so a change in the product or in its category list, order included, redraws the row.
 */
package nz.tordemex.jobflow.data.job.model;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class InflatedProduct {

    private Product product;
    private List<ProductCategory> productCategories;

    public int getProductId() {
        // The product must be non-null; a null one throws NullPointerException in areItemsTheSame.
        return this.product.getId();
    }

    public final Product getProduct() {
        return this.product;
    }

    public int hashCode() {
        Product product = this.product;
        // The product hash times 31 plus the category list's hash, each 0 when null, so a bundle
        // with both fields null hashes to 0.
        return ((product != null ? product.hashCode() : 0) * 31) + (this.productCategories != null ? this.productCategories.hashCode() : 0);
    }

    /**
     * Keeps the caller's list reference, so later changes to that list also change this bundle's
     * equals and hashCode.
     */
    public InflatedProduct(Product product, List<ProductCategory> productCategories) {
        this.product = product;
        this.productCategories = productCategories;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("InflatedProduct(product=");
        builder.append(this.product);
        builder.append(", productCategories=");
        builder.append(this.productCategories);
        builder.append(")");
        return builder.toString();
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof InflatedProduct) {
                InflatedProduct inflatedProduct = (InflatedProduct) obj;
                if (Intrinsics.areEqual(this.product, inflatedProduct.product) && Intrinsics.areEqual(this.productCategories, inflatedProduct.productCategories)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public static final class DiffCallback extends DiffUtil.ItemCallback {
        public static final DiffCallback INSTANCE = new DiffCallback();

        @Override
        public boolean areContentsTheSame(Object oldObject, Object newObject) {
            InflatedProduct oldItem = (InflatedProduct) oldObject;
            InflatedProduct newItem = (InflatedProduct) newObject;
            // Delegates to equals, comparing the product and its categories together.
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(Object oldObject, Object newObject) {
            InflatedProduct oldItem = (InflatedProduct) oldObject;
            InflatedProduct newItem = (InflatedProduct) newObject;
            // Two items are the same row when their product ids match, even if their categories
            // differ.
            return oldItem.getProductId() == newItem.getProductId();
        }
    }
}
