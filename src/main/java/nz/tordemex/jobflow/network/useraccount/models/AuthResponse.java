package nz.tordemex.jobflow.network.useraccount.models;

import f.d.d.v.b_2;

import nz.tordemex.jobflow.data.user.model.User;

/**
 * Read-only result of authentication; all four fields stay null if absent from the data.
 */
public final class AuthResponse {

    @b_2(value = "key")
    private String key;
    @b_2(value = "token")
    private String token;
    @b_2(value = "user")
    private User user;
    @b_2(value = "uuid")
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

    /**
     * uuid is a String here, not a java.util.UUID.
     */
    public final String getUuid() {
        return uuid;
    }
}
