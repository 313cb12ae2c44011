package nz.tordemex.jobflow.ui.taskfinish.view;

import static app.network.Settling.waitFor;
import static app.network.Suspending.await;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.navigation.Navigation;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.sync.SyncAction;
import app.dao.user.UserDaoController;
import app.network.AppUsers;
import app.network.StandInServer;
import app.tasks.list.WorkQueueFragment;
import app.ui.base.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import nz.tordemex.JobFlow.R;
import nz.tordemex.jobflow.data.JobFlowDatabase;
import nz.tordemex.jobflow.data.job.model.ActivityLog;
import nz.tordemex.jobflow.data.job.model.InflatedTask;
import nz.tordemex.jobflow.data.job.model.Task;
import nz.tordemex.jobflow.ui.dashboard.view.DashboardActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.threeten.bp.Duration;
import org.threeten.bp.Instant;

/**
 * A signed-in dashboard with a task of its own in the local database, and the screens that the
 * task's timer leads to opened on it through the dashboard's navigation, as the timer opens them.
 */
public final class TaskScreens {
    public final UUID taskUuid = UUID.randomUUID();
    public final JobFlowDatabase db;
    private ActivityController<DashboardActivity> dashboard;

    public TaskScreens(String unit) throws Exception {
        StandInServer.start();
        UserDaoController users = AppUsers.controller();
        AppUsers.signIn(users);
        db = JobFlowDatabase.getInstance(RuntimeEnvironment.getApplication());
        Task task = new Task();
        task.setUuid(taskUuid);
        task.setId(900);
        task.setJobId(1);
        task.setName("Spray paddocks");
        task.setUnit(unit);
        task.setCardType("SPRAY");
        task.setEstimatedQuantity(12.5);
        await((scope, continuation) -> db.getSyncDao().insert(task, continuation));
    }

    /** An activity log of the task, the given minutes ago. */
    public void log(String state, long minutesAgo) throws InterruptedException {
        ActivityLog log = new ActivityLog();
        log.setUuid(UUID.randomUUID().toString());
        log.setTaskUuid(taskUuid);
        log.setJobId(1);
        log.setState(state);
        log.setCreatedAt(Instant.now().minus(Duration.ofMinutes(minutesAgo)));
        await((scope, continuation) -> db.getActivityLogRepository().activityLogDao.insert(log, continuation));
    }

    /**
     * Opens the destination for the task, over the screen opened before if any (as the timer opens
     * the finish screen over the task's screen), and waits until its screen is resumed.
     */
    public <T extends Fragment> T open(int destination, Class<T> screen) throws InterruptedException {
        if (dashboard == null) {
            dashboard = Robolectric.buildActivity(DashboardActivity.class).setup();
        }
        Bundle args = new Bundle();
        args.putString("taskUuid", taskUuid.toString());
        args.putString("jobId", "1");
        Navigation.findNavController(dashboard.get(), R.id.nav_host_fragment).navigate(destination, args);
        return shown(screen);
    }

    /** Turns the device: the dashboard is made again from its saved state. */
    public void turn() {
        dashboard.recreate();
    }

    /** Waits until the dashboard shows the screen, resumed. */
    public <T extends Fragment> T shown(Class<T> screen) throws InterruptedException {
        return waitFor(() -> {
            Fragment shown = dashboard.get().getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                    .getChildFragmentManager().getPrimaryNavigationFragment();
            return screen.isInstance(shown) && shown.isResumed() ? screen.cast(shown) : null;
        });
    }

    /** The actions queued for the server about this task, of the given type, as sent. */
    public List<String> queued(String type) {
        return queued(type, taskUuid.toString());
    }

    /** The actions queued for the server of the given type that mention the text, as sent. */
    public List<String> queued(String type, String mentioning) {
        List<SyncAction> pending;
        try {
            pending = await((scope, continuation) -> db.getCounterDao().getPendingActions());
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        List<String> found = new ArrayList<>();
        for (SyncAction action : pending) {
            if (type.equals(action.type) && action.action.contains(mentioning)) {
                found.add(action.action);
            }
        }
        return found;
    }

    /**
     * Closes the dashboard, so that its observers of the shared database go with it, and takes
     * this task's actions off the queue: the server does not know the task, and a later test's
     * post of the queue would fail on them.
     */
    public void close() throws InterruptedException {
        if (dashboard != null) {
            dashboard.pause().stop().destroy();
        }
        unqueue(db, taskUuid);
    }

    /** Takes the actions that mention a task off the shared database's queue. */
    public static void unqueue(JobFlowDatabase db, UUID taskUuid) throws InterruptedException {
        List<SyncAction> pending = await((scope, continuation) -> db.getCounterDao().getPendingActions());
        for (SyncAction action : pending) {
            if (action.action.contains(taskUuid.toString())) {
                await((scope, continuation) -> {
                    db.getCounterDao().removeAction(action.uuid);
                    return kotlin.Unit.INSTANCE;
                });
            }
        }
    }

    /** The work queue tab among the home's tabs, once it is resumed. */
    public static WorkQueueFragment workQueue(Fragment home) throws InterruptedException {
        return waitFor(() -> home.getChildFragmentManager().getFragments().stream()
                .filter(tab -> tab instanceof WorkQueueFragment && tab.isResumed()).map(tab -> (WorkQueueFragment) tab)
                .findFirst().orElse(null));
    }

    /**
     * The row of the task in a list of tasks, laid out, once the list holds it; the list may hold
     * tasks that other tests left in the shared database too.
     */
    @SuppressWarnings("unchecked")
    public static RecyclerView.ViewHolder rowOf(RecyclerView rows, UUID taskUuid) throws InterruptedException {
        int row = waitFor(() -> {
            PagedList<InflatedTask> listed = ((BaseListAdapter<InflatedTask, ?>) rows.getAdapter()).differ.getCurrentList();
            for (int i = 0; listed != null && i < listed.size(); i++) {
                if (taskUuid.equals(listed.get(i).getTask().getUuid())) {
                    return i;
                }
            }
            return null;
        });
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 1600);
        rows.scrollToPosition(row);
        rows.layout(0, 0, 480, 1600);
        return rows.findViewHolderForAdapterPosition(row);
    }

    /** The live data's value once the condition holds for it. */
    public static <T> T valueOf(LiveData<T> data, java.util.function.Predicate<T> condition) throws InterruptedException {
        data.observeForever(value -> { });
        return waitFor(() -> data.getValue() != null && condition.test(data.getValue()) ? data.getValue() : null);
    }
}
