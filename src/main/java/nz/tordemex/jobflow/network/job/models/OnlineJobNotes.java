/*
 * Notes for a job: its own note plus a list of per-site notes. The list starts empty, so an absent
 * "siteNotes" key yields no entries rather than null.
 */
package nz.tordemex.jobflow.network.job.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.collections.EmptyList;

public final class OnlineJobNotes {
    @SerializedName("jobNote")
    private String jobNote;

    @SerializedName("siteNotes")
    private List<OnlineSiteNote> siteNotes = (List<OnlineSiteNote>) (List) EmptyList.INSTANCE;

    public final String getJobNote() {
        return this.jobNote;
    }

    public final List<OnlineSiteNote> getSiteNotes() {
        return this.siteNotes;
    }
}
