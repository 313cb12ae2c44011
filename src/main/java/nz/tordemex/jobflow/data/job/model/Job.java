/*
 * A Gson-mapped job record extending BaseEntity. Each field takes the JSON key named in its
 * annotation, nested address relations and properties arrive as lists, and no field has a default,
 * so an absent key leaves the field null.
 */
package nz.tordemex.jobflow.data.job.model;

import app.cache.base.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class Job extends BaseEntity {
    /**
     * Kept as the raw string from the payload; nothing here parses it into a flag or a date.
     */
    @SerializedName("archived")
    private String archived;

    @SerializedName("name")
    private String name;

    @SerializedName("code")
    private String code;

    @SerializedName("customerName")
    private String customerName;

    @SerializedName("notes")
    private String notes;

    /**
     * Boxed, so a missing size stays null rather than 0.0.
     */
    @SerializedName("size")
    private Double size;

    /**
     * InflatedTask.resolveTaskLabel reads this from the first job when the task's own unit is null
     * or "HR".
     */
    @SerializedName("sizeUnit")
    private String sizeUnit;

    @SerializedName("uuid")
    private String uuid;

    /**
     * Decoded from the "addresses" array, one JobAddressRelation per entry.
     */
    @SerializedName("addresses")
    private List<JobAddressRelation> addressRelations;

    @SerializedName("properties")
    private List<JobProperty> properties;

    /**
     * Gson can build instances through this no-argument constructor. No field has an initializer,
     * so every field starts null.
     */
    public Job() {
    }

    public final List<JobAddressRelation> getAddressRelations() {
        return this.addressRelations;
    }

    public final String getArchived() {
        return this.archived;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getCustomerName() {
        return this.customerName;
    }

    public final String getName() {
        return this.name;
    }

    public final String getNotes() {
        return this.notes;
    }

    public final List<JobProperty> getProperties() {
        return this.properties;
    }

    public final Double getSize() {
        return this.size;
    }

    public final String getSizeUnit() {
        return this.sizeUnit;
    }

    public final String getUuid() {
        return this.uuid;
    }

    public final void setArchived(String archived) {
        this.archived = archived;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setNotes(String notes) {
        this.notes = notes;
    }

    public final void setSize(Double size) {
        this.size = size;
    }

    public final void setSizeUnit(String sizeUnit) {
        this.sizeUnit = sizeUnit;
    }

    public final void setUuid(String uuid) {
        this.uuid = uuid;
    }

    // The names that the generated DAO code sets the columns by.
    public final void t(String value) { setUuid(value); }
    /**
     * Each single-letter method forwards to the matching setter with no checks of its own, so it
     * behaves exactly like that setter.
     */
    public final void m(String value) { setArchived(value); }
    public final void n(String value) { setCode(value); }
    public final void p(String value) { setName(value); }
    public final void r(Double value) { setSize(value); }
    public final void s(String value) { setSizeUnit(value); }
    public final void q(String value) { setNotes(value); }
    public final void o(String value) { setCustomerName(value); }
}
