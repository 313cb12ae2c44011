package nz.tordemex.jobflow.data.job.model;

import app.cache.base.BaseEntity;

import f.d.d.v.b_2;

public final class ProductCategory extends BaseEntity {
    @b_2("name")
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
