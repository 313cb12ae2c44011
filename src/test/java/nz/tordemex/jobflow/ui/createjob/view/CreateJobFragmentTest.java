package nz.tordemex.jobflow.ui.createjob.view;

import static app.network.Settling.waitFor;
import static app.network.Suspending.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.dao.user.UserDaoController;
import app.data.repository.JobApi;
import app.network.AppUsers;
import app.network.StandInServer;
import app.network.core.ServiceFactory;
import app.search.BottomSheetSelectCustomer;
import app.ui.selectsite.BottomSheetSelectSite;

import java.time.Duration;

import nz.tordemex.JobFlow.R;
import nz.tordemex.jobflow.data.JobFlowDatabase;
import nz.tordemex.jobflow.network.job.controllers.JobController;
import nz.tordemex.jobflow.network.job.models.OnlineJob;
import nz.tordemex.jobflow.ui.dashboard.view.DashboardActivity;
import nz.tordemex.jobflow.ui.RecordingNavigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Response;

/** Creating a job: a customer found on the server, a second site of theirs, a job type, then save. */
@RunWith(RobolectricTestRunner.class)
public class CreateJobFragmentTest {
    /**
     * The signed-in user's controller, used again when the created job is fetched back from the
     * server.
     */
    private UserDaoController users;
    private CreateJobFragment screen;
    /**
     * Added under the "fragment" navigator name only after the create screen is shown. The screen
     * itself is therefore displayed by the real navigator, while its later navigate calls land in
     * these lists.
     */
    private final RecordingNavigator opened = new RecordingNavigator();

    @Before
    public void setUp() throws Exception {
        // The server and then the signed-in user must exist before the template sync below, which
        // runs as that user.
        StandInServer.start();
        users = AppUsers.controller();
        AppUsers.signIn(users);
        // The job types are those the template sync stored.
        JobFlowDatabase database = JobFlowDatabase.getInstance(RuntimeEnvironment.getApplication());
        // Blocks until the template sync has finished, so the job type spinner has entries to load
        // once the screen opens.
        await((scope, continuation) -> new JobController(database.getJobTemplateRepository(), users).getJobTemplates(continuation));
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        NavController navController = Navigation.findNavController(dashboard, R.id.nav_host_fragment);
        navController.navigate(R.id.navigation_create_job);
        // Once the navigation has been carried out, the create screen is the primary navigation
        // fragment of the nav host's child manager.
        screen = waitFor(() -> (CreateJobFragment) dashboard.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment());
        // The job screen's destination is only recorded, as this test is about reaching it.
        navController.getNavigatorProvider().addNavigator(opened);
        // Both tests call setSelection(1), so the spinner's adapter must hold its three entries
        // first; the lambda yields null until then.
        waitFor(() -> screen.selectJobType.getAdapter() != null && screen.selectJobType.getAdapter().getCount() == 3 ? screen : null);
    }

    @Test
    public void aJobFilledInAndSavedIsCreatedOnTheServerAndOpened() throws Exception {
        screen.editCustomer.performClick();
        BottomSheetSelectCustomer customers = waitFor(() -> (BottomSheetSelectCustomer) screen.getChildFragmentManager().findFragmentByTag("CreateJobSelectCustomer"));
        ((EditText) waitFor(customers::getView).findViewById(R.id.textInputEditCustomerName)).setText("green");
        // Moves the paused main looper's clock 300 ms forward, so main-thread work posted with a
        // delay of up to that long runs after the typed text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        RecyclerView hits = customers.requireView().findViewById(R.id.recyclerViewCustomers);
        // Exactly one hit is awaited before its first row is clicked.
        row(waitFor(() -> hits.getAdapter().getItemCount() == 1 ? hits : null), 0).performClick();
        // The customer's default site comes with them.
        waitFor(() -> screen.model.getLocations().size() == 1 ? screen : null);
        assertEquals("Green Acres", screen.editCustomer.getText().toString());

        screen.selectSiteButton.performClick();
        BottomSheetSelectSite sites = waitFor(() -> (BottomSheetSelectSite) screen.getChildFragmentManager().findFragmentByTag("CreateJobSelectSite"));
        // The sheet's view must exist before its recyclerView field is read. Two sites are
        // awaited, and the one at position 1 is picked.
        RecyclerView siteList = waitFor(() -> sites.getView() != null && sites.recyclerView.getAdapter().getItemCount() == 2 ? sites.recyclerView : null);
        row(siteList, 1).performClick();
        // The screen's own site list grows from one site to two.
        waitFor(() -> screen.siteRecyclerView.getAdapter().getItemCount() == 2 ? screen : null);

        // The job types are listed by name: Cartage, then Spraying.
        screen.selectJobType.setSelection(1);
        // Waits until the chosen type has reached the model as a job template, before name and
        // size are filled in and saved.
        waitFor(() -> screen.model.getJobTemplate() != null ? screen : null);
        screen.editJobName.setText("Winter cartage");
        screen.editJobSize.setText("40");
        screen.requireView().findViewById(R.id.buttonCreateJob).performClick();

        // The first recorded navigation's arguments, which stay null until the save has navigated.
        Bundle args = waitFor(() -> opened.arguments.isEmpty() ? null : opened.arguments.get(0));
        assertEquals(R.id.viewJob, opened.destinations.get(0).intValue());
        long jobId = args.getLong("jobId");
        // Reads the job back through the app's JobApi service as the signed-in user, so the
        // assertions check what the server stored rather than what the screen shows.
        Response<OnlineJob> created = await((scope, continuation) -> ServiceFactory.INSTANCE.createService(JobApi.class, users, false).getJob(jobId).await(continuation));
        OnlineJob job = created.body();
        assertEquals("Winter cartage", job.getName());
        assertEquals(40.0, job.getSize(), 0.0);
        // Cartage's charge-out unit comes with the job type.
        assertEquals("TONNE", job.getSizeUnit());
        // The default site is expected at index 0 and the site picked from the sheet at index 1.
        assertEquals("Home Block", job.getAddresses().get(0).getAddress().getName());
        assertEquals("River Paddock", job.getAddresses().get(1).getAddress().getName());
    }

    /**
     * Only the customer is left out: a type and a size are given, so the customer error should be
     * the only error.
     */
    @Test
    public void withNoCustomerPickedNothingIsSent() throws Exception {
        screen.selectJobType.setSelection(1);
        waitFor(() -> screen.model.getJobTemplate() != null ? screen : null);
        screen.editJobSize.setText("12");
        View save = screen.requireView().findViewById(R.id.buttonCreateJob);
        save.performClick();
        // Runs everything queued on the main looper, so any work the click started has had its
        // turn before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Choose a customer.", screen.editCustomer.getError().toString());
        assertNull(screen.editJobSize.getError());
        assertTrue(save.isEnabled());
        // The loading sheet is looked for in both the screen's and the activity's fragment
        // managers, so the check holds whichever one would host it.
        assertNull(screen.getChildFragmentManager().findFragmentByTag("BottomSheetLoading"));
        assertNull(screen.requireActivity().getSupportFragmentManager().findFragmentByTag("BottomSheetLoading"));
        assertTrue(opened.arguments.isEmpty());
    }

    /**
     * Measures with a zero spec (unspecified) and lays the list out at 480x1600 pixels so its view
     * holders get bound. Without this layout pass, findViewHolderForAdapterPosition returns null.
     * The position must be among the rows laid out.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
