package app.glide;

import android.content.Context;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestListener;

import java.util.ArrayList;

/**
 * Request builder whose overrides cast results to this type so chains stay on the app's builder.
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    @CheckResult
    @NonNull
    @Override
    public RequestBuilder<TranscodeType> F(@Nullable Integer integer) {
        return (GlideRequestBuilder<TranscodeType>) super.F(integer);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestBuilder<TranscodeType> G(@Nullable Object o) {
        // Stores the model and marks it set; no copy is made, so the builder is changed in place.
        K = o;
        N = true;
        return this;
    }

    @NonNull
    @Override
    @CheckResult
    public RequestBuilder<TranscodeType> z(@Nullable RequestListener requestListener) {
        // A null listener is ignored; the list is created on the first non-null listener and keeps
        // order and duplicates.
        if (requestListener != null) {
            if (L == null) {
                L = new ArrayList<>();
            }
            L.add(requestListener);
        }
        return this;
    }

    public GlideRequestBuilder(@NonNull com.bumptech.glide.Glide glide, @NonNull RequestManager requestManager,
                        @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @NonNull
    @CheckResult
    @Override
    public RequestBuilder<TranscodeType> A_2(@NonNull com.bumptech.glide.request.BaseRequestOptions<?> o) {
        return (GlideRequestBuilder<TranscodeType>) super.A_2(o);
    }

    @NonNull
    @Override
    @CheckResult
    public com.bumptech.glide.request.BaseRequestOptions a(@NonNull com.bumptech.glide.request.BaseRequestOptions<?> o) {
        // Routes through the builder's apply so options merge into this request, not a detached
        // copy.
        return (GlideRequestBuilder<TranscodeType>) super.A_2(o);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> c_4() {
        return (GlideRequestBuilder<TranscodeType>) super.c_4();
    }

    @NonNull
    @Override
    @CheckResult
    public com.bumptech.glide.request.BaseRequestOptions d(@NonNull Class<?> clazz) {
        return (GlideRequestBuilder<TranscodeType>) super.d(clazz);
    }

    @NonNull
    @Override
    @CheckResult
    public com.bumptech.glide.request.BaseRequestOptions f(@NonNull DiskCacheStrategy strategy) {
        return (GlideRequestBuilder<TranscodeType>) super.f(strategy);
    }

    @NonNull
    @Override
    @CheckResult
    public com.bumptech.glide.request.BaseRequestOptions g(@NonNull DownsampleStrategy downsampleStrategy) {
        return (GlideRequestBuilder<TranscodeType>) super.g(downsampleStrategy);
    }

    @NonNull
    @Override
    @CheckResult
    public com.bumptech.glide.request.BaseRequestOptions l() {
        return (GlideRequestBuilder<TranscodeType>) super.l();
    }

    @NonNull
    @Override
    @CheckResult
    public com.bumptech.glide.request.BaseRequestOptions m() {
        return (GlideRequestBuilder<TranscodeType>) super.m();
    }

    @NonNull
    @Override
    @CheckResult
    public com.bumptech.glide.request.BaseRequestOptions n() {
        return (GlideRequestBuilder<TranscodeType>) super.n();
    }

    @NonNull
    @Override
    @CheckResult
    public com.bumptech.glide.request.BaseRequestOptions p(int width, int height) {
        return (GlideRequestBuilder<TranscodeType>) super.p(width, height);
    }

    @NonNull
    @Override
    @CheckResult
    public com.bumptech.glide.request.BaseRequestOptions q(@NonNull Priority priority) {
        return (GlideRequestBuilder<TranscodeType>) super.q(priority);
    }

    @NonNull
    @Override
    @CheckResult
    public <Y> com.bumptech.glide.request.BaseRequestOptions s(@NonNull com.bumptech.glide.load.Option<Y> option, @NonNull Y argument) {
        return (GlideRequestBuilder<TranscodeType>) super.s(option, argument);
    }

    @NonNull
    @Override
    @CheckResult
    public com.bumptech.glide.request.BaseRequestOptions t(@NonNull com.bumptech.glide.load.Key key) {
        return (GlideRequestBuilder<TranscodeType>) super.t(key);
    }

    @NonNull
    @Override
    @CheckResult
    public com.bumptech.glide.request.BaseRequestOptions v(boolean isCacheable) {
        return (GlideRequestBuilder<TranscodeType>) super.v(isCacheable);
    }

    @NonNull
    @Override
    @CheckResult
    public com.bumptech.glide.request.BaseRequestOptions y(boolean skipMemoryCache) {
        return (GlideRequestBuilder<TranscodeType>) super.y(skipMemoryCache);
    }

    @NonNull
    @Override
    public Object clone() {
        // Clone delegates to the copy method, so both give the same result.
        return c_4();
    }
}
