package app.brimedor.list;

import static app.network.Settling.waitFor;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.dao.user.UserDaoController;
import app.network.AppUsers;
import app.network.AppWork;
import app.network.StandInServer;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import nz.tordemex.JobFlow.R;
import nz.tordemex.jobflow.ui.dashboard.view.DashboardActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The locations tab lists the sites: a task's from the local database that the sync fills, a
 * job's from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class BrimeDorFragmentTest {
    /**
     * Kept so close can tear the activity down; it stays null when a test never builds the
     * dashboard.
     */
    private ActivityController<DashboardActivity> dashboard;

    @Before
    public void syncWithTheServer() throws Exception {
        // The server starts first, because sign-in and sync talk to it. The sync fills the local
        // database that the task test reads.
        StandInServer.start();
        UserDaoController users = AppUsers.controller();
        AppUsers.signIn(users);
        AppUsers.sync(users);
    }

    @After
    public void close() {
        if (dashboard != null) {
            // The activity is taken back down through pause, stop and destroy, in lifecycle order.
            dashboard.pause().stop().destroy();
        }
    }

    @Test
    public void theTasksTabListsItsSites() throws Exception {
        Bundle args = new Bundle();
        // The task screen gets both ids as strings; the job test passes jobId as a long.
        args.putString("taskUuid", "20000000-0000-4000-8000-000000000001");
        args.putString("jobId", "1");
        View site = firstLocation(R.id.nav_task_actions, args);

        assertEquals("Home Block", text(site, R.id.textViewListItemLocationsTitle));
        assertEquals("Te Awamutu", text(site, R.id.textViewListItemLocationsCity));
    }

    @Test
    public void theJobsTabListsItsSitesFromTheServer() throws Exception {
        AppWork.online(RuntimeEnvironment.getApplication());
        // Job 2's site is in no synced task, so only the server knows it.
        Bundle args = new Bundle();
        args.putLong("jobId", 2L);
        View site = firstLocation(R.id.viewJob, args);

        assertEquals("Hilltop Shed", text(site, R.id.textViewListItemLocationsTitle));
    }

    private View firstLocation(int screen, Bundle args) throws InterruptedException {
        dashboard = Robolectric.buildActivity(DashboardActivity.class).setup();
        return firstLocation(dashboard.get(), screen, args);
    }

    /** Opens a screen on the dashboard, picks its locations tab and gives the first row of the list. */
    public static View firstLocation(DashboardActivity dashboard, int screen, Bundle args) throws InterruptedException {
        Navigation.findNavController(dashboard, R.id.nav_host_fragment).navigate(screen, args);
        // The lambda returns null until the nav host's primary fragment is resumed and has a view,
        // so opened is a screen whose views can be used.
        Fragment opened = waitFor(() -> {
            Fragment shown = dashboard.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                    .getChildFragmentManager().getPrimaryNavigationFragment();
            return shown != null && shown.isResumed() && shown.getView() != null ? shown : null;
        });
        ((BottomNavigationView) opened.requireView().findViewById(R.id.bottomNavigationTaskView))
                .setSelectedItemId(R.id.nav_locations);
        // Looks for the locations tab among the opened screen's child fragments. It gives null
        // until a BrimeDorFragment has a view, and then gives that fragment's address list.
        return firstRow(waitFor(() -> opened.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BrimeDorFragment && f.getView() != null)
                .map(f -> (RecyclerView) f.getView().findViewById(R.id.recyclerViewAddressList)).findFirst().orElse(null)));
    }

    /** A list's first row, once it is laid out. */
    public static View firstRow(RecyclerView list) throws InterruptedException {
        return waitFor(() -> {
            // measure and layout at a fixed 480 by 800 make the RecyclerView lay out its rows
            // without a real window. The holder stays null until the adapter has a first row.
            list.measure(0, 0);
            list.layout(0, 0, 480, 800);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
            return holder == null ? null : holder.itemView;
        });
    }

    /**
     * Reads the text of the child view with that id, which must be a TextView.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
