package app.network.core;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import app.common.AppPreferences;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;

/**
 * Adds a bearer token, if one is stored, to every outgoing request.
 */
public final class AuthInterceptor implements Interceptor {
    @Override
    public Response a(@NonNull Interceptor.Chain chain) {
        Intrinsics.checkNotNullParameter(chain, "chain");
        // Assumes the real chain type to read the current request.
        okhttp3.internal.http.RealInterceptorChain realChain = (okhttp3.internal.http.RealInterceptorChain) chain;
        Request request = realChain.f_4;
        Intrinsics.checkParameterIsNotNull(request, "request");
        new LinkedHashMap<>();
        HttpUrl url = request.b;
        String method = request.c_3;
        RequestBody body = request.e;
        Map tags;
        // Copies tags so the rebuilt request never shares a mutable map with the old one.
        if (request.f_4.isEmpty()) {
            tags = new LinkedHashMap<>();
        } else {
            Map requestTags = request.f_4;
            Intrinsics.checkNotNullParameter(requestTags, "$this$toMutableMap");
            tags = new LinkedHashMap<>(requestTags);
        }
        Headers.Builder headers = request.d_4.e();
        SharedPreferences preferences = AppPreferences.preferences;
        String token = null;
        // Preferences may be unset early in startup; then the request goes on without a token.
        if (preferences != null) {
            token = preferences.getString("token", null);
        }
        // attach the stored token as a bearer credential
        if (token != null) {
            String authorization = "Bearer " + token;
            Intrinsics.checkParameterIsNotNull("Authorization", "name");
            Intrinsics.checkParameterIsNotNull(authorization, "value");
            // Adds, not replaces, so an existing Authorization header would be sent twice.
            headers.a("Authorization", authorization);
        }
        // A request always has a url; this guards the rebuild.
        if (url == null) {
            throw new IllegalStateException("url == null".toString());
        }
        Headers builtHeaders = headers.c();
        byte[] emptyBytes = l.p0.c.a_4;
        Intrinsics.checkParameterIsNotNull(tags, "$this$toImmutableMap");
        Map immutableTags;
        if (tags.isEmpty()) {
            // Empty tags share one empty map instead of a new one per request.
            immutableTags = i.n.i_2.f;
        } else {
            immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
            Intrinsics.checkExpressionValueIsNotNull(immutableTags, "Collections.unmodifiableMap(LinkedHashMap(this))");
        }
        // Sends the rebuilt request on with method and body unchanged.
        return realChain.c(new Request(url, method, builtHeaders, body, immutableTags));
    }
}
