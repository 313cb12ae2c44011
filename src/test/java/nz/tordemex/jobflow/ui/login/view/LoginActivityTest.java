package nz.tordemex.jobflow.ui.login.view;

import static app.network.Settling.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import androidx.work.WorkManager;

import app.common.AppPreferences;
import app.network.AppUsers;
import app.network.StandInServer;
import app.ui.sheet.MessageSheet;

import com.google.android.material.textfield.TextInputLayout;

import nz.tordemex.JobFlow.R;
import nz.tordemex.jobflow.network.workers.SyncLegacyDataWorker;
import nz.tordemex.jobflow.network.workers.SyncWorker;
import nz.tordemex.jobflow.ui.dashboard.view.DashboardActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The login screen against the stand-in server (its users are in stubs/server/data.json). */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        AppUsers.controller();
    }

    /**
     * Stores the created activity in the field, so the assertion helpers read the same screen the
     * login ran on.
     */
    private void logIn(String username, String password, String company, boolean remember) {
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        this.<EditText>view(activity, R.id.textInputEditUserName).setText(username);
        this.<EditText>view(activity, R.id.textInputEditPassword).setText(password);
        this.<EditText>view(activity, R.id.textInputEditCompany).setText(company);
        this.<Switch>view(activity, R.id.switchRememberUsername).setChecked(remember);
        view(activity, R.id.buttonLogin).performClick();
    }

    /**
     * Generic so that callers choose the view type, as in this.<EditText>view(...).
     */
    private <V extends View> V view(LoginActivity screen, int id) {
        return screen.findViewById(id);
    }

    /**
     * The error is read from the TextInputLayout, not from the EditText inside it.
     */
    private CharSequence error(int layoutId) {
        return this.<TextInputLayout>view(activity, layoutId).getError();
    }

    private String text(LoginActivity screen, int editId) {
        return this.<EditText>view(screen, editId).getText().toString();
    }

    /**
     * peekNextStartedActivity leaves the intent in place, so a later getNextStartedActivity could
     * still see it.
     */
    private Intent dashboardOpened() throws InterruptedException {
        Intent next = waitFor(() -> shadowOf(activity).peekNextStartedActivity());
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void aUserOfTheServerLogsInAndReachesTheDashboard() throws Exception {
        logIn("alice", "alice-pass", "Greenfield Contracting", false);

        dashboardOpened();
        // Once the dashboard is started, the login screen must be finishing.
        assertTrue(activity.isFinishing());
        assertNotNull(AppPreferences.preferences.getString("token", null));
        WorkManager work = WorkManager.getInstance(context);
        // The one-shot legacy sync is checked as unique work named after its worker class plus
        // "oneShot", and the regular sync under its class name alone.
        assertFalse(work.getWorkInfosForUniqueWork(SyncLegacyDataWorker.class.getName() + "oneShot").get().isEmpty());
        assertFalse(work.getWorkInfosForUniqueWork(SyncWorker.class.getName()).get().isEmpty());
    }

    @Test
    public void aBlankPasswordShowsItsErrorAndSendsNothing() {
        // A single space is expected to count as a blank password.
        logIn("alice", " ", "Greenfield Contracting", false);
        // Runs everything queued on the main looper, so any work the click started has had its
        // turn before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        // The message is compared with the string resource, not with literal text.
        assertEquals(context.getString(R.string.password_error), String.valueOf(error(R.id.textInputLayoutPassword)));
        assertNull(error(R.id.textInputLayoutUserName));
        assertNull(error(R.id.textInputLayoutCompany));
        // the form is stored and the loading sheet shown only once a login goes out
        assertNull(AppPreferences.preferences.getString("username", null));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("BottomSheetLoading"));
        // Null means no activity was started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aRefusedPasswordShowsTheLoginFailedMessage() throws Exception {
        logIn("alice", "not-her-password", "Greenfield Contracting", false);

        MessageSheet sheet = waitFor(() -> (MessageSheet) activity.getSupportFragmentManager().findFragmentByTag("BottomSheetMessage"));
        // The sheet's title is the login-failed string resource.
        assertEquals(context.getString(R.string.error_login_failed), sheet.title);
        assertNull(AppPreferences.preferences.getString("token", null));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void withRememberMeTheNextStartFillsInUsernameAndCompany() throws Exception {
        // The remember switch is on here, unlike in the other logins.
        logIn("bob", "bob-pass", "Greenfield Contracting", true);
        dashboardOpened();

        // A new LoginActivity reads what the previous login stored: username and company come
        // back, and the password stays empty.
        LoginActivity next = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("bob", text(next, R.id.textInputEditUserName));
        assertEquals("Greenfield Contracting", text(next, R.id.textInputEditCompany));
        assertEquals("", text(next, R.id.textInputEditPassword));
    }

    @Test
    public void withoutNetworkTheNoticeShowsAndLoginIsDisabled() {
        // The default network is marked inactive before the activity is created, so its first
        // check already sees no network.
        shadowOf(context.getSystemService(ConnectivityManager.class)).setDefaultNetworkActive(false);

        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Runs everything queued on the main looper, so any work queued while the activity started
        // runs before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, view(activity, R.id.textViewNoInternet).getVisibility());
        assertFalse(view(activity, R.id.buttonLogin).isEnabled());
    }
}
