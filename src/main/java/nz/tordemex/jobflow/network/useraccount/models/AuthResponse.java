/*
 * Read-only reply that Gson fills from JSON with a key, a token, a User and a uuid string. Each
 * getter returns its field as read, or null when that key was absent. With no constructor or
 * setters, the values come only from deserialization.
 */
package nz.tordemex.jobflow.network.useraccount.models;

import com.google.gson.annotations.SerializedName;

import nz.tordemex.jobflow.data.user.model.User;

public final class AuthResponse {

    @SerializedName(value = "key")
    private String key;
    @SerializedName(value = "token")
    private String token;
    @SerializedName(value = "user")
    private User user;
    @SerializedName(value = "uuid")
    private String uuid;

    public final String getKey() {
        return key;
    }

    public final String getToken() {
        return token;
    }

    public final User getUser() {
        return user;
    }

    public final String getUuid() {
        return uuid;
    }
}
