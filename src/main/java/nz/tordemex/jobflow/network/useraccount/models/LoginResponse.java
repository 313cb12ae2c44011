package nz.tordemex.jobflow.network.useraccount.models;

import app.cache.settings.XeroSettings;

import f.d.d.v.b_2;

import nz.tordemex.jobflow.data.user.model.User;

/**
 * Result of a login; config has no getter in this class.
 */
public final class LoginResponse {

    @b_2(value = "config")
    private XeroSettings config;
    @b_2(value = "token")
    private String token;
    @b_2(value = "user")
    private User user;

    public final String getToken() {
        return token;
    }

    public final User getUser() {
        return user;
    }
}
