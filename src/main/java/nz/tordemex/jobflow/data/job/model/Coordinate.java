package nz.tordemex.jobflow.data.job.model;

import app.cache.base.BaseEntity;

import com.google.gson.annotations.SerializedName;

/**
 * Holds one named map point that belongs to an address: the address id, a caption, latitude and
 * longitude kept as text, and a default flag, all mapped by Gson.
 */
public final class Coordinate extends BaseEntity {
    /**
     * addressId is a primitive int, so a JSON object without it leaves 0 rather than null.
     */
    @SerializedName(value = "addressId")
    private int addressId;
    @SerializedName(value = "caption")
    private String caption;
    /**
     * Latitude and longitude are strings exactly as the JSON gives them. Nothing here checks or
     * parses them, so any numeric use must convert them first.
     */
    @SerializedName(value = "latitude")
    private String latitude;
    @SerializedName(value = "longitude")
    private String longitude;
    /**
     * The JSON key is "default", which is a Java keyword, so the field uses a different name. As a
     * boxed Boolean, it is null when the key is absent.
     */
    @SerializedName(value = "default")
    private java.lang.Boolean isDefault;

    public final int getAddressId() {
        return addressId;
    }

    public final void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    @org.jetbrains.annotations.Nullable()
    public final String getCaption() {
        return caption;
    }

    /** The caption, as the location screen's map markers read it. */
    @org.jetbrains.annotations.Nullable()
    public final String getDescription() {
        return caption;
    }

    public final void setCaption(@org.jetbrains.annotations.Nullable()
    java.lang.String caption) {
        this.caption = caption;
    }

    @org.jetbrains.annotations.Nullable()
    public final String getLatitude() {
        return latitude;
    }

    public final void setLatitude(@org.jetbrains.annotations.Nullable()
    java.lang.String latitude) {
        this.latitude = latitude;
    }

    @org.jetbrains.annotations.Nullable()
    public final String getLongitude() {
        return longitude;
    }

    public final void setLongitude(@org.jetbrains.annotations.Nullable()
    java.lang.String longitude) {
        this.longitude = longitude;
    }

    public Coordinate() {
        super();
    }
}
