/*
 * Opens the actions screen of an "HA" task on a TaskScreens dashboard and finds its timer child
 * once that is resumed. It taps the spray button, then waits until the dashboard's primary
 * navigation fragment is a resumed TaskSprayListFragment. It checks that the list got the task's
 * uuid as an argument and that it shows its empty view, since no sprays are stored.
 */
package nz.tordemex.jobflow.ui.taskspray.view;

import static app.network.Settling.waitFor;
import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.taskaction.view.TaskTimerActionsFragment;

import nz.tordemex.JobFlow.R;
import nz.tordemex.jobflow.ui.taskactions.view.TaskActionsFragment;
import nz.tordemex.jobflow.ui.taskfinish.view.TaskScreens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A spray task's sprays: the list that the timer's spray button opens. */
@RunWith(RobolectricTestRunner.class)
public class TaskSprayListFragmentTest {
    private TaskScreens task;

    @After
    public void close() throws Exception {
        // The constructor may have thrown, leaving nothing to close.
        if (task != null) {
            task.close();
        }
    }

    @Test
    public void theTimersSprayButtonOpensTheTasksSprayList() throws Exception {
        task = new TaskScreens("HA");
        TaskActionsFragment screen = task.open(R.id.nav_task_actions, TaskActionsFragment.class);
        // The timer is a child of the actions screen, not of the navigation host.
        TaskTimerActionsFragment timer = waitFor(() -> screen.getChildFragmentManager().getFragments().stream()
                .filter(tab -> tab instanceof TaskTimerActionsFragment && tab.isResumed())
                .map(tab -> (TaskTimerActionsFragment) tab).findFirst().orElse(null));

        timer.requireView().findViewById(R.id.buttonSprayDetails).performClick();

        FragmentActivity dashboard = screen.requireActivity();
        // The same lookup as TaskScreens.shown, done here from the actions screen's activity.
        TaskSprayListFragment list = waitFor(() -> {
            Fragment shown = dashboard.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                    .getChildFragmentManager().getPrimaryNavigationFragment();
            return shown instanceof TaskSprayListFragment && shown.isResumed() ? (TaskSprayListFragment) shown : null;
        });
        assertEquals(task.taskUuid.toString(), list.getArgs().getTaskUuid());
        waitFor(() -> list.emptyView.isShown() ? true : null);
    }
}
