package nz.tordemex.jobflow.data.job.model;

import f.d.d.v.b_2;

/**
 * Address link as read from JSON inside a job. All fields may be null when absent.
 */
public final class JobAddressRelation {
    @b_2("addressId")
    private Integer addressId;

    @b_2("notes")
    private String notes;

    @b_2("rank")
    private Integer rank;

    @b_2("siteType")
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
