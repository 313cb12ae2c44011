package nz.tordemex.jobflow.ui.taskactions.view;

import static app.network.Settling.waitFor;
import static app.network.Suspending.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.comment.view.CommentFragment;
import app.dao.user.UserDaoController;
import app.network.AppUsers;
import app.network.StandInServer;
import app.network.core.ServiceFactory;
import app.tasks.list.CompletedTasksFragment;
import app.tasks.list.WorkQueueFragment;

import java.util.UUID;

import nz.tordemex.JobFlow.R;
import nz.tordemex.jobflow.data.JobFlowDatabase;
import nz.tordemex.jobflow.data.job.model.Task;
import nz.tordemex.jobflow.ui.dashboard.view.DashboardActivity;
import nz.tordemex.jobflow.ui.home.view.HomeFragment;
import nz.tordemex.jobflow.ui.taskfinish.view.TaskScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.threeten.bp.Instant;

/** The task screen: reached from the work queue or the completed tab, it heads the task and holds its five tabs. */
@RunWith(RobolectricTestRunner.class)
public class TaskActionsFragmentTest {

    @Test
    public void aTaskTappedInTheWorkQueueOpensItsScreenWhoseTabsSwitchWithTheMenu() throws Exception {
        StandInServer.start();
        UserDaoController users = AppUsers.controller();
        AppUsers.signIn(users);
        // A fresh UUID lets the row be found among tasks that other tests left in the shared
        // database.
        UUID taskUuid = UUID.randomUUID();
        // Read through the app's Gson, as a task from the server would be; the id differs from the
        // completed-tab test's.
        Task task = ServiceFactory.gson.fromJson("{\"id\": 901, \"uuid\": \"" + taskUuid
                + "\", \"name\": \"Mowing\", \"unit\": \"HA\", \"cardType\": \"general\"}", Task.class);
        // A start of now is what this test expects to put the task in the work queue's first list,
        // the one tapped below.
        task.setPlannedStart(Instant.now());
        JobFlowDatabase db = JobFlowDatabase.getInstance(RuntimeEnvironment.getApplication());
        await((scope, continuation) -> db.syncDao().insert(task, continuation));

        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        Fragment home = dashboard.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        WorkQueueFragment queue = TaskScreens.workQueue(home);
        tap(queue.recyclerViewQueueOne, taskUuid);

        // Navigation completes asynchronously, so the supplier returns null until the task screen
        // is shown and resumed.
        TaskActionsFragment screen = waitFor(() -> {
            Fragment shown = dashboard.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                    .getChildFragmentManager().getPrimaryNavigationFragment();
            return shown instanceof TaskActionsFragment && shown.isResumed() ? (TaskActionsFragment) shown : null;
        });
        assertEquals(R.id.nav_task_actions, Navigation.findNavController(dashboard, R.id.nav_host_fragment).getCurrentDestination().getId());
        // The screen's navigation arguments must carry the tapped task's UUID as text.
        assertEquals(taskUuid.toString(), screen.getArgs().getTaskUuid());
        // The heading is filled once the task loads, so this waits for non-empty text.
        TextView name = waitFor(() -> screen.taskNameView.getText().length() > 0 ? screen.taskNameView : null);
        // Only the end is fixed: name, comma, two spaces and unit; the message shows the whole
        // heading if it fails.
        assertTrue(name.getText().toString(), name.getText().toString().endsWith(" Mowing,  HA"));
        // Five tabs, the first titled with the time actions string.
        assertEquals(5, screen.pagerAdapter.getCount());
        assertEquals(dashboard.getString(R.string.task_time_actions), screen.pagerAdapter.getPageTitle(0));

        // Picking comments in the bottom bar must move the pager to index 4, the last of five
        // tabs.
        screen.bottomNavigationView.setSelectedItemId(R.id.nav_comments);
        waitFor(() -> screen.viewPager.getCurrentItem() == 4 ? true : null);
        // The comments tab is searched among the task screen's child fragments and used only once
        // resumed.
        CommentFragment comments = waitFor(() -> screen.getChildFragmentManager().getFragments().stream()
                .filter(tab -> tab instanceof CommentFragment && tab.isResumed()).map(tab -> (CommentFragment) tab)
                .findFirst().orElse(null));
        assertTrue(comments.getView().isShown());
        // A comment as the sync stores the server's, and one typed and posted: both are drawn.
        db.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO comments (uuid, author, task_uuid, comment, created_at, locally_created)"
                + " VALUES (?, 'Bob', ?, 'Gate is locked', '2020-01-01T09:00:00Z', 0)", new Object[]{UUID.randomUUID().toString(), taskUuid.toString()});
        comments.commentInput.setText("Used the lane");
        // Posting adds the typed comment, so the list must reach two rows: the stored one and the
        // posted one.
        comments.postButton.performClick();
        RecyclerView rows = comments.recyclerView;
        waitFor(() -> rows.getAdapter().getItemCount() == 2 ? true : null);
        // The row at position 1 has no view holder until it is scrolled to and laid out, so the
        // lookup waits.
        rows.scrollToPosition(1);
        TextView posted = waitFor(() -> {
            RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(1);
            return row != null ? (TextView) row.itemView.findViewById(R.id.textViewComment) : null;
        });
        // The typed comment is expected second, after the stored one.
        assertEquals("Used the lane", posted.getText().toString());

        // Back on the home, the work queue lists its tasks again.
        dashboard.getOnBackPressedDispatcher().onBackPressed();
        // The same home fragment is reused after going back; workQueue waits for its queue tab to
        // be resumed again.
        WorkQueueFragment again = TaskScreens.workQueue(home);
        // The first list's card must show again, with the no-tasks view hidden.
        waitFor(() -> again.cardViewQueueOneTasksHolder.isShown() ? true : null);
        assertFalse(again.viewNoTasks.isShown());
        // The posted comment's action leaves the queue: the server doesn't know this task, so a
        // later test's post of the queue would fail on it.
        TaskScreens.unqueue(db, taskUuid);
    }

    @Test
    public void aTaskTappedInTheCompletedTabOpensItsScreen() throws Exception {
        StandInServer.start();
        UserDaoController users = AppUsers.controller();
        AppUsers.signIn(users);
        UUID taskUuid = UUID.randomUUID();
        // taskComplete set to now is what this test expects to list the task in the completed tab.
        Task task = ServiceFactory.gson.fromJson("{\"id\": 902, \"uuid\": \"" + taskUuid
                + "\", \"name\": \"Baling\", \"unit\": \"HA\", \"cardType\": \"baler\", \"taskComplete\": \"" + Instant.now() + "\"}", Task.class);
        task.setPlannedStart(Instant.now());
        JobFlowDatabase db = JobFlowDatabase.getInstance(RuntimeEnvironment.getApplication());
        await((scope, continuation) -> db.syncDao().insert(task, continuation));

        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // Cast to HomeFragment to reach its view and switch its pager to the completed page.
        HomeFragment home = (HomeFragment) dashboard.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        ((ViewPager) home.requireView().findViewById(R.id.viewPagerHome)).setCurrentItem(1);
        // The completed tab is created by the pager switch, so this waits until it is resumed.
        CompletedTasksFragment completed = waitFor(() -> home.getChildFragmentManager().getFragments().stream()
                .filter(tab -> tab instanceof CompletedTasksFragment && tab.isResumed()).map(tab -> (CompletedTasksFragment) tab)
                .findFirst().orElse(null));
        tap(completed.recyclerView, taskUuid);

        // The same wait as from the work queue: a resumed TaskActionsFragment in the nav host.
        TaskActionsFragment screen = waitFor(() -> {
            Fragment shown = dashboard.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                    .getChildFragmentManager().getPrimaryNavigationFragment();
            return shown instanceof TaskActionsFragment && shown.isResumed() ? (TaskActionsFragment) shown : null;
        });
        assertEquals(taskUuid.toString(), screen.getArgs().getTaskUuid());
    }

    /** Taps the task's row in a home tab's list. */
    private static void tap(RecyclerView rows, UUID taskUuid) throws InterruptedException {
        // rowOf waits until the list holds the task and lays it out, so a view holder exists to
        // click.
        TaskScreens.rowOf(rows, taskUuid).itemView.performClick();
    }
}
