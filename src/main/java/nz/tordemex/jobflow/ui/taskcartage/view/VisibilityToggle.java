/*
 * Switches between the cartage list and its empty-state view according to a mode fixed at
 * construction. initialize registers mode 0 as the adapter's empty callback and mode 1 as its
 * first-load callback. Each call reads the fragment's recyclerView and emptyView fields afresh, so
 * it acts on whatever setupViews found and skips any view that is still null.
 */
package nz.tordemex.jobflow.ui.taskcartage.view;

import android.view.View;
import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Switches TaskCartageFragment between its list and its empty view.
 */
public final class VisibilityToggle extends Lambda implements Function0 {
    /** 0 shows the empty view, 1 shows the list */
    public final int mode;
    /**
     * Cast to TaskCartageFragment on every call, so any other type fails with ClassCastException.
     */
    public final Object fragment;

    public VisibilityToggle(int mode, Object fragment) {
        super(0);
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int selected = this.mode;
        if (selected != 0) {
            if (selected != 1) {
                throw null;
            }
            ViewGroup list = ((TaskCartageFragment) this.fragment).recyclerView;
            if (list != null) {
                list.setVisibility(View.VISIBLE);
            }

            View emptyView = ((TaskCartageFragment) this.fragment).emptyView;
            if (emptyView != null) {
                // GONE rather than INVISIBLE removes the empty view from the layout, so the list
                // can take its space.
                emptyView.setVisibility(View.GONE);
            }
            return Unit.INSTANCE;
        }

        ViewGroup list = ((TaskCartageFragment) this.fragment).recyclerView;
        if (list != null) {
            // The list is hidden the same way, so only the empty view takes up space.
            list.setVisibility(View.GONE);
        }

        View emptyView = ((TaskCartageFragment) this.fragment).emptyView;
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }

        return Unit.INSTANCE;
    }

}
