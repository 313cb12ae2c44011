package app.network.core;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import app.common.AppPreferences;

import i.s.c.k_2;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import l.d0;
import l.h0;
import l.i0;
import l.w;
import l.x;
import l.y;

/**
 * Adds a bearer token, if one is stored, to every outgoing request.
 */
public final class AuthInterceptor implements y {
    @Override
    public i0 a(@NonNull y.a chain) {
        k_2.f(chain, "chain");
        // Assumes the real chain type to read the current request.
        l.p0.g.g_2 realChain = (l.p0.g.g_2) chain;
        d0 request = realChain.f_4;
        k_2.g(request, "request");
        new LinkedHashMap<>();
        x url = request.b;
        String method = request.c_3;
        h0 body = request.e;
        Map tags;
        // Copies tags so the rebuilt request never shares a mutable map with the old one.
        if (request.f_4.isEmpty()) {
            tags = new LinkedHashMap<>();
        } else {
            Map requestTags = request.f_4;
            k_2.f(requestTags, "$this$toMutableMap");
            tags = new LinkedHashMap<>(requestTags);
        }
        w.a headers = request.d_4.e();
        SharedPreferences preferences = AppPreferences.preferences;
        String token = null;
        // Preferences may be unset early in startup; then the request goes on without a token.
        if (preferences != null) {
            token = preferences.getString("token", null);
        }
        // attach the stored token as a bearer credential
        if (token != null) {
            String authorization = "Bearer " + token;
            k_2.g("Authorization", "name");
            k_2.g(authorization, "value");
            // Adds, not replaces, so an existing Authorization header would be sent twice.
            headers.a("Authorization", authorization);
        }
        // A request always has a url; this guards the rebuild.
        if (url == null) {
            throw new IllegalStateException("url == null".toString());
        }
        w builtHeaders = headers.c();
        byte[] emptyBytes = l.p0.c.a_4;
        k_2.g(tags, "$this$toImmutableMap");
        Map immutableTags;
        if (tags.isEmpty()) {
            // Empty tags share one empty map instead of a new one per request.
            immutableTags = i.n.i_2.f;
        } else {
            immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
            k_2.c(immutableTags, "Collections.unmodifiableMap(LinkedHashMap(this))");
        }
        // Sends the rebuilt request on with method and body unchanged.
        return realChain.c(new d0(url, method, builtHeaders, body, immutableTags));
    }
}
