/*
 * A link row tying one job id to one address id, with a site type, rank, note and address string.
 * jobId and addressId have no setters, so the pair fixed at construction is the row's identity,
 * while the four descriptive fields can change. Value equality and hashing cover all six fields.
 * The nested DiffCallback matches items on both ids and compares contents with full equality, so
 * editing a descriptive field rebinds the existing row instead of replacing it.
 */
package nz.tordemex.jobflow.data.job.model;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public final class JobAddressJoin {
    private int jobId;

    private int addressId;

    private String siteType;

    /**
     * Boxed, so an unranked link holds null; equals treats two null ranks as equal.
     */
    private Integer rank;

    private String note;

    /**
     * Unlike the other descriptive fields, this one has no counterpart in JobAddressRelation.
     */
    private String addressString;

    public JobAddressJoin(
            int jobId,
            int addressId,
            String siteType,
            Integer rank,
            String note,
            String addressString
    ) {
        this.jobId = jobId;
        this.addressId = addressId;
        this.siteType = siteType;
        this.rank = rank;
        this.note = note;
        this.addressString = addressString;
    }

    public final int getAddressId() {
        return addressId;
    }

    public final String getAddressString() {
        return addressString;
    }

    public final int getJobId() {
        return jobId;
    }

    public final String getNote() {
        return note;
    }

    public final Integer getRank() {
        return rank;
    }

    public final String getSiteType() {
        return siteType;
    }

    /**
     * Every setter here touches a field used by equals and hashCode, so a call changes both
     * results for this instance.
     */
    public final void setAddressString(String addressString) {
        this.addressString = addressString;
    }

    public final void setNote(String note) {
        this.note = note;
    }

    public final void setRank(Integer rank) {
        this.rank = rank;
    }

    public final void setSiteType(String siteType) {
        this.siteType = siteType;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof JobAddressJoin)) return false;

        JobAddressJoin jobAddressJoin = (JobAddressJoin) other;
        // Primitive ids are compared with ==, and the nullable fields with the null-safe areEqual.
        return jobId == jobAddressJoin.jobId
                && addressId == jobAddressJoin.addressId
                && Intrinsics.areEqual(siteType, jobAddressJoin.siteType)
                && Intrinsics.areEqual(rank, jobAddressJoin.rank)
                && Intrinsics.areEqual(note, jobAddressJoin.note)
                && Intrinsics.areEqual(addressString, jobAddressJoin.addressString);
    }

    @Override
    public int hashCode() {
        // Example: jobId 2 and addressId 5 give 2*31+5 = 67 before the four nullable fields are
        // folded in, each counting as 0 when null.
        int result = jobId;
        result = 31 * result + addressId;
        result = 31 * result + (siteType != null ? siteType.hashCode() : 0);
        result = 31 * result + (rank != null ? rank.hashCode() : 0);
        result = 31 * result + (note != null ? note.hashCode() : 0);
        result = 31 * result + (addressString != null ? addressString.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "JobAddressJoin(jobId=" + jobId + ", addressId=" + addressId + ", " +
                "siteType=" + siteType + ", rank=" + rank + ", note=" + note + ", addressString=" + addressString + ")";
    }

    /**
     * Shared singleton. A wrong argument type fails the cast, and a null argument throws from the
     * not-null check.
     */
    public static final class DiffCallback extends DiffUtil.ItemCallback {
        public static final DiffCallback INSTANCE = new DiffCallback();

        @Override
        public boolean areContentsTheSame(Object oldObject, Object newObject) {
            JobAddressJoin oldItem = (JobAddressJoin) oldObject;
            JobAddressJoin newItem = (JobAddressJoin) newObject;
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Delegates to equals, so any difference in site type, rank, note or address string
            // counts as changed content.
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(Object oldObject, Object newObject) {
            JobAddressJoin oldItem = (JobAddressJoin) oldObject;
            JobAddressJoin newItem = (JobAddressJoin) newObject;
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Both ids must match. Example: (job 3, address 7) and (job 4, address 7) are
            // different items.
            return oldItem.getAddressId() == newItem.getAddressId()
                    && oldItem.getJobId() == newItem.getJobId();
        }
    }
}
