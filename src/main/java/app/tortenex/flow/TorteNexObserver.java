package app.tortenex.flow;

import android.view.View;
import android.widget.TextView;

import e.p.t;

import i.s.c.k_2;

import nz.tordemex.jobflow.ui.tortenex.view.TorteNexFragment;

/**
 * Applies connectivity changes to the docket screen.
 */
public final class TorteNexObserver<T> implements t {

    public final TorteNexFragment fragment;

    public TorteNexObserver(TorteNexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Object obj) {
        Boolean isOnline = (Boolean) obj;
        TorteNexFragment docketFragment = this.fragment;
        // A null value fails here, before any state changes.
        k_2.e(isOnline, "it");
        // Site search is allowed only while online.
        docketFragment.sitesSearchEnabled = isOnline;
        TextView textView = this.fragment.networkUnavailableText;
        if (textView != null) {
            // The offline notice is shown exactly when the connection is down.
            textView.setVisibility(isOnline.booleanValue() ? View.GONE : View.VISIBLE);
        } else {
            k_2.l("networkUnavailableText");
            throw null;
        }
    }
}
