/*
 * The base product record, and the one non-final class among these models, so Product inherits
 * every field and accessor. It holds Gson-mapped catalog fields such as item code, name, type,
 * unit and version. Category data comes both flat, as a category id and name, and nested, as a
 * ProductCategory object. Every field is nullable with a plain getter and setter and no default.
 */
package nz.tordemex.jobflow.data.job.model;

import app.cache.base.BaseEntity;

import com.google.gson.annotations.SerializedName;

public class ProductTemplate extends BaseEntity {
    /**
     * Raw string from the payload, as in Job; nothing here parses it.
     */
    @SerializedName("archived")
    private String archived;

    @SerializedName("itemCode")
    private String itemCode;

    @SerializedName("name")
    private String name;

    /**
     * The flat id and name sit beside the nested productCategory object, and nothing here keeps
     * the two in step.
     */
    @SerializedName("productCategoryId")
    private Integer productCategoryId;

    @SerializedName("productCategoryName")
    private String productCategoryName;

    @SerializedName("productCategory")
    private ProductCategory productCategory;

    @SerializedName("type")
    private String type;

    @SerializedName("unit")
    private String unit;

    /**
     * A plain nullable string with no generated value, unlike the uuid in ProductQuantity and
     * LoadWeight.
     */
    @SerializedName("uuid")
    private String uuid;

    /**
     * Boxed, so it stays null when the payload omits it.
     */
    @SerializedName("version")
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
