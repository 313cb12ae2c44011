package nz.tordemex.jobflow.data.job.model;

import app.cache.base.BaseEntity;

import f.d.d.v.b_2;

/**
 * Open for extension; Product adds task details on top of these fields.
 */
public class ProductTemplate extends BaseEntity {
    @b_2("archived")
    private String archived;

    @b_2("itemCode")
    private String itemCode;

    @b_2("name")
    private String name;

    @b_2("productCategoryId")
    private Integer productCategoryId;

    @b_2("productCategoryName")
    private String productCategoryName;

    /**
     * A nested category object, held beside the separate category id and name fields, which are
     * not kept in step by this class.
     */
    @b_2("productCategory")
    private ProductCategory productCategory;

    @b_2("type")
    private String type;

    @b_2("unit")
    private String unit;

    @b_2("uuid")
    private String uuid;

    /**
     * Read from JSON as a boxed value, so a missing version stays null.
     */
    @b_2("version")
    private Integer version;

    public final String getArchived() {
        return this.archived;
    }

    public final String getItemCode() {
        return this.itemCode;
    }

    public final String getName() {
        return this.name;
    }

    public final ProductCategory getProductCategory() {
        return this.productCategory;
    }

    public final Integer getProductCategoryId() {
        return this.productCategoryId;
    }

    public final String getProductCategoryName() {
        return this.productCategoryName;
    }

    public final String getType() {
        return this.type;
    }

    public final String getUnit() {
        return this.unit;
    }

    public final String getUuid() {
        return this.uuid;
    }

    public final Integer getVersion() {
        return this.version;
    }

    public final void setArchived(String archived) {
        this.archived = archived;
    }

    public final void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setProductCategoryId(Integer productCategoryId) {
        this.productCategoryId = productCategoryId;
    }

    public final void setProductCategoryName(String productCategoryName) {
        this.productCategoryName = productCategoryName;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setUnit(String unit) {
        this.unit = unit;
    }

    public final void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public final void setVersion(Integer version) {
        this.version = version;
    }
}
