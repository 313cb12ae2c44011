/*
 * Bundle of addresses, coordinates and job-address joins for a job, each under its own JSON key.
 * Gson replaces a list only when its key is present. Absent keys leave the starting empty list
 * rather than null.
 */
package nz.tordemex.jobflow.network.job.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.collections.EmptyList;

import nz.tordemex.jobflow.data.job.model.Address;
import nz.tordemex.jobflow.data.job.model.Coordinate;
import nz.tordemex.jobflow.data.job.model.JobAddressJoin;

public final class OnlineJobAddress {
    // all three lists start out as the same shared empty list
    @SerializedName("addresses")
    private List<Address> addresses = (List<Address>) (List) EmptyList.INSTANCE;

    @SerializedName("coordinates")
    private List<Coordinate> coordinates = (List<Coordinate>) (List) addresses;

    @SerializedName("jobAddresses")
    private List<JobAddressJoin> jobAddress = (List<JobAddressJoin>) (List) coordinates;

    public final List<Address> getAddresses() {
        return this.addresses;
    }

    public final List<Coordinate> getCoordinates() {
        return this.coordinates;
    }

    public final List<JobAddressJoin> getJobAddress() {
        return this.jobAddress;
    }
}
