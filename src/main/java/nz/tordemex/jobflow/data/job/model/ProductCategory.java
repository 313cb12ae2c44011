/*
 * A product category record extending BaseEntity. name comes from the "name" key, while productId
 * has no SerializedName and is a boxed Long that stays null unless assigned.
 */
package nz.tordemex.jobflow.data.job.model;

import app.cache.base.BaseEntity;

import com.google.gson.annotations.SerializedName;

public final class ProductCategory extends BaseEntity {
    @SerializedName("name")
    private String name;

    private Long productId;

    public final String getName() {
        return this.name;
    }

    public final Long getProductId() {
        return this.productId;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setProductId(Long productId) {
        this.productId = productId;
    }
}
