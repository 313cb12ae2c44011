package nz.tordemex.jobflow.ui.splash.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import androidx.work.WorkManager;

import app.common.AppPreferences;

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
        AppPreferences.instance.setToken("token-1");

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertEquals(DashboardActivity.class.getName(), routedTo(splash));
        assertFalse(WorkManager.getInstance(context).getWorkInfosForUniqueWork(SyncWorker.class.getName()).get().isEmpty());
    }
}
