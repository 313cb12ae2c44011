/*
 * One listener class serves both buttons of TaskCartageFragment. setupViews builds it with code 0
 * for the add button and code 1 for the cancel button, and onClick branches on that code.
 */
package nz.tordemex.jobflow.ui.taskcartage.view;

import android.view.View;

import androidx.activity.ComponentActivity;

/**
 * Click listener for the buttons of TaskCartageFragment.
 */
public final class ClickHandler implements View.OnClickListener {
    /** 0 opens the sheet for a new entry, 1 closes the screen */
    public final int action;
    /**
     * Held as Object and cast to TaskCartageFragment on each click, so any other type fails with
     * ClassCastException.
     */
    public final Object fragment;

    public ClickHandler(int action, Object fragment) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int selected = this.action;
        if (selected != 0) {
            if (selected != 1) {
                throw null;
            }
            // getActivity returns null once the fragment is detached, and in that case the back
            // press is skipped.
            ComponentActivity activity = ((TaskCartageFragment) this.fragment).getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
            return;
        }
        ((TaskCartageFragment) this.fragment).onItemClicked(null);
    }

}
