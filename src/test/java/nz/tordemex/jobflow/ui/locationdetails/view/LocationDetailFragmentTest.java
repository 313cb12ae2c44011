/*
 * Opens the location details screen by tapping the first location on a locations tab, after setup
 * has started the server, signed in and synced. The first test goes through the task screen with a
 * task uuid and a job id. It checks the site, its note, its first contact and its first
 * coordinate, then clicks the contact's mobile and e-mail and checks the intents started. The
 * second test marks the app online and goes through the job screen for job 2. The activity
 * controller is kept so that close can tear the dashboard down after each test.
 */
package nz.tordemex.jobflow.ui.locationdetails.view;

import static app.brimedor.list.BrimeDorFragmentTest.firstLocation;
import static app.brimedor.list.BrimeDorFragmentTest.firstRow;
import static app.network.Settling.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import app.dao.user.UserDaoController;
import app.network.AppUsers;
import app.network.AppWork;
import app.network.StandInServer;

import nz.tordemex.JobFlow.R;
import nz.tordemex.jobflow.data.job.model.Coordinate;
import nz.tordemex.jobflow.ui.dashboard.view.DashboardActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/**
 * The location screen, opened from a locations tab: the site's details, contacts and map coordinates,
 * from the local database on a task's screen and from the server on a job's.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationDetailFragmentTest {
    /**
     * The task's uuid, passed as "taskUuid" to the task screen.
     */
    private static final String TASK = "20000000-0000-4000-8000-000000000001";
    /**
     * Kept as the controller rather than the activity, so that close can drive pause, stop and
     * destroy.
     */
    private ActivityController<DashboardActivity> dashboard;
    private LocationDetailFragment location;

    @Before
    public void syncWithTheServer() throws Exception {
        StandInServer.start();
        UserDaoController users = AppUsers.controller();
        AppUsers.signIn(users);
        // The sync runs for both tests; the task-screen test reads the location the sync stored.
        AppUsers.sync(users);
    }

    @After
    public void close() {
        // Null when a test failed before tapFirstLocation built the dashboard.
        if (dashboard != null) {
            dashboard.pause().stop().destroy();
        }
    }

    @Test
    public void tappingALocationOfTheTaskShowsTheSiteItsContactsAndItsCoordinates() throws Exception {
        Bundle args = new Bundle();
        args.putString("taskUuid", TASK);
        args.putString("jobId", "1");
        View view = tapFirstLocation(R.id.nav_task_actions, args);

        // The name is empty until the site has loaded; the wait yields true after that.
        waitFor(() -> text(view, R.id.textViewLocationName).isEmpty() ? null : true);
        assertEquals("Home Block", text(view, R.id.textViewLocationName));
        assertEquals("12 Farm Road", text(view, R.id.textViewAddress1));
        assertEquals("Note: Dogs on site; close the gates", text(view, R.id.textViewNote));
        View contact = firstRow(view.findViewById(R.id.recyclerViewContactList));
        assertEquals("Jane Miller", text(contact, R.id.textViewContactName));
        assertEquals("jane@greenacres.example", text(contact, R.id.contactEmailAddress));
        // The no-contact view stays hidden because the site has a contact.
        assertEquals(View.GONE, view.findViewById(R.id.viewNoContact).getVisibility());
        assertEquals("-38.0712,175.4521", coordinates());

        // The contact's mobile opens the dialer with the number, its e-mail address a mail app.
        contact.findViewById(R.id.imageViewContactMobile).performClick();
        // getNextStartedActivity removes the intent it returns, so the mail check below gets the
        // next one.
        Intent dial = shadowOf(dashboard.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number is sent as a tel URI with its spaces percent-encoded.
        assertEquals("tel:021%20555%200101", dial.getDataString());
        contact.findViewById(R.id.contactEmailAddress).performClick();
        // The mail intent is wrapped: the started intent carries it under EXTRA_INTENT, as a
        // chooser intent does.
        Intent mail = shadowOf(dashboard.get()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto", mail.getScheme());
        assertEquals("jane@greenacres.example", mail.getData().getSchemeSpecificPart());
    }

    @Test
    public void onTheJobScreenTheLocationIsReadFromTheServer() throws Exception {
        // Marks the app online before the job screen opens, since this path reads the location
        // from the server.
        AppWork.online(RuntimeEnvironment.getApplication());
        // Job 2's site is in no synced task, so only the server knows it.
        Bundle args = new Bundle();
        args.putLong("jobId", 2L);
        View view = tapFirstLocation(R.id.viewJob, args);

        waitFor(() -> text(view, R.id.textViewLocationName).isEmpty() ? null : true);
        assertEquals("Hilltop Shed", text(view, R.id.textViewLocationName));
        assertEquals("Note: Weighbridge at the shed", text(view, R.id.textViewNote));
        assertEquals("Tom Reid", text(firstRow(view.findViewById(R.id.recyclerViewContactList)), R.id.textViewContactName));
        assertEquals("-38.0398,175.3874", coordinates());
    }

    /** Opens a screen, picks its locations tab and taps the first location: the location screen's view. */
    private View tapFirstLocation(int screen, Bundle args) throws InterruptedException {
        // setup() takes the activity through create, start and resume before a location is tapped.
        dashboard = Robolectric.buildActivity(DashboardActivity.class).setup();
        firstLocation(dashboard.get(), screen, args).performClick();
        // Calls shown() afresh on each try; the lambda yields null until the location screen is
        // primary and resumed.
        location = waitFor(() -> shown() instanceof LocationDetailFragment && shown().isResumed()
                ? (LocationDetailFragment) shown() : null);
        return location.requireView();
    }

    /**
     * The site's first coordinate, as the screen's presenter hands its coordinates to the map once
     * the map is ready (Google Play services' maps, which this host doesn't have, never get ready).
     */
    private String coordinates() throws InterruptedException {
        // Asks the presenter directly, with the address id taken from the screen's own arguments.
        LiveData<List<Coordinate>> coordinates = location.presenter.getCoordinates(location.getArgs().getAddressId());
        // An empty observer tied to the screen's lifecycle makes the LiveData active, so a value
        // that is only loaded while observed still arrives.
        coordinates.observe(location, list -> { });
        Coordinate first = waitFor(() -> coordinates.getValue() == null || coordinates.getValue().isEmpty()
                ? null : coordinates.getValue().get(0));
        // Latitude, a comma, then longitude in Java's default double text, as in
        // "-38.0712,175.4521".
        return first.getLatitude() + "," + first.getLongitude();
    }

    /**
     * The nav host's current primary fragment, read afresh on each call.
     */
    private Fragment shown() {
        return dashboard.get().getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
