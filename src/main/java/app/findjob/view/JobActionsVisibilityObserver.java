/*
 * Switches a JobActionsFragment between its network card and its view pager from a Boolean value:
 * true hides the card (8 is GONE) and shows the pager (0 is VISIBLE), and false does the reverse.
 * A view whose fragment reference is still null is skipped, and a null value throws once either
 * view is present.
 */
package app.findjob.view;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

import nz.tordemex.jobflow.ui.findjob.view.JobActionsFragment;

public final class JobActionsVisibilityObserver implements Observer {

    public final JobActionsFragment fragment;

    public JobActionsVisibilityObserver(JobActionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Boolean it = (Boolean) obj;
        FrameLayout frameLayout = this.fragment.networkCard;
        if (frameLayout != null) {
            Intrinsics.checkNotNullExpressionValue(it, "it");
            frameLayout.setVisibility(it.booleanValue() ? 8 : 0);
        }
        ViewGroup viewGroup = this.fragment.viewPager;
        if (viewGroup != null) {
            Intrinsics.checkNotNullExpressionValue(it, "it");
            viewGroup.setVisibility(it.booleanValue() ? 0 : 8);
        }
    }
}
