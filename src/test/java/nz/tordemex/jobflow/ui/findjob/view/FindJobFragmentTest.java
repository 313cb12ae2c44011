package nz.tordemex.jobflow.ui.findjob.view;

import static app.network.Settling.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.dao.user.UserDaoController;
import app.findjob.view.TaskListFragment;
import app.findjob.FindJobViewModel;
import app.network.AppUsers;
import app.network.StandInServer;

import java.time.Duration;

import nz.tordemex.JobFlow.R;
import nz.tordemex.jobflow.ui.dashboard.view.DashboardActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Finding a job from the dashboard: the typed text searches the open jobs, a pick opens the job's screen with its tabs. */
@RunWith(RobolectricTestRunner.class)
public class FindJobFragmentTest {
    private UserDaoController users;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        users = AppUsers.controller();
        AppUsers.signIn(users);
    }

    @Test
    public void typedTextFindsTheOpenJobsAndAPickOpensTheJob() throws Exception {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        NavController navController = Navigation.findNavController(dashboard, R.id.nav_host_fragment);
        navController.navigate(R.id.navigation_find_current_jobs);
        // Once the navigation has run, the find screen is the primary navigation fragment of the
        // nav host's child manager.
        FindJobFragment screen = waitFor(() -> (FindJobFragment) dashboard.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment());

        ((EditText) screen.requireView().findViewById(R.id.editTextSearchJobs)).setText("spray");
        // Advances the main looper's clock by 300 ms, so main-thread work delayed after typing
        // gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The lambda yields null until at least one result is listed.
        RecyclerView results = waitFor(() -> screen.recyclerView.getAdapter().getItemCount() > 0 ? screen.recyclerView : null);
        // A measure and layout pass binds the view holders, so that rows can be read and clicked
        // below.
        results.measure(0, 0);
        results.layout(0, 0, 480, 1600);

        // J-1004, the completed spray job, is not among them.
        assertEquals(2, results.getAdapter().getItemCount());
        TextView title = results.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.textViewJobTitle);
        assertEquals("Spray Home Block, 12.5, HA", title.getText().toString());
        results.findViewHolderForAdapterPosition(0).itemView.performClick();

        // The job screen must be resumed, not merely present, before its view and pager are read.
        JobActionsFragment job = waitFor(() -> {
            Fragment shown = dashboard.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                    .getChildFragmentManager().getPrimaryNavigationFragment();
            return shown instanceof JobActionsFragment && shown.isResumed() ? (JobActionsFragment) shown : null;
        });
        assertEquals(R.id.viewJob, navController.getCurrentDestination().getId());
        // The job number fills in after the screen is shown, so an empty text means it has not
        // loaded yet.
        TextView code = waitFor(() -> {
            TextView view = job.requireView().findViewById(R.id.textViewJobNumber);
            return view.getText().length() > 0 ? view : null;
        });
        assertEquals("J-1001", code.getText().toString());
        assertEquals("Spray Home Block, 12.5, HA", ((TextView) job.requireView().findViewById(R.id.textViewJobTitle)).getText().toString());
        // Its tabs, the job's task list first.
        assertEquals(5, job.viewPager.getAdapter().getCount());
        // The task-list tab must be resumed among the job screen's child fragments; being attached
        // is not enough.
        waitFor(() -> job.getChildFragmentManager().getFragments().stream()
                .filter(tab -> tab instanceof TaskListFragment && tab.isResumed()).findFirst().orElse(null));
    }
}
