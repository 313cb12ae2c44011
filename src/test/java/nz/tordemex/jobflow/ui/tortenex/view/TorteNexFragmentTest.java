/*
 * Drives the docket screen against the signed-in user's server. setUp goes online, sets up a fresh
 * WorkManager, clears the shared sync queue, and fetches task templates and resources so the
 * pickers have rows. The first test fills a docket and saves it. With a recording navigator in
 * place, it checks the navigation to the task screen, the locally stored task and its site, the
 * posting worker's success and the task as the server returns it. The second test saves without a
 * docket type and checks the refusal message, the still-enabled button and the empty queue. close
 * destroys the dashboard and cancels all work.
 */
package nz.tordemex.jobflow.ui.tortenex.view;

import static app.network.Settling.waitFor;
import static app.network.Suspending.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.SpinnerAdapter;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import app.api.sync.SyncApi;
import app.common.DateUtils;
import app.dao.user.UserDaoController;
import app.network.AppUsers;
import app.network.AppWork;
import app.network.StandInServer;
import app.network.core.PagedRequest;
import app.network.core.ServiceFactory;
import app.resources.ResourceController;
import app.tasktemplate.controller.TaskTemplateController;
import app.ui.sheet.MessageSheet;

import java.util.Arrays;
import java.util.List;

import nz.tordemex.JobFlow.R;
import nz.tordemex.jobflow.data.JobFlowDatabase;
import nz.tordemex.jobflow.data.job.model.Task;
import nz.tordemex.jobflow.network.sync.models.MySyncResponse;
import nz.tordemex.jobflow.network.workers.PostActionsWorker;
import nz.tordemex.jobflow.ui.dashboard.view.DashboardActivity;
import nz.tordemex.jobflow.ui.RecordingNavigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import retrofit2.Response;

/** The docket screen: a docket made from a task template, a vehicle, an implement and a site. */
@RunWith(RobolectricTestRunner.class)
public class TorteNexFragmentTest {
    /**
     * The Robolectric application, shared by WorkManager, the database and the network calls.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private UserDaoController users;
    private JobFlowDatabase db;
    private ActivityController<DashboardActivity> dashboard;

    @Before
    public void setUp() throws Exception {
        // Online on a validated network, which the queued request's post waits for, with
        // WorkManager afresh for this test's application.
        AppWork.online(context);
        AppWork.afresh(context);
        StandInServer.start();
        db = JobFlowDatabase.getInstance(context);
        await((scope, continuation) -> {
            // The database is shared across tests, so the queue is emptied first; the second
            // test's check that no DocketRequest exists relies on this.
            db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM sync_actions");
            // Returns null as the lambda's value, since the statement has no result.
            return null;
        });
        users = AppUsers.controller();
        AppUsers.signIn(users);
        // The docket types and the resources, as the sync stores them.
        PagedRequest all = new PagedRequest(0, 0, 100, 0);
        // Fetched and stored through the controllers, as a sync would, so that the type, vehicle
        // and implement pickers have names to offer.
        await((scope, continuation) -> new TaskTemplateController(db.noteDao(), users).getTaskTemplates(all, continuation));
        await((scope, continuation) -> new ResourceController(db.getInvoiceDao(), users).getResources(all, continuation));
    }

    @After
    public void close() throws Exception {
        if (dashboard != null) {
            // open() may not have run if setUp failed.
            dashboard.pause().stop().destroy();
        }
        // Cancels the post and any other work, then clears WorkManager's process-wide delegate so
        // the next test starts with a fresh WorkManager.
        WorkManager.getInstance(context).cancelAllWork();
        WorkManagerImpl.setDelegate(null);
    }

    @Test
    public void aSavedDocketIsCreatedOnTheServerAndTheAppOpensItsTask() throws Exception {
        TorteNexFragment screen = open();
        pick(screen.selectTaskType, "Tractor work");
        pick(screen.spinnerVehicle, "Scania P410");
        pick(screen.spinnerImplement, "Silage trailer");
        screen.editSite.setText("shed");
        // Sends the keyboard's search action to start the site search for "shed".
        screen.editSite.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Polls until the search has put at least one site in the list.
        RecyclerView sites = waitFor(() -> screen.recyclerView.getAdapter().getItemCount() > 0 ? screen.recyclerView : null);
        // A RecyclerView makes its view holders only when it is laid out, so it is measured and
        // laid out before row 0 is looked up.
        sites.measure(0, 0);
        sites.layout(0, 0, 480, 800);
        sites.findViewHolderForAdapterPosition(0).itemView.performClick();
        NavController navController = Navigation.findNavController(dashboard.get(), R.id.nav_host_fragment);
        // The task screen's destination is only recorded, as this test is about reaching it.
        RecordingNavigator opened = new RecordingNavigator();
        navController.getNavigatorProvider().addNavigator(opened);

        screen.saveDocketButton.performClick();

        // Once exactly two argument bundles are recorded, the second one is taken.
        Bundle args = waitFor(() -> opened.arguments.size() == 2 ? opened.arguments.get(1) : null);
        assertEquals(R.id.nav_task_actions, navController.getCurrentDestination().getId());
        assertEquals("", args.getString("jobId"));
        String taskUuid = args.getString("taskUuid");
        // The new task stands locally, at its site, until the server's copy comes with a sync.
        assertEquals("Tractor work|3", stored("SELECT name || '|' || address_id FROM tasks JOIN TaskAddressJoin ON uuid = task_uuid WHERE uuid = ?", taskUuid));
        // posted() returns once the worker has finished in any state; this line requires that it
        // succeeded.
        assertEquals(WorkInfo.State.SUCCEEDED, posted().getState());
        Task created = null;
        // The last task whose uuid matches is kept; if none matches, created stays null and the
        // next line fails.
        for (Task task : serverTasks()) {
            if (taskUuid.equals(String.valueOf(task.getUuid()))) {
                created = task;
            }
        }
        assertEquals("Tractor work", created.getName());
        assertEquals(Arrays.asList(3), created.getAddresses());
        // containsAll lets the server assign other resources besides these two.
        assertTrue(created.getAssignedResources().containsAll(Arrays.asList(21, 31)));
    }

    @Test
    public void aDocketWithoutATypeIsRefused() throws Exception {
        TorteNexFragment screen = open();
        // Only a vehicle is picked; the type picker is left unset.
        pick(screen.spinnerVehicle, "Scania P410");

        screen.saveDocketButton.performClick();

        MessageSheet message = waitFor(() -> (MessageSheet) dashboard.get().getSupportFragmentManager().findFragmentByTag("BottomSheetMessage"));
        assertEquals("Choose a docket type", message.title);
        // The button stays enabled after a refusal, so the docket can be saved again.
        assertTrue(screen.saveDocketButton.isEnabled());
        // stored() returns null when the query finds no row.
        assertNull(stored("SELECT type FROM sync_actions WHERE type = ?", "DocketRequest"));
    }

    /** The docket screen, opened as the drawer's Dockets item opens it, once its pickers are filled. */
    private TorteNexFragment open() throws InterruptedException {
        // A new dashboard for each call; close destroys it after the test.
        dashboard = Robolectric.buildActivity(DashboardActivity.class).setup();
        Navigation.findNavController(dashboard.get(), R.id.nav_host_fragment).navigate(R.id.navigation_create_docket);
        // Waits for the screen to be resumed and for all three adapters to be set, since pick
        // reads them.
        return waitFor(() -> {
            Fragment shown = dashboard.get().getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                    .getChildFragmentManager().getPrimaryNavigationFragment();
            if (!(shown instanceof TorteNexFragment) || !shown.isResumed()) {
                return null;
            }
            TorteNexFragment screen = (TorteNexFragment) shown;
            return screen.getTypeAdapter() != null && screen.getVehicleAdapter() != null && screen.getImplementAdapter() != null ? screen : null;
        });
    }

    /** Picks the spinner's row of the given name, as a tap on it does. */
    private static void pick(AdapterView<SpinnerAdapter> spinner, String name) {
        for (int row = 0; row < spinner.getAdapter().getCount(); row++) {
            // String.equals is false for items that are not Strings, so only String rows can
            // match.
            if (name.equals(spinner.getAdapter().getItem(row))) {
                spinner.getOnItemSelectedListener().onItemSelected(spinner, null, row, row);
                return;
            }
        }
        // Thrown as an AssertionError so the test fails and names the missing row.
        throw new AssertionError(name + " is not offered");
    }

    private String stored(String sql, String arg) throws InterruptedException {
        return await((scope, continuation) -> {
            // The try-with-resources closes the cursor; only the first column of the first row is
            // read.
            try (Cursor cursor = db.getOpenHelper().getReadableDatabase().query(sql, new Object[]{arg})) {
                return cursor.moveToFirst() ? cursor.getString(0) : null;
            }
        });
    }

    /** The queued request's post, once WorkManager has run it. */
    private WorkInfo posted() throws Exception {
        // The post is unique work named after the worker class with "oneShot" appended.
        String name = PostActionsWorker.class.getName() + "oneShot";
        return waitFor(() -> {
            try {
                List<WorkInfo> infos = WorkManager.getInstance(context).getWorkInfosForUniqueWork(name).get();
                // isFinished is true for succeeded, failed or cancelled, so the caller still
                // checks the state.
                return infos.size() == 1 && infos.get(0).getState().isFinished() ? infos.get(0) : null;
            } catch (Exception e) {
                // Wraps the future's checked exceptions so the lambda can throw them.
                throw new IllegalStateException(e);
            }
        });
    }

    /** The user's tasks on the server, as the sync fetches them. */
    private List<Task> serverTasks() throws InterruptedException {
        // Asks the server for the user's tasks between the past and future window dates.
        Response<MySyncResponse> response = await((scope, continuation) -> ServiceFactory.INSTANCE.createService(SyncApi.class, users, false)
                .getMySync(DateUtils.getPastWindowDate().toString(), DateUtils.getFutureWindowDate().toString()).await(continuation));
        return response.body().getTasks();
    }
}
