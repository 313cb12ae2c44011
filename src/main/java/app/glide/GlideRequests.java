package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request manager that hands out the app's builder and options types.
 */
public class GlideRequests extends RequestManager {

    @Override
    @NonNull
    public <ResourceType> RequestBuilder<ResourceType> l(@NonNull Class<ResourceType> resourceClass) {
        // Every typed request starts from this builder so the overrides above apply.
        return new GlideRequestBuilder<>(this.g, this, resourceClass, this.h);
    }

    @NonNull
    @Override
    public RequestBuilder<Bitmap> m() {
        // Bitmap requests get the bitmap decode options before any caller options.
        return (GlideRequestBuilder<Bitmap>) l(Bitmap.class).A_2(RequestManager.f_4);
    }

    @NonNull
    public RequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder<Drawable>) l(Drawable.class);
    }

    public GlideRequestBuilder<Drawable> loadResourceId(Integer resourceId) {
        // Resource ids always load as drawables.
        return (GlideRequestBuilder<Drawable>) asDrawable().F(resourceId);
    }

    @Override
    public void q(@NonNull RequestOptions overrideOptions) {
        // Foreign options are copied into the app's options type so later overrides still return
        // that type.
        if (!(overrideOptions instanceof GlideRequestOptions)) {
            overrideOptions = new GlideRequestOptions().applyRequestOptions(overrideOptions);
        }
        super.q((RequestOptions) overrideOptions);
    }

    public GlideRequests(@NonNull com.bumptech.glide.Glide glide, @NonNull com.bumptech.glide.manager.Lifecycle lifecycle,
                            @NonNull RequestManagerTreeNode requestManagerTreeNode, @NonNull Context context) {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }
}
