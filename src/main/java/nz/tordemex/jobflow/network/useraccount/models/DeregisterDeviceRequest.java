/*
 * Immutable request body carrying one uuid string, with value equality, hashing and a readable
 * toString over that field.
 */
package nz.tordemex.jobflow.network.useraccount.models;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class DeregisterDeviceRequest {

    @SerializedName(value = "uuid")
    private final String uuid;

    public DeregisterDeviceRequest(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public boolean equals(Object other) {
        // The same reference is equal at once. Otherwise the object is equal only to another
        // DeregisterDeviceRequest whose uuid matches by Objects.equals, which counts two nulls as
        // equal.
        if (this != other) {
            if (other instanceof DeregisterDeviceRequest) {
                DeregisterDeviceRequest it = (DeregisterDeviceRequest) other;
                if (Objects.equals(this.uuid, it.uuid)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String uuid = this.uuid;
        // A null uuid hashes to 0, which keeps hashCode in line with equals treating two nulls as
        // equal.
        return uuid != null ? uuid.hashCode() : 0;
    }

    @Override
    public String toString() {
        // A uuid of abc gives DeregisterDeviceRequest(uuid=abc), and a null uuid prints as null.
        StringBuilder sb = new StringBuilder("DeregisterDeviceRequest(uuid=");
        sb.append(this.uuid);
        sb.append(")");
        return sb.toString();
    }
}
