/*
 * Immutable request body holding a device id, a key and a uuid as strings, compared, hashed and
 * printed by value over all three fields.
 */
package nz.tordemex.jobflow.network.useraccount.models;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class LoginDeviceRequest {

    @SerializedName(value = "deviceId")
    private final String deviceId;
    @SerializedName(value = "key")
    private final String key;
    @SerializedName(value = "uuid")
    private final String uuid;

    public LoginDeviceRequest(String deviceId, String key, String uuid) {
        this.deviceId = deviceId;
        this.key = key;
        this.uuid = uuid;
    }

    @Override
    public boolean equals(Object other) {
        // Equal when it is the same object, or another LoginDeviceRequest whose three fields each
        // match under Objects.equals, with nulls matching nulls.
        if (this != other) {
            if (other instanceof LoginDeviceRequest) {
                LoginDeviceRequest it = (LoginDeviceRequest) other;
                if (Objects.equals(this.deviceId, it.deviceId) && Objects.equals(this.key, it.key) && Objects.equals(this.uuid, it.uuid)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the three hashes as (deviceId*31 + key)*31 + uuid, counting null as 0 and letting
        // int overflow wrap. For example, deviceId a with the other two null gives 97*961 = 93217.
        String deviceId = this.deviceId;
        int hashCode = (deviceId != null ? deviceId.hashCode() : 0) * 31;
        String key = this.key;
        int result = (hashCode + (key != null ? key.hashCode() : 0)) * 31;
        String uuid = this.uuid;
        return result + (uuid != null ? uuid.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Prints the fields in declaration order, such as LoginDeviceRequest(deviceId=d, key=k,
        // uuid=u), with a null field shown as null.
        StringBuilder sb = new StringBuilder("LoginDeviceRequest(deviceId=");
        sb.append(this.deviceId);
        sb.append(", key=");
        sb.append(this.key);
        sb.append(", uuid=");
        sb.append(this.uuid);
        sb.append(")");
        return sb.toString();
    }
}
