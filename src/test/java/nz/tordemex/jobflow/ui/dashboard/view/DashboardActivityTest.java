/*
 * Robolectric tests that sign a user in, build DashboardActivity and check what it shows and does.
 * They cover its start destination and home tabs, the date on a day's first queued task, network
 * callbacks across pause and resume, logout from the drawer, the info sheet, and the move to login
 * when no user is stored. setUp runs before each test, and every test but the last calls
 * AppUsers.signIn itself. Tasks go straight into the shared local database and are looked up by
 * UUID, since other tests' tasks may be listed too. Each waitFor gets a supplier that returns null
 * until the wanted state holds.
 */
package nz.tordemex.jobflow.ui.dashboard.view;

import static app.network.Settling.waitFor;
import static app.network.Suspending.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.common.AppPreferences;
import app.dao.user.UserDaoController;
import app.network.AppUsers;
import app.network.StandInServer;
import app.network.core.ServiceFactory;
import app.tasks.list.WorkQueueFragment;
import app.ui.sheet.AppInfoSheet;

import com.google.android.material.navigation.NavigationView;

import nz.tordemex.JobFlow.R;
import nz.tordemex.jobflow.data.JobFlowDatabase;
import nz.tordemex.jobflow.data.job.model.Task;
import nz.tordemex.jobflow.ui.home.view.HomeFragment;
import nz.tordemex.jobflow.ui.login.view.LoginActivity;
import nz.tordemex.jobflow.ui.taskfinish.view.TaskScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;

/** The dashboard after login: its start destination, the home tabs, info, logout, and the session watch. */
@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {
    /**
     * Controller from AppUsers, handed to AppUsers.signIn by each test that needs a signed-in
     * user.
     */
    private UserDaoController users;

    @Before
    public void setUp() throws Exception {
        // Runs before each test; the logout test also uses its returned string as the base URL for
        // a direct request.
        StandInServer.start();
        users = AppUsers.controller();
    }

    @Test
    public void afterLoginTheDashboardOpensOnTheHomeTabsWithTheUserInTheDrawer() throws Exception {
        AppUsers.signIn(users);

        // setup() takes the activity through create, start and resume, so the navigation graph and
        // drawer exist before the asserts.
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();

        // The graph's start destination is expected to be navigation_task, which hosts the home
        // tabs.
        assertEquals(R.id.navigation_task, Navigation.findNavController(dashboard, R.id.nav_host_fragment).getCurrentDestination().getId());
        // The nav host's primary navigation fragment is the fragment of the current destination,
        // here the home.
        Fragment home = dashboard.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
        HomeFragment tabs = (HomeFragment) home;
        // Exactly two pages, the work queue and then the completed tasks, checked by their titles.
        assertEquals(2, tabs.adapter.getCount());
        assertEquals(dashboard.getString(R.string.work_queue_title), tabs.adapter.getPageTitle(0));
        assertEquals(dashboard.getString(R.string.completed_title), tabs.adapter.getPageTitle(1));
        Fragment firstTab = TaskScreens.workQueue(tabs);
        assertTrue(firstTab.getView().isShown());
        // The drawer header's name is filled later, so the supplier returns null until the view
        // exists and holds text.
        TextView userName = waitFor(() -> {
            TextView view = dashboard.findViewById(R.id.textViewNavBarUserName);
            return view != null && view.getText().length() > 0 ? view : null;
        });
        // The user that AppUsers.signIn stores is expected to be named alice.
        assertEquals("alice", userName.getText().toString());
        // A top-level screen: the toolbar offers the drawer, not a way up.
        Toolbar toolbar = dashboard.findViewById(R.id.toolbar);
        // The toolbar's navigation button must be described as the navigation library's
        // open-drawer action, which marks a top-level destination.
        assertEquals(dashboard.getString(androidx.navigation.ui.R.string.nav_app_bar_open_drawer_description),
                toolbar.getNavigationContentDescription());
    }

    @Test
    public void theWorkQueueShowsADaysDateOnItsFirstTaskOnly() throws Exception {
        AppUsers.signIn(users);
        // Both tasks fall on one day five days ahead, at 09:00 and 10:00, so the second follows
        // the first on the same date.
        LocalDate day = LocalDate.now().plusDays(5);
        UUID first = plan(day.atTime(9, 0));
        UUID second = plan(day.atTime(10, 0));

        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        Fragment home = dashboard.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        WorkQueueFragment queue = TaskScreens.workQueue(home);

        // Only the 09:00 row is expected to show its date; the 10:00 row hides it as a later task
        // of the same day.
        assertEquals(View.VISIBLE, date(queue.recyclerViewQueueTwo, first));
        assertEquals(View.GONE, date(queue.recyclerViewQueueTwo, second));
    }

    /**
     * Builds a task from JSON through the app's Gson, so it is read as the app reads tasks. It
     * then sets the planned start from the local date-time in the system zone, inserts it and
     * returns its UUID.
     */
    private static UUID plan(LocalDateTime start) throws Exception {
        UUID uuid = UUID.randomUUID();
        Task task = ServiceFactory.gson.fromJson("{\"uuid\": \"" + uuid + "\", \"name\": \"Mowing\", \"cardType\": \"general\"}", Task.class);
        task.setPlannedStart(start.atZone(ZoneId.systemDefault()).toInstant());
        JobFlowDatabase db = JobFlowDatabase.getInstance(RuntimeEnvironment.getApplication());
        // await drives the suspending insert to completion before the dashboard is built.
        await((scope, continuation) -> db.syncDao().insert(task, continuation));
        return uuid;
    }

    /**
     * The visibility of the date view in the task's row; rowOf waits until the list holds the task
     * and lays the row out.
     */
    private static int date(RecyclerView rows, UUID taskUuid) throws InterruptedException {
        return TaskScreens.rowOf(rows, taskUuid).itemView.findViewById(R.id.textViewTaskDate).getVisibility();
    }

    @Test
    public void leavingAndResumingTheDashboardKeepsOneWatchOnTheNetwork() throws Exception {
        AppUsers.signIn(users);
        ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class).setup();
        ConnectivityManager connectivity = controller.get().getSystemService(ConnectivityManager.class);
        // The count after setup is the baseline, since the dashboard may already have registered
        // callbacks when it starts.
        int watching = shadowOf(connectivity).getNetworkCallbacks().size();

        // Two pause and resume cycles: if each resume added a callback that pause did not remove,
        // the count would grow by two.
        controller.pause().resume().pause().resume();

        assertEquals(watching, shadowOf(connectivity).getNetworkCallbacks().size());
    }

    @Test
    public void logoutDeregistersTheDeviceClearsTheSessionAndGoesToLogin() throws Exception {
        AppUsers.signIn(users);
        // The token is read before logout so the server can be asked afterwards whether it still
        // accepts it.
        String token = AppPreferences.preferences.getString("token", null);
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();

        NavigationView drawer = dashboard.findViewById(R.id.navigationView);
        // Fires the drawer item's handler as a tap would.
        drawer.getMenu().performIdentifierAction(R.id.nav_logout, 0);

        // Logout may finish asynchronously, so this waits until an activity has been started.
        String next = waitFor(() -> shadowOf(dashboard).getNextStartedActivity()).getComponent().getClassName();
        assertEquals(LoginActivity.class.getName(), next);
        assertNull(AppPreferences.preferences.getString("token", null));
        // A request sent past the app with the old token; a 401 shows the session ended on the
        // server too.
        HttpURLConnection sync = (HttpURLConnection) new URL(StandInServer.start() + "my/sync").openConnection();
        sync.setRequestProperty("Authorization", "Bearer " + token);
        assertEquals(401, sync.getResponseCode());
    }

    @Test
    public void infoShowsTheAccountAndLastSyncAndOpensTheLicences() throws Exception {
        AppUsers.signIn(users);
        // commit writes at once, so the values are stored before the activity reads them.
        AppPreferences.preferences.edit().putString("username", "alice").putString("company", "Greenfield Contracting")
                .putString("lasttimesync", "2026-03-05T14:30:00+13:00").commit();
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();

        NavigationView drawer = dashboard.findViewById(R.id.navigationView);
        drawer.getMenu().performIdentifierAction(R.id.nav_info, 0);

        // The sheet is only used once resumed, so its views are bound.
        AppInfoSheet info = waitFor(() -> {
            AppInfoSheet sheet = (AppInfoSheet) dashboard.getSupportFragmentManager().findFragmentByTag("BottomSheetInfo");
            return sheet != null && sheet.isResumed() ? sheet : null;
        });
        assertEquals("alice", info.userNameText.getText().toString());
        assertEquals("Greenfield Contracting", info.companyText.getText().toString());
        // The stored timestamp is expected as day, short month name and year, then 24-hour hour
        // and minute.
        assertEquals("05 Mar 2026 14:30", info.lastSyncText.getText().toString());
        info.licenseText.performClick();
        // Clicking the licence text must add the licence sheet; waitFor fails the test if the tag
        // never appears.
        waitFor(() -> dashboard.getSupportFragmentManager().findFragmentByTag("BottomSheetLicenseInfo"));
    }

    @Test
    public void withoutAStoredUserTheDashboardSendsTheUserToLogin() throws Exception {
        // No signIn here, so the dashboard finds no stored user.
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();

        String next = waitFor(() -> shadowOf(dashboard).getNextStartedActivity()).getComponent().getClassName();
        assertEquals(LoginActivity.class.getName(), next);
    }
}
