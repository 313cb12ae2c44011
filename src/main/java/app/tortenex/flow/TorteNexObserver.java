/*
 * Handles online and offline updates for a TorteNexFragment. Each Boolean it receives sets the
 * fragment's site search flag. The network-unavailable text is hidden while online and shown while
 * offline.
 */
package app.tortenex.flow;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import nz.tordemex.jobflow.ui.tortenex.view.TorteNexFragment;

public final class TorteNexObserver implements Observer {

    public final TorteNexFragment fragment;

    public TorteNexObserver(TorteNexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object obj) {
        Boolean isOnline = (Boolean) obj;
        TorteNexFragment docketFragment = this.fragment;
        // A null update throws here, before the fragment changes.
        Intrinsics.checkNotNullExpressionValue(isOnline, "it");
        docketFragment.sitesSearchEnabled = isOnline;
        TextView textView = this.fragment.networkUnavailableText;
        if (textView != null) {
            textView.setVisibility(isOnline.booleanValue() ? View.GONE : View.VISIBLE);
        } else {
            // Thrown when the fragment's text view is not yet bound; the search flag has already
            // been updated by then.
            Intrinsics.throwUninitializedPropertyAccessException("networkUnavailableText");
            throw null;
        }
    }
}
