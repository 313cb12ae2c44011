package app.core.glide;

import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * The entry point that Glide's annotation processor writes for the app's module
 * (nz.tordemex.jobflow.glide.MyAppGlideModule), in its plainest working form: the requests of the
 * view's screen through Glide's own RequestManager. The generated request classes (app/glide) stay
 * out of the build.
 */
public final class GlideApp {
    /**
     * Private: there are no instances, and callers use the static with.
     */
    private GlideApp() {
    }

    /**
     * Requests follow the lifecycle of the screen that holds the view.
     */
    public static RequestManager with(View view) {
        return Glide.with(view);
    }
}
