/*
 * Immutable request body with five strings (device id, device info, login, password and firebase
 * id), set once through the constructor for Gson to serialize. Equality, hashing and toString all
 * run over the five fields in declaration order.
 */
package nz.tordemex.jobflow.network.useraccount.models;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class RegisterDeviceRequest {

    @SerializedName(value = "deviceId")
    private final String deviceId;
    @SerializedName(value = "deviceInfo")
    private final String deviceInfo;
    @SerializedName(value = "login")
    private final String login;
    @SerializedName(value = "password")
    private final String password;
    @SerializedName(value = "firebaseId")
    private final String firebaseId;

    public RegisterDeviceRequest(String deviceId, String deviceInfo, String login, String password, String firebaseId) {
        this.deviceId = deviceId;
        this.deviceInfo = deviceInfo;
        this.login = login;
        this.password = password;
        this.firebaseId = firebaseId;
    }

    @Override
    public boolean equals(Object other) {
        // The same object is equal at once. Otherwise the other must be a RegisterDeviceRequest
        // and all five fields must match under Objects.equals, where two nulls match.
        if (this != other) {
            if (other instanceof RegisterDeviceRequest) {
                RegisterDeviceRequest it = (RegisterDeviceRequest) other;
                if (Objects.equals(this.deviceId, it.deviceId) && Objects.equals(this.deviceInfo, it.deviceInfo) && Objects.equals(this.login, it.login) && Objects.equals(this.password, it.password) && Objects.equals(this.firebaseId, it.firebaseId)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each step multiplies the running total by 31 before adding the next field's hash, so
        // deviceId's hash ends up times 31^4. For example, deviceId a with the rest null gives
        // 97*923521 = 89581537, while firebaseId b alone gives 98. Null fields count as 0 and
        // overflow wraps, and because the order matters, swapping two field values changes the
        // result.
        String deviceId = this.deviceId;
        int hashCode = (deviceId != null ? deviceId.hashCode() : 0) * 31;
        String deviceInfo = this.deviceInfo;
        int result = (hashCode + (deviceInfo != null ? deviceInfo.hashCode() : 0)) * 31;
        String login = this.login;
        int hashCode2 = (result + (login != null ? login.hashCode() : 0)) * 31;
        String password = this.password;
        int result2 = (hashCode2 + (password != null ? password.hashCode() : 0)) * 31;
        String firebaseId = this.firebaseId;
        return result2 + (firebaseId != null ? firebaseId.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Builds RegisterDeviceRequest(deviceId=..., deviceInfo=..., login=..., password=...,
        // firebaseId=...) with each value appended as is and null shown as null.
        StringBuilder sb = new StringBuilder("RegisterDeviceRequest(deviceId=");
        sb.append(this.deviceId);
        sb.append(", deviceInfo=");
        sb.append(this.deviceInfo);
        sb.append(", login=");
        sb.append(this.login);
        sb.append(", password=");
        sb.append(this.password);
        sb.append(", firebaseId=");
        sb.append(this.firebaseId);
        sb.append(")");
        return sb.toString();
    }
}
