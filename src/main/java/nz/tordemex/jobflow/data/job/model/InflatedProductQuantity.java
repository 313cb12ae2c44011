/*
 * Pairs a ProductQuantity with the ProductTemplate it draws on, with value equality and a DiffUtil
 * callback. equals compares both whole objects, but the callback looks only at the quantity row's
 * uuid, via getProductName, and at its quantity. A change confined to the template or to other
 * ProductQuantity fields therefore does not redraw the row.
 */
package nz.tordemex.jobflow.data.job.model;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public final class InflatedProductQuantity {

  private ProductQuantity product;
  private ProductTemplate productTemplate;

  public final ProductQuantity getProduct() {
    return this.product;
  }

  public final ProductTemplate getProductTemplate() {
    return this.productTemplate;
  }

  /**
   * Returns the quantity row's uuid, not a name from the template; the callback uses it as the
   * identity key. The product must be non-null.
   */
  public final String getProductName() {
    return this.product.getUuid();
  }

  /**
   * The product hash times 31 plus the template hash, with 0 for each null, so a bundle with both
   * fields null hashes to 0.
   */
  public int hashCode() {
    ProductQuantity productQuantity = this.product;
    int hashCode = (productQuantity != null ? productQuantity.hashCode() : 0) * 31;
    ProductTemplate productTemplate = this.productTemplate;
    return hashCode + (productTemplate != null ? productTemplate.hashCode() : 0);
  }

  public boolean equals(Object obj) {
    if (this != obj) {
      if (obj instanceof InflatedProductQuantity) {
        InflatedProductQuantity inflatedProductQuantity = (InflatedProductQuantity) obj;
        if (Intrinsics.areEqual(this.product, inflatedProductQuantity.product) && Intrinsics.areEqual(this.productTemplate, inflatedProductQuantity.productTemplate)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  /**
   * The argument is stored in the field named product, and getProduct returns this same
   * ProductQuantity.
   */
  public InflatedProductQuantity(ProductQuantity productQuantity, ProductTemplate productTemplate) {
    this.product = productQuantity;
    this.productTemplate = productTemplate;
  }

  public String toString() {
    StringBuilder builder = new StringBuilder("InflatedProductQuantity(product=");
    builder.append(this.product);
    builder.append(", productTemplate=");
    builder.append(this.productTemplate);
    builder.append(")");
    return builder.toString();
  }

  public static final class DiffCallback extends DiffUtil.ItemCallback {
    public static final DiffCallback INSTANCE = new DiffCallback();

    @Override
    public boolean areContentsTheSame(Object oldObject, Object newObject) {
      InflatedProductQuantity oldItem = (InflatedProductQuantity) oldObject;
      InflatedProductQuantity newItem = (InflatedProductQuantity) newObject;
      // The same uuid and an equal quantity mean no redraw, and Intrinsics.areEqual lets two null
      // quantities match. An edit to the quantity alone, with the same uuid, gives false and the
      // row rebinds.
      return Intrinsics.areEqual(oldItem.getProductName(), newItem.getProductName()) && Intrinsics.areEqual(oldItem.getProduct().getQuantity(), newItem.getProduct().getQuantity());
    }

    @Override
    public boolean areItemsTheSame(Object oldObject, Object newObject) {
      InflatedProductQuantity oldItem = (InflatedProductQuantity) oldObject;
      InflatedProductQuantity newItem = (InflatedProductQuantity) newObject;
      // Identity is the uuid string; two null uuids also match.
      return Intrinsics.areEqual(oldItem.getProductName(), newItem.getProductName());
    }
  }
}
