/*
 * Response for a newly created job, giving its numeric id and uuid; only the id is exposed.
 */
package nz.tordemex.jobflow.network.job.models;

import com.google.gson.annotations.SerializedName;

import java.util.UUID;

public final class NewJobModel {
    @SerializedName("id")
    private long id;

    @SerializedName("uuid")
    private UUID uuid;

    public final long getId() {
        return this.id;
    }
}
