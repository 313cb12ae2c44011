/*
 * Supplies the pages of a job's action pager. The page count comes from the menu, and each page's
 * fragment is chosen by the matching menu item's id. Fragments are built lazily and kept in a
 * position-keyed cache, so later calls, including title lookups, reuse the same instance. Each new
 * fragment gets the job id as its "jobId" string argument.
 */
package app.findjob.view;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import app.base.ui.BaseTaskFragment;
import app.comment.view.CommentFragment;
import app.ui.base.BaseFragment;
import app.jobflow.attachments.holders.TaskNotesFragment;
import app.brimedor.list.BrimeDorFragment;
import app.spray.ui.holder.TaskAssignmentsFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.LifecycleOwner;
import kotlin.jvm.internal.Intrinsics;

import nz.tordemex.JobFlow.R;

/**
 * Pager adapter that creates one fragment per menu item and caches the created fragments by
 * position.
 */
public final class JobActionsPagerAdapter extends FragmentStatePagerAdapter {

    public final Context context;
    public final LifecycleOwner lifecycleOwner;
    public final String jobId;
    public final Menu menu;
    /**
     * Cache of created fragments by page position; entries are added in getItem and this class
     * never removes them.
     */
    public final SparseArray<BaseTaskFragment> fragments;

    public JobActionsPagerAdapter(
            Context context,
            LifecycleOwner lifecycleOwner,
            String jobId,
            Menu menu,
            FragmentManager fragmentManager
        ) {
        // Behavior 1 is FragmentStatePagerAdapter's resume-only-current-fragment mode, so only the
        // visible page reaches the resumed state.
        super(fragmentManager, 1);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        this.context = context;
        this.lifecycleOwner = lifecycleOwner;
        this.jobId = jobId;
        this.menu = menu;
        this.fragments = new SparseArray<>();
    }

    @Override
    public int getCount() {
        Menu menu = this.menu;
        // Without a menu the pager has no pages.
        return menu != null ? menu.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Goes through getItem, so asking for a title creates and caches the page's fragment if it
        // does not exist yet.
        Fragment f = getItem(position);
        // Requires the page fragment to be a BaseFragment; the title is the string resource whose
        // id its getLayoutResId returns.
        return this.context.getString(((BaseFragment) f).getLayoutResId());
    }

    @Override
    public Fragment getItem(int position) {
        // Built on every call but only attached to a newly created fragment; cached fragments keep
        // the arguments they were created with.
        Bundle args = new Bundle();
        args.putString("jobId", this.jobId);
        Fragment fragment = (Fragment) this.fragments.get(position);
        if (fragment == null) {
            Menu menu = this.menu;
            MenuItem id = menu != null ? menu.getItem(position) : null;
            Integer id2 = id != null ? id.getItemId() : null;

            if (id2 != null && id2 == R.id.nav_task_list) {
                fragment = new TaskListFragment();
            } else if (id2 != null && id2 == R.id.nav_tools) {
                fragment = new TaskAssignmentsFragment(true);
            } else if (id2 != null && id2 == R.id.nav_locations) {
                fragment = new BrimeDorFragment(true);
            } else if (id2 != null && id2 == R.id.nav_notes) {
                fragment = new TaskNotesFragment(true);
            } else if (id2 != null && id2 == R.id.nav_comments) {
                fragment = new CommentFragment(true);
            } else {
                // Unknown item ids, and a missing menu, fall back to the task list page.
                fragment = new TaskListFragment();
            }

            fragment.setArguments(args);
            ((SparseArray) this.fragments).put(position, fragment);
        }
        return fragment;
    }
}
