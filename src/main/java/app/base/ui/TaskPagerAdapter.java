/*
 * Supplies the five pages of a task screen. The fragment for each position depends on the menu
 * item at that position and receives the task UUID and job id as arguments. Each created fragment
 * is cached per position, so later getItem calls, including those made by getPageTitle, return the
 * same instance.
 */
package app.base.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.ui.base.BaseFragment;
import app.comment.view.CommentFragment;
import app.jobflow.attachments.holders.TaskNotesFragment;
import app.spray.ui.holder.TaskAssignmentsFragment;
import app.taskaction.view.TaskTimerActionsFragment;
import app.brimedor.list.BrimeDorFragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.UUID;

import nz.tordemex.JobFlow.R;

public final class TaskPagerAdapter extends FragmentStatePagerAdapter {
    public final Context context;
    /**
     * One fragment per page position once created. Nothing here ever removes an entry.
     */
    public final SparseArray<BaseTaskFragment> fragmentCache;
    public final Menu menu;
    /**
     * Unlike context and taskUuid, jobId and menu are not null-checked and may be null.
     */
    public final String jobId;
    public final UUID taskUuid;

    public TaskPagerAdapter(Context context, UUID taskUuid, String jobId, Menu menu, FragmentManager fragmentManager) {
        // Behavior 1 is FragmentStatePagerAdapter's resume-only-current-fragment mode, so only the
        // visible page reaches the resumed state.
        super(fragmentManager, 1);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(taskUuid, "taskUuid");
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        this.context = context;
        this.taskUuid = taskUuid;
        this.jobId = jobId;
        this.menu = menu;
        this.fragmentCache = new SparseArray();
    }

    /**
     * Fixed at five whatever the menu size. getItem reads the menu item at each position up to
     * four.
     */
    public int getCount() {
        return 5;
    }

    @Override  // androidx.fragment.app.FragmentStatePagerAdapter
    public Fragment getItem(int pos) {
        // This bundle is attached only when a new fragment is created. A cached fragment keeps the
        // arguments it was first given.
        Bundle args = new Bundle();
        args.putString("taskUuid", this.taskUuid.toString());
        args.putString("jobId", this.jobId);
        Fragment fragment = this.fragmentCache.get(pos);
        if (fragment == null) {
            Menu menu = this.menu;
            Integer menuId;
            if (menu != null) {
                MenuItem item = menu.getItem(pos);
                menuId = item != null ? item.getItemId() : null;
            } else {
                menuId = null;
            }
            // The menu id picks the fragment: tools gives assignments, locations gives
            // BrimeDorFragment, notes gives notes, and comments gives comments. Time control, any
            // other id, a null item or a null menu gives TaskTimerActionsFragment. For example,
            // with no menu all five pages are timer fragments.
            if (menuId == null || menuId != R.id.nav_time_control) {
                if (menuId == null || menuId != R.id.nav_tools) {
                    if (menuId == null || menuId != R.id.nav_locations) {
                        if (menuId == null || menuId != R.id.nav_notes) {
                            if (menuId == null || menuId != R.id.nav_comments) {
                                fragment = new TaskTimerActionsFragment();
                            } else {
                                fragment = new CommentFragment();
                            }
                        } else {
                            fragment = new TaskNotesFragment();
                        }
                    } else {
                        fragment = new BrimeDorFragment(false, 1);
                    }
                } else {
                    fragment = new TaskAssignmentsFragment(false, 1);
                }
            } else {
                fragment = new TaskTimerActionsFragment();
            }
            fragment.setArguments(args);
            ((SparseArray) this.fragmentCache).put(pos, fragment);
        }
        return fragment;
    }

    @Override  // androidx.fragment.app.FragmentStatePagerAdapter
    public CharSequence getPageTitle(int pos) {
        // Goes through getItem, so asking for a title can create and cache the page. The fragment
        // must be a BaseFragment, and getLayoutResId is passed to getString as a string resource
        // id.
        Fragment fragment = this.getItem(pos);
        return this.context.getString(((BaseFragment) fragment).getLayoutResId());
    }
}
