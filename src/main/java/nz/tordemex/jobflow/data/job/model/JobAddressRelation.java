/*
 * Gson shape of one entry in a job's "addresses" array: address id, notes, rank and site type. All
 * four are nullable and read-only, since the class has getters but no setters.
 */
package nz.tordemex.jobflow.data.job.model;

import com.google.gson.annotations.SerializedName;

public final class JobAddressRelation {
    @SerializedName("addressId")
    private Integer addressId;

    @SerializedName("notes")
    private String notes;

    @SerializedName("rank")
    private Integer rank;

    @SerializedName("siteType")
    private String siteType;

    public final Integer getAddressId() {
        return this.addressId;
    }

    public final String getNotes() {
        return this.notes;
    }

    public final Integer getRank() {
        return this.rank;
    }

    public final String getSiteType() {
        return this.siteType;
    }
}
