/*
 * Request manager subclass that makes every typed request builder a GlideRequestBuilder and every
 * override options object a GlideRequestOptions. l builds each builder from the fields g and h
 * plus this manager. m, asDrawable and loadResourceId all start from l. q converts foreign option
 * types before handing them to the superclass.
 */
package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import f.b.a.h_2;
import f.b.a.i_2;
import f.b.a.n.m_2;
import f.b.a.q.e_2;

public class GlideRequests extends i_2 {

    @Override
    @NonNull
    public <ResourceType> h_2<ResourceType> l(@NonNull Class<ResourceType> resourceClass) {
        // All typed requests from this manager are created here, so the builders returned by m,
        // asDrawable and loadResourceId are GlideRequestBuilder instances.
        return new GlideRequestBuilder<>(this.g, this, resourceClass, this.h);
    }

    @NonNull
    @Override
    public h_2<Bitmap> m() {
        // Bitmap requests get the options held in the static field i_2.f_4 applied through A_2
        // before being returned.
        return (GlideRequestBuilder<Bitmap>) l(Bitmap.class).A_2(i_2.f_4);
    }

    @NonNull
    public h_2<Drawable> asDrawable() {
        return (GlideRequestBuilder<Drawable>) l(Drawable.class);
    }

    public GlideRequestBuilder<Drawable> loadResourceId(Integer resourceId) {
        // The resource id goes into F; the cast holds because F on a GlideRequestBuilder casts its
        // own result the same way.
        return (GlideRequestBuilder<Drawable>) asDrawable().F(resourceId);
    }

    @Override
    public void q(@NonNull e_2 overrideOptions) {
        // Options that are not already GlideRequestOptions are merged into a fresh
        // GlideRequestOptions, so the superclass always receives this subclass.
        if (!(overrideOptions instanceof GlideRequestOptions)) {
            overrideOptions = new GlideRequestOptions().applyRequestOptions(overrideOptions);
        }
        super.q((e_2) overrideOptions);
    }

    public GlideRequests(@NonNull f.b.a.c glide, @NonNull f.b.a.n.h_2 lifecycle,
                            @NonNull m_2 requestManagerTreeNode, @NonNull Context context) {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }
}
