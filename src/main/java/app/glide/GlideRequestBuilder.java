/*
 * Request builder subclass whose overrides cast each superclass result back to
 * GlideRequestBuilder, so chained calls keep this type. Two overrides skip the superclass. G
 * stores its argument in K and sets the flag N. z appends a non-null listener to the list L,
 * creating the list on first use. clone returns whatever c_4 returns. GlideRequests creates these
 * builders, passing its fields g and h and itself into the constructor.
 */
package app.glide;

import android.content.Context;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import f.b.a.f_2;
import f.b.a.h_2;
import f.b.a.i_2;
import f.b.a.m.s.k_2;
import f.b.a.m.u.c.l_2;
import f.b.a.q.d;

import java.util.ArrayList;

public class GlideRequestBuilder<TranscodeType> extends h_2<TranscodeType> implements Cloneable {

    @CheckResult
    @NonNull
    @Override
    public h_2<TranscodeType> F(@Nullable Integer integer) {
        // The cast throws ClassCastException if super.F returns anything that is not a
        // GlideRequestBuilder; the same holds for each casting override below.
        return (GlideRequestBuilder<TranscodeType>) super.F(integer);
    }

    @CheckResult
    @NonNull
    @Override
    public h_2<TranscodeType> G(@Nullable Object o) {
        // G does not call the superclass: it records the argument in K, null included, and sets N.
        // It then returns this same builder rather than a copy, so the caller's builder is changed
        // in place.
        K = o;
        N = true;
        return this;
    }

    @NonNull
    @Override
    @CheckResult
    public h_2<TranscodeType> z(@Nullable d requestListener) {
        // A null listener is silently ignored; the same listener passed twice is appended twice,
        // since L is a plain list.
        if (requestListener != null) {
            // L starts out null and is only created when the first non-null listener arrives.
            if (L == null) {
                L = new ArrayList<>();
            }
            L.add(requestListener);
        }
        return this;
    }

    /**
     * Arguments are forwarded unchanged; GlideRequests.l passes its fields g and h, itself as the
     * requestManager, and the requested resource class.
     */
    public GlideRequestBuilder(@NonNull f.b.a.c glide, @NonNull i_2 requestManager,
                        @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @NonNull
    @CheckResult
    @Override
    public h_2<TranscodeType> A_2(@NonNull f.b.a.q.a<?> o) {
        return (GlideRequestBuilder<TranscodeType>) super.A_2(o);
    }

    @NonNull
    @Override
    @CheckResult
    public f.b.a.q.a a(@NonNull f.b.a.q.a<?> o) {
        return (GlideRequestBuilder<TranscodeType>) super.A_2(o);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> c_4() {
        // Unlike the neighbouring overrides, c_4 is declared to return GlideRequestBuilder
        // directly, which lets clone rely on it.
        return (GlideRequestBuilder<TranscodeType>) super.c_4();
    }

    @NonNull
    @Override
    @CheckResult
    public f.b.a.q.a d(@NonNull Class<?> clazz) {
        return (GlideRequestBuilder<TranscodeType>) super.d(clazz);
    }

    @NonNull
    @Override
    @CheckResult
    public f.b.a.q.a f(@NonNull k_2 strategy) {
        return (GlideRequestBuilder<TranscodeType>) super.f(strategy);
    }

    @NonNull
    @Override
    @CheckResult
    public f.b.a.q.a g(@NonNull l_2 downsampleStrategy) {
        return (GlideRequestBuilder<TranscodeType>) super.g(downsampleStrategy);
    }

    @NonNull
    @Override
    @CheckResult
    public f.b.a.q.a l() {
        return (GlideRequestBuilder<TranscodeType>) super.l();
    }

    @NonNull
    @Override
    @CheckResult
    public f.b.a.q.a m() {
        return (GlideRequestBuilder<TranscodeType>) super.m();
    }

    @NonNull
    @Override
    @CheckResult
    public f.b.a.q.a n() {
        return (GlideRequestBuilder<TranscodeType>) super.n();
    }

    @NonNull
    @Override
    @CheckResult
    public f.b.a.q.a p(int width, int height) {
        return (GlideRequestBuilder<TranscodeType>) super.p(width, height);
    }

    @NonNull
    @Override
    @CheckResult
    public f.b.a.q.a q(@NonNull f_2 priority) {
        return (GlideRequestBuilder<TranscodeType>) super.q(priority);
    }

    @NonNull
    @Override
    @CheckResult
    public <Y> f.b.a.q.a s(@NonNull f.b.a.m.l_2<Y> option, @NonNull Y argument) {
        return (GlideRequestBuilder<TranscodeType>) super.s(option, argument);
    }

    @NonNull
    @Override
    @CheckResult
    public f.b.a.q.a t(@NonNull f.b.a.m.k_2 key) {
        return (GlideRequestBuilder<TranscodeType>) super.t(key);
    }

    @NonNull
    @Override
    @CheckResult
    public f.b.a.q.a v(boolean isCacheable) {
        return (GlideRequestBuilder<TranscodeType>) super.v(isCacheable);
    }

    @NonNull
    @Override
    @CheckResult
    public f.b.a.q.a y(boolean skipMemoryCache) {
        return (GlideRequestBuilder<TranscodeType>) super.y(skipMemoryCache);
    }

    @NonNull
    @Override
    public Object clone() {
        // clone goes through c_4, so it gets the same copy and the same cast as c_4.
        return c_4();
    }
}
