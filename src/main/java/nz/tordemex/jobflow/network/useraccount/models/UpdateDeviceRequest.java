/*
 * Immutable request body carrying a single firebase id string, with value-based equals, hashCode
 * and toString.
 */
package nz.tordemex.jobflow.network.useraccount.models;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class UpdateDeviceRequest {

    @SerializedName(value = "firebaseId")
    private final String firebaseId;

    public UpdateDeviceRequest(String firebaseId) {
        this.firebaseId = firebaseId;
    }

    @Override
    public boolean equals(Object other) {
        // True for the same object, or for another UpdateDeviceRequest whose firebaseId matches by
        // Objects.equals, so two null ids are equal.
        if (this != other) {
            if (other instanceof UpdateDeviceRequest) {
                UpdateDeviceRequest it = (UpdateDeviceRequest) other;
                if (Objects.equals(this.firebaseId, it.firebaseId)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String firebaseId = this.firebaseId;
        // Null maps to 0, so equal objects hash alike, including when both ids are null.
        return firebaseId != null ? firebaseId.hashCode() : 0;
    }

    @Override
    public String toString() {
        // A firebase id of x prints as UpdateDeviceRequest(firebaseId=x).
        StringBuilder sb = new StringBuilder("UpdateDeviceRequest(firebaseId=");
        sb.append(this.firebaseId);
        sb.append(")");
        return sb.toString();
    }
}
