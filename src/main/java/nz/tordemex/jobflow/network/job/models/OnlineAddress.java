/*
 * Address id and name from the server, with no accessors.
 */
package nz.tordemex.jobflow.network.job.models;

import com.google.gson.annotations.SerializedName;

public final class OnlineAddress {
    @SerializedName("id")
    private Long id;

    @SerializedName("name")
    private String name;
}
