/*
 * Reply that Gson fills from JSON with a settings config, a token and a User. Only the token and
 * the user have getters, and each returns null if its key was absent.
 */
package nz.tordemex.jobflow.network.useraccount.models;

import app.cache.settings.XeroSettings;

import com.google.gson.annotations.SerializedName;

import nz.tordemex.jobflow.data.user.model.User;

public final class LoginResponse {

    @SerializedName(value = "config")
    private XeroSettings config;
    @SerializedName(value = "token")
    private String token;
    @SerializedName(value = "user")
    private User user;

    public final String getToken() {
        return token;
    }

    public final User getUser() {
        return user;
    }
}
