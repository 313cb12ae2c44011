/*
 * Note attached to one site of a job, carrying the site's address text, the note on the job-site
 * link and the site's own note. Equality, hashing and the string form cover all five fields. Two
 * notes that differ only in their text are therefore distinct.
 */
package nz.tordemex.jobflow.network.job.models;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class OnlineSiteNote {
    @SerializedName("jobId")
    private long jobId;

    @SerializedName("siteId")
    private long siteId;

    @SerializedName("address")
    private String address;

    @SerializedName("joinNote")
    private String joinNote;

    @SerializedName("siteNote")
    private String siteNote;

    public final String getAddress() {
        return this.address;
    }

    public final long getJobId() {
        return this.jobId;
    }

    public final String getJoinNote() {
        return this.joinNote;
    }

    public final long getSiteId() {
        return this.siteId;
    }

    public final String getSiteNote() {
        return this.siteNote;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof OnlineSiteNote) {
                OnlineSiteNote note = (OnlineSiteNote) other;
                // The two ids compare as primitives, and the strings go through the null-safe
                // Intrinsics.areEqual.
                if (jobId == note.jobId && siteId == note.siteId && Intrinsics.areEqual(address, note.address)
                        && Intrinsics.areEqual(joinNote, note.joinNote)
                        && Intrinsics.areEqual(siteNote, note.siteNote)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash folds in each field in order and multiplies by 31 between steps. Example: jobId
        // 1, siteId 2 and three null strings give 31, then (2 + 31) * 31 = 1023, then 31713, then
        // 983103, and the last null adds 0.
        int result = Long.hashCode(jobId) * 31;
        result = (Long.hashCode(siteId) + result) * 31;
        String address = this.address;
        result = (result + (address != null ? address.hashCode() : 0)) * 31;
        String joinNote = this.joinNote;
        result = (result + (joinNote != null ? joinNote.hashCode() : 0)) * 31;
        String siteNote = this.siteNote;
        return result + (siteNote != null ? siteNote.hashCode() : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("OnlineSiteNote(jobId=").append(jobId).append(", siteId=").append(siteId)
                .append(", address=").append(address).append(", joinNote=").append(joinNote)
                .append(", siteNote=").append(siteNote).append(")").toString();
    }
}
