/*
 * Checks that the job screen shows its network notice and hides the tab pager when Robolectric
 * reports no active network. One test does it all in order: the server and sign-in first, then the
 * connectivity shadow, then the dashboard and the navigation to the job with id 1. The screen
 * therefore sees no network from its first check onward.
 */
package nz.tordemex.jobflow.ui.findjob.view;

import static app.network.Settling.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import app.dao.user.UserDaoController;
import app.network.AppUsers;
import app.network.StandInServer;

import nz.tordemex.JobFlow.R;
import nz.tordemex.jobflow.ui.dashboard.view.DashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The job screen's tabs need the network: without it the screen shows its notice instead. */
@RunWith(RobolectricTestRunner.class)
public class JobActionsFragmentTest {

    @Test
    public void withoutANetworkTheNoticeStandsInPlaceOfTheTabs() throws Exception {
        StandInServer.start();
        UserDaoController users = AppUsers.controller();
        AppUsers.signIn(users);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null active network info is set before the dashboard is built, so the job screen never
        // starts with a network.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        Bundle args = new Bundle();
        args.putLong("jobId", 1L);
        Navigation.findNavController(dashboard, R.id.nav_host_fragment).navigate(R.id.viewJob, args);
        // The lambda yields null until the primary navigation fragment is the job screen and is
        // resumed.
        JobActionsFragment job = waitFor(() -> {
            Fragment shown = dashboard.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                    .getChildFragmentManager().getPrimaryNavigationFragment();
            return shown instanceof JobActionsFragment && shown.isResumed() ? (JobActionsFragment) shown : null;
        });

        // The notice may appear after the screen resumes. The wait yields true once it is visible,
        // and only then is the pager's GONE state checked.
        waitFor(() -> job.networkCard.getVisibility() == View.VISIBLE ? true : null);
        assertEquals(View.GONE, job.viewPager.getVisibility());
    }
}
