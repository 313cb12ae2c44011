/*
 * Keeps one site address both as a JSON object and as a stored row. Gson fills the annotated
 * fields, and the accessors, their aliases and the one-letter setters all read or write those same
 * fields. The alias pairs getAddressLine1/getAddress1, getPostcode/getPostCode and
 * getNotes/getNote each return one field, so a value written under any name is seen under all of
 * them. Every field is a nullable object, so a missing JSON key leaves null.
 */
package nz.tordemex.jobflow.data.job.model;

import app.cache.base.BaseEntity;

import com.google.gson.annotations.SerializedName;

public final class Address extends BaseEntity {
    @SerializedName(value = "address1")
    private String address1;
    @SerializedName(value = "address2")
    private String address2;
    /**
     * archived is held as a String, not a boolean, so callers read it as text.
     */
    @SerializedName(value = "archived")
    private java.lang.String archived;
    /**
     * Nothing in this class sets contacts. Gson fills it from the JSON contacts list, and it stays
     * null otherwise.
     */
    @SerializedName(value = "contacts")
    private java.util.List<AddressContactRelation> contacts;
    @SerializedName(value = "country")
    private String country;
    @SerializedName(value = "region")
    private String region;
    @SerializedName(value = "city")
    private String city;
    @SerializedName(value = "name")
    private String name;
    /**
     * The field is called note, but it is read from and written to JSON under "notes", the same
     * name that getNotes and setNotes use.
     */
    @SerializedName(value = "notes")
    private String note;
    @SerializedName(value = "postCode")
    private String postCode;
    @SerializedName(value = "suburb")
    private String suburb;
    @SerializedName(value = "uuid")
    private String uuid;
    @SerializedName(value = "tankerNumber")
    private String tankerNumber;
    @SerializedName(value = "rank")
    private java.lang.Integer rank;
    @SerializedName(value = "siteType")
    private String siteType;

    public final void setUuid(@org.jetbrains.annotations.Nullable()
    String uuid) {
        this.uuid = uuid;
    }

    @org.jetbrains.annotations.Nullable()
    public final String getAddress1() {
        return address1;
    }

    /** The first address line, as the address list reads it. */
    public final String getAddressLine1() {
        return address1;
    }

    public final void setAddress1(@org.jetbrains.annotations.Nullable()
    java.lang.String address1) {
        this.address1 = address1;
    }

    @org.jetbrains.annotations.Nullable()
    public final String getAddress2() {
        return address2;
    }

    public final void setAddress2(@org.jetbrains.annotations.Nullable()
    java.lang.String address2) {
        this.address2 = address2;
    }

    @org.jetbrains.annotations.Nullable()
    public final java.lang.String getArchived() {
        return archived;
    }

    public final void setArchived(@org.jetbrains.annotations.Nullable()
    java.lang.String archived) {
        this.archived = archived;
    }

    @org.jetbrains.annotations.Nullable()
    public final java.util.List<AddressContactRelation> getContacts() {
        return contacts;
    }

    @org.jetbrains.annotations.Nullable()
    public final String getCountry() {
        return country;
    }

    public final void setCountry(@org.jetbrains.annotations.Nullable()
    java.lang.String country) {
        this.country = country;
    }

    @org.jetbrains.annotations.Nullable()
    public final String getRegion() {
        return region;
    }

    public final void setRegion(@org.jetbrains.annotations.Nullable()
    java.lang.String region) {
        this.region = region;
    }

    @org.jetbrains.annotations.Nullable()
    public final String getCity() {
        return city;
    }

    public final void setCity(@org.jetbrains.annotations.Nullable()
    String city) {
        this.city = city;
    }

    @org.jetbrains.annotations.Nullable()
    public final String getName() {
        return name;
    }

    public final void setName(@org.jetbrains.annotations.Nullable()
    String name) {
        this.name = name;
    }

    @org.jetbrains.annotations.Nullable()
    // The name the DAO binds and reads the note under.
    public final String getNotes() {
        return getNote();
    }

    public final void setNotes(String notes) {
        setNote(notes);
    }

    public final String getNote() {
        return note;
    }

    public final void setNote(@org.jetbrains.annotations.Nullable()
    String note) {
        this.note = note;
    }

    @org.jetbrains.annotations.Nullable()
    public final String getPostCode() {
        return postCode;
    }

    /** The post code, as the address list reads it. */
    public final String getPostcode() {
        return postCode;
    }

    public final void setPostCode(@org.jetbrains.annotations.Nullable()
    String postCode) {
        this.postCode = postCode;
    }

    @org.jetbrains.annotations.Nullable()
    public final String getSuburb() {
        return suburb;
    }

    public final void setSuburb(@org.jetbrains.annotations.Nullable()
    String suburb) {
        this.suburb = suburb;
    }

    @org.jetbrains.annotations.Nullable()
    public final java.lang.String getTankerNumber() {
        return tankerNumber;
    }

    public final void setTankerNumber(@org.jetbrains.annotations.Nullable()
    java.lang.String tankerNumber) {
        this.tankerNumber = tankerNumber;
    }

    @org.jetbrains.annotations.Nullable()
    public final String getUuid() {
        return uuid;
    }

    public Address() {
        super();
    }

    // The names that the generated DAO code sets the columns by.
    public final void A(String value) { setUuid(value); }
    /**
     * The one-letter setters cover uuid, archived, name, both address lines, suburb, city, region,
     * country, post code, tanker number and notes. contacts, rank and siteType have no such
     * setter.
     */
    public final void r(String value) { setArchived(value); }
    public final void u(String value) { setName(value); }
    public final void p(String value) { setAddress1(value); }
    public final void q(String value) { setAddress2(value); }
    public final void y(String value) { setSuburb(value); }
    public final void s(String value) { setCity(value); }
    public final void x(String value) { setRegion(value); }
    public final void t(String value) { setCountry(value); }
    public final void w(String value) { setPostCode(value); }
    public final void z(String value) { setTankerNumber(value); }
    /**
     * v goes through setNotes, which calls setNote, so a note set by the DAO lands in the same
     * field that the JSON "notes" key fills.
     */
    public final void v(String value) { setNotes(value); }
}
