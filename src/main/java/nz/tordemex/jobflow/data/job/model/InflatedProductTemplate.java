/*
 * Pairs a ProductTemplate with its categories, with value equality over both and a DiffUtil
 * callback keyed on the template's id. equals and hashCode cover the same two fields. The
 * callback's content check delegates to equals, so it redraws a row whenever the template or its
 * category list changes, order included.
 */
package nz.tordemex.jobflow.data.job.model;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class InflatedProductTemplate {

    private ProductTemplate productTemplate;
    private List<ProductCategory> productCategories;

    public int getProductTemplateId() {
        // The productTemplate must be non-null; a null one throws NullPointerException when
        // DiffUtil calls areItemsTheSame.
        return this.productTemplate.getId();
    }

    public int hashCode() {
        ProductTemplate productTemplate = this.productTemplate;
        // The template hash times 31 plus the category list's hash, with 0 for each null field,
        // consistent with equals.
        return ((productTemplate != null ? productTemplate.hashCode() : 0) * 31) + (this.productCategories != null ? this.productCategories.hashCode() : 0);
    }

    /**
     * Stores the references as given, so changing the passed list afterwards changes this bundle's
     * equality and hash.
     */
    public InflatedProductTemplate(ProductTemplate productTemplate, List<ProductCategory> productCategories) {
        this.productTemplate = productTemplate;
        this.productCategories = productCategories;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("InflatedProductTemplate(productTemplate=");
        builder.append(this.productTemplate);
        builder.append(", productCategories=");
        builder.append(this.productCategories);
        builder.append(")");
        return builder.toString();
    }

    public final ProductTemplate getProductTemplate() {
        return this.productTemplate;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof InflatedProductTemplate) {
                InflatedProductTemplate inflatedProductTemplate = (InflatedProductTemplate) obj;
                // Both fields must be equal, with two nulls counting as equal, and the lists
                // compare element by element in order.
                if (Intrinsics.areEqual(this.productTemplate, inflatedProductTemplate.productTemplate) && Intrinsics.areEqual(this.productCategories, inflatedProductTemplate.productCategories)) {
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
            InflatedProductTemplate oldItem = (InflatedProductTemplate) oldObject;
            InflatedProductTemplate newItem = (InflatedProductTemplate) newObject;
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(Object oldObject, Object newObject) {
            InflatedProductTemplate oldItem = (InflatedProductTemplate) oldObject;
            InflatedProductTemplate newItem = (InflatedProductTemplate) newObject;
            // Identity is the template id alone, so a category change on the same template is an
            // update to one row, not a new row.
            return oldItem.getProductTemplateId() == newItem.getProductTemplateId();
        }
    }
}
