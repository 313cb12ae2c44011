package app.glide;

import android.annotation.SuppressLint;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Option overrides cast the base result back to this type so chained calls keep the app's options
 * class.
 */
@SuppressLint("CheckResult")
public final class GlideRequestOptions extends RequestOptions implements Cloneable {

    /**
     * Merges the given options into this instance, used to wrap foreign options.
     */
    public GlideRequestOptions applyRequestOptions(com.bumptech.glide.request.BaseRequestOptions<?> requestOptions) {
        return (GlideRequestOptions) super.a(requestOptions);
    }

    @NonNull
    @Override
    @CheckResult
    public com.bumptech.glide.request.BaseRequestOptions a(@NonNull com.bumptech.glide.request.BaseRequestOptions<?> o) {
        return (GlideRequestOptions) super.a(o);
    }

    @NonNull
    @Override
    @CheckResult
    public com.bumptech.glide.request.BaseRequestOptions b() {
        return (GlideRequestOptions) super.b();
    }

    @NonNull
    @Override
    @CheckResult
    public com.bumptech.glide.request.BaseRequestOptions c_4() {
        return (GlideRequestOptions) super.c_4();
    }

    @NonNull
    @Override
    public Object clone() {
        // Clone goes through the copy method, so each clone carries all options set so far.
        return (GlideRequestOptions) super.c_4();
    }

    @NonNull
    @Override
    @CheckResult
    public com.bumptech.glide.request.BaseRequestOptions d(@NonNull Class<?> clazz) {
        return (GlideRequestOptions) super.d(clazz);
    }

    @NonNull
    @Override
    @CheckResult
    public com.bumptech.glide.request.BaseRequestOptions f(@NonNull DiskCacheStrategy strategy) {
        return (GlideRequestOptions) super.f(strategy);
    }

    @NonNull
    @Override
    @CheckResult
    public com.bumptech.glide.request.BaseRequestOptions g(@NonNull DownsampleStrategy DownsampleStrategy) {
        return (GlideRequestOptions) super.g(DownsampleStrategy);
    }

    @NonNull
    @Override
    @CheckResult
    public com.bumptech.glide.request.BaseRequestOptions l() {
        return (GlideRequestOptions) super.l();
    }

    /**
     * Sets the flag directly and returns this same instance rather than a copy.
     */
    @Override
    public com.bumptech.glide.request.BaseRequestOptions k() {
        y = true;
        return this;
    }

    @NonNull
    @Override
    @CheckResult
    public com.bumptech.glide.request.BaseRequestOptions m() {
        return (GlideRequestOptions) super.m();
    }

    @NonNull
    @Override
    @CheckResult
    public com.bumptech.glide.request.BaseRequestOptions n() {
        return (GlideRequestOptions) super.n();
    }

    @NonNull
    @Override
    @CheckResult
    public com.bumptech.glide.request.BaseRequestOptions p(int width, int height) {
        return (GlideRequestOptions) super.p(width, height);
    }

    @NonNull
    @Override
    @CheckResult
    public com.bumptech.glide.request.BaseRequestOptions q(@NonNull Priority priority) {
        return (GlideRequestOptions) super.q(priority);
    }

    @NonNull
    @Override
    @CheckResult
    public <Y> com.bumptech.glide.request.BaseRequestOptions s(@NonNull com.bumptech.glide.load.Option<Y> option, @NonNull Y y) {
        return (GlideRequestOptions) super.s(option, y);
    }

    @NonNull
    @Override
    @CheckResult
    public com.bumptech.glide.request.BaseRequestOptions t(@NonNull com.bumptech.glide.load.Key key) {
        return (GlideRequestOptions) super.t(key);
    }

    @NonNull
    @Override
    @CheckResult
    public com.bumptech.glide.request.BaseRequestOptions v(boolean isCacheable) {
        return (GlideRequestOptions) super.v(isCacheable);
    }

    @NonNull
    @Override
    @CheckResult
    public com.bumptech.glide.request.BaseRequestOptions y(boolean skipMemoryCache) {
        return (GlideRequestOptions) super.y(skipMemoryCache);
    }
}
