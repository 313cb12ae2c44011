package util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates a list row for its parent, as the list adapters call it; parentName names the parent
 * argument for the null check.
 */
public final class ViewInflater {
    private ViewInflater() {
    }

    public static View inflate(ViewGroup parent, String parentName, int layoutResId, ViewGroup root, boolean attachToRoot) {
        // Throws a NullPointerException naming parentName when parent is null, before anything is
        // inflated.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, parentName);
        // The parent gives only the context; root and attachToRoot decide layout params and
        // attachment.
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId, root, attachToRoot);
    }
}
