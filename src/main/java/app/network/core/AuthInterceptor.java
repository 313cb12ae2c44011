/*
 * OkHttp interceptor that rebuilds each outgoing request, adding an Authorization bearer header
 * when AppPreferences holds a string under the key "token". It copies the url, method, body,
 * headers and tags from the original request, then proceeds down the chain with the new request.
 * If the preferences object is null or has no token, the request continues with its original
 * headers.
 */
package app.network.core;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import app.common.AppPreferences;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;

public final class AuthInterceptor implements Interceptor {
    @Override
    public Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        // The cast requires the chain to be OkHttp's RealInterceptorChain; any other Chain
        // implementation throws ClassCastException.
        okhttp3.internal.http.RealInterceptorChain realChain = (okhttp3.internal.http.RealInterceptorChain) chain;
        Request request = realChain.request();
        Intrinsics.checkParameterIsNotNull(request, "request");
        new LinkedHashMap<>();
        HttpUrl url = request.url();
        String method = request.method();
        RequestBody body = request.body();
        Map tags;
        // Tags are copied into a new LinkedHashMap, which keeps insertion order, so the rebuilt
        // request does not share the original's map.
        if (request.getTags$okhttp().isEmpty()) {
            tags = new LinkedHashMap<>();
        } else {
            Map requestTags = request.getTags$okhttp();
            Intrinsics.checkNotNullParameter(requestTags, "$this$toMutableMap");
            tags = new LinkedHashMap<>(requestTags);
        }
        Headers.Builder headers = request.headers().newBuilder();
        SharedPreferences preferences = AppPreferences.preferences;
        String token = null;
        if (preferences != null) {
            token = preferences.getString("token", null);
        }
        // attach the stored token as a bearer credential
        if (token != null) {
            String authorization = "Bearer " + token;
            Intrinsics.checkParameterIsNotNull("Authorization", "name");
            Intrinsics.checkParameterIsNotNull(authorization, "value");
            // Headers.Builder.add appends rather than replaces, so a request that already carries
            // an Authorization header ends up with both values.
            headers.add("Authorization", authorization);
        }
        if (url == null) {
            throw new IllegalStateException("url == null".toString());
        }
        Headers builtHeaders = headers.build();
        byte[] emptyBytes = okhttp3.internal.Util.EMPTY_BYTE_ARRAY;
        Intrinsics.checkParameterIsNotNull(tags, "$this$toImmutableMap");
        Map immutableTags;
        // Empty tags become Kotlin's shared empty map. Otherwise the tags are wrapped read-only
        // over a fresh copy, so later changes to tags cannot reach the request.
        if (tags.isEmpty()) {
            immutableTags = kotlin.collections.MapsKt.emptyMap();
        } else {
            immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
            Intrinsics.checkExpressionValueIsNotNull(immutableTags, "Collections.unmodifiableMap(LinkedHashMap(this))");
        }
        // The rebuilt Request reuses the original method and body object unchanged; only the
        // headers can differ.
        return realChain.proceed(new Request(url, method, builtHeaders, body, immutableTags));
    }
}
