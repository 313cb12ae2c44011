/*
 * Pairs an address with its job-address relation as returned by the server. Value equality,
 * hashing and a readable string cover both parts. Only the address has a getter.
 */
package nz.tordemex.jobflow.network.job.models;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import nz.tordemex.jobflow.data.job.model.Address;
import nz.tordemex.jobflow.data.job.model.JobAddressRelation;

public final class OnlineJobAddressJoin {
    @SerializedName("address")
    private Address address;

    @SerializedName("jobAddress")
    private JobAddressRelation jobAddress;

    public final Address getAddress() {
        return this.address;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof OnlineJobAddressJoin) {
                OnlineJobAddressJoin join = (OnlineJobAddressJoin) other;
                // Either part may be null; Intrinsics.areEqual treats two nulls as equal.
                if (Intrinsics.areEqual(address, join.address) && Intrinsics.areEqual(jobAddress, join.jobAddress)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Address address = this.address;
        // A null part contributes 0, so a join with both parts null hashes to 0 and equals any
        // other such join.
        int result = (address != null ? address.hashCode() : 0) * 31;
        JobAddressRelation jobAddress = this.jobAddress;
        return result + (jobAddress != null ? jobAddress.hashCode() : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("OnlineJobAddressJoin(address=").append(address).append(", jobAddress=")
                .append(jobAddress).append(")").toString();
    }
}
