/*
 * Supplies two pages, a work queue and a list of completed tasks. Each tab title is the string
 * resource whose id the page's fragment returns from getLayoutResId.
 */
package app.ui.tabs;

import android.content.Context;

import app.tasks.list.CompletedTasksFragment;
import app.tasks.list.WorkQueueFragment;
import app.ui.base.BaseFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ReportPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
    public final Context appContext;

    public ReportPagerAdapter(Context context, androidx.fragment.app.FragmentManager fragmentManager) {
        // Behavior 1 resumes only the visible page.
        super(fragmentManager, 1);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        this.appContext = context;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int i) {
        // getItem has no cache, so each title lookup builds a new fragment just to read its
        // resource id.
        androidx.fragment.app.Fragment fragment1 = getItem(i);
        return this.appContext.getString(((BaseFragment) fragment1).getLayoutResId());
    }

    @Override
    public androidx.fragment.app.Fragment getItem(int i) {
        switch (i) {
            case 0:
                return new WorkQueueFragment();
            case 1:
                return new CompletedTasksFragment();
            // Any position other than 0 or 1 falls back to a work queue page.
            default:
                return new WorkQueueFragment();
        }
    }

}
