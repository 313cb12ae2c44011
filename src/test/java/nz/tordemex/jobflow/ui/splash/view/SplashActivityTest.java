/*
 * Checks where SplashActivity sends the app on start, each time reading the class of the next
 * started activity. It goes to login with no token stored, and to the dashboard with one, with the
 * regular sync enqueued. Two more tests seed the "prefs.db" preferences with an old login before
 * starting. A login the server accepts yields a token and a company, removes the old key and
 * enqueues the one-shot legacy sync. A refused one goes to login with no token stored.
 */
package nz.tordemex.jobflow.ui.splash.view;

import static app.network.Settling.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.work.WorkManager;

import app.common.AppPreferences;
import app.network.StandInServer;

import nz.tordemex.jobflow.network.workers.SyncLegacyDataWorker;
import nz.tordemex.jobflow.network.workers.SyncWorker;
import nz.tordemex.jobflow.ui.dashboard.view.DashboardActivity;
import nz.tordemex.jobflow.ui.login.view.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Where the app's start goes: login without a saved session, the dashboard with one. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The splash must be finishing; the class name of the activity it started is returned.
     */
    private String routedTo(SplashActivity splash) {
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void withoutASavedSessionTheSplashOpensLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertEquals(LoginActivity.class.getName(), routedTo(splash));
    }

    @Test
    public void aSavedSessionSchedulesTheSyncAndOpensTheDashboard() throws Exception {
        // Setting the token alone is the saved session this test relies on.
        AppPreferences.instance.setToken("token-1");

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertEquals(DashboardActivity.class.getName(), routedTo(splash));
        // The regular sync is checked as unique work named after its worker class.
        assertFalse(WorkManager.getInstance(context).getWorkInfosForUniqueWork(SyncWorker.class.getName()).get().isEmpty());
    }

    private SplashActivity startWithOldVersionLogin(String password) throws Exception {
        // The server is started only here, where the splash has an old login to send.
        StandInServer.start();
        // commit() writes at once, so the values are stored before the splash is built just after.
        context.getSharedPreferences("prefs.db", 0).edit().putString("deviceId", "old-device")
                .putString("registrationKey", "alice").putString("registrationUuid", password)
                .putBoolean("auth.remember", true).putString("auth.company", "Greenfield Contracting").commit();
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    @Test
    public void anOldVersionsLoginIsUsedOnceAndOpensTheDashboard() throws Exception {
        SplashActivity splash = startWithOldVersionLogin("alice-pass");

        // The old login goes to the server before the splash routes, so the started activity is
        // waited for rather than read at once.
        String next = waitFor(() -> shadowOf(splash).getNextStartedActivity()).getComponent().getClassName();
        assertEquals(DashboardActivity.class.getName(), next);
        assertTrue(AppPreferences.preferences.getString("token", "").length() > 0);
        assertEquals("Greenfield Contracting", AppPreferences.preferences.getString("company", null));
        SharedPreferences old = context.getSharedPreferences("prefs.db", 0);
        // The old key is removed after the migration, so this login is not sent again.
        assertFalse(old.contains("registrationKey"));
        assertFalse(WorkManager.getInstance(context).getWorkInfosForUniqueWork(SyncLegacyDataWorker.class.getName() + "oneShot").get().isEmpty());
    }

    @Test
    public void anOldVersionsLoginThatTheServerRefusesGoesToLogin() throws Exception {
        SplashActivity splash = startWithOldVersionLogin("wrong");

        String next = waitFor(() -> shadowOf(splash).getNextStartedActivity()).getComponent().getClassName();
        assertEquals(LoginActivity.class.getName(), next);
        // A refused login leaves no token stored.
        assertEquals(null, AppPreferences.preferences.getString("token", null));
    }
}
