/*
 * Mutable holder for a single token string, used as Resource2 metadata; the token is null until
 * assigned.
 */
package app.network.core;

public final class TokenHolder {
    public String token;
}
