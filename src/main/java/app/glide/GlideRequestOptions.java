/*
 * Options subclass whose overrides cast each superclass result back to GlideRequestOptions, so
 * chained calls keep this type. applyRequestOptions merges another options object into this one
 * through super.a. GlideRequests uses it to turn foreign option objects into this class. k is the
 * only override that skips the superclass; it just sets the field y to true. clone and c_4 both
 * route through super.c_4.
 */
package app.glide;

import android.annotation.SuppressLint;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import f.b.a.f_2;
import f.b.a.m.s.k_2;
import f.b.a.m.u.c.l_2;
import f.b.a.q.e_2;

@SuppressLint("CheckResult")
public final class GlideRequestOptions extends e_2 implements Cloneable {

    /**
     * Calls super.a directly rather than this class's a; both end in the same cast. A
     * ClassCastException follows if super.a returns another type.
     */
    public GlideRequestOptions applyRequestOptions(f.b.a.q.a<?> requestOptions) {
        return (GlideRequestOptions) super.a(requestOptions);
    }

    @NonNull
    @Override
    @CheckResult
    public f.b.a.q.a a(@NonNull f.b.a.q.a<?> o) {
        return (GlideRequestOptions) super.a(o);
    }

    @NonNull
    @Override
    @CheckResult
    public f.b.a.q.a b() {
        return (GlideRequestOptions) super.b();
    }

    @NonNull
    @Override
    @CheckResult
    public f.b.a.q.a c_4() {
        return (GlideRequestOptions) super.c_4();
    }

    @NonNull
    @Override
    public Object clone() {
        // clone calls super.c_4 directly, so an override of c_4 here is bypassed; today both
        // perform the same cast.
        return (GlideRequestOptions) super.c_4();
    }

    @NonNull
    @Override
    @CheckResult
    public f.b.a.q.a d(@NonNull Class<?> clazz) {
        return (GlideRequestOptions) super.d(clazz);
    }

    @NonNull
    @Override
    @CheckResult
    public f.b.a.q.a f(@NonNull k_2 strategy) {
        return (GlideRequestOptions) super.f(strategy);
    }

    @NonNull
    @Override
    @CheckResult
    public f.b.a.q.a g(@NonNull l_2 DownsampleStrategy) {
        return (GlideRequestOptions) super.g(DownsampleStrategy);
    }

    @NonNull
    @Override
    @CheckResult
    public f.b.a.q.a l() {
        return (GlideRequestOptions) super.l();
    }

    @Override
    public f.b.a.q.a k() {
        // k sets y and returns this same object without calling the superclass, so the caller's
        // options are changed in place rather than copied.
        y = true;
        return this;
    }

    @NonNull
    @Override
    @CheckResult
    public f.b.a.q.a m() {
        return (GlideRequestOptions) super.m();
    }

    @NonNull
    @Override
    @CheckResult
    public f.b.a.q.a n() {
        return (GlideRequestOptions) super.n();
    }

    @NonNull
    @Override
    @CheckResult
    public f.b.a.q.a p(int width, int height) {
        return (GlideRequestOptions) super.p(width, height);
    }

    @NonNull
    @Override
    @CheckResult
    public f.b.a.q.a q(@NonNull f_2 priority) {
        return (GlideRequestOptions) super.q(priority);
    }

    @NonNull
    @Override
    @CheckResult
    public <Y> f.b.a.q.a s(@NonNull f.b.a.m.l_2<Y> option, @NonNull Y y) {
        return (GlideRequestOptions) super.s(option, y);
    }

    @NonNull
    @Override
    @CheckResult
    public f.b.a.q.a t(@NonNull f.b.a.m.k_2 key) {
        return (GlideRequestOptions) super.t(key);
    }

    @NonNull
    @Override
    @CheckResult
    public f.b.a.q.a v(boolean isCacheable) {
        return (GlideRequestOptions) super.v(isCacheable);
    }

    @NonNull
    @Override
    @CheckResult
    public f.b.a.q.a y(boolean skipMemoryCache) {
        return (GlideRequestOptions) super.y(skipMemoryCache);
    }
}
