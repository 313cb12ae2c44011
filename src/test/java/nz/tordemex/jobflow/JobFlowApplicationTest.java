/*
 * Checks that the application's start, which Robolectric runs before the test, has wired shared
 * state: a user id set through AppPreferences lands in the default shared preferences, the
 * analytics holder is Firebase's instance, and WorkManager is available.
 */
package nz.tordemex.jobflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.preference.PreferenceManager;

import androidx.work.WorkManager;

import app.analytics.Analytics;
import app.common.AppPreferences;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start gives AppPreferences the app's preferences, assigns the shared analytics instance
 * and lets WorkManager start.
 */
@RunWith(RobolectricTestRunner.class)
public class JobFlowApplicationTest {

    @Test
    public void startWiresPreferencesAnalyticsAndWorkManager() {
        AppPreferences.instance.setUserId("42");

        assertEquals("42", AppPreferences.instance.getUserId());
        // Reading the raw key shows that AppPreferences stores the id under user_id in the default
        // preferences file.
        assertEquals("42", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("user_id", null));
        assertSame(FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()), Analytics.analytics);
        assertNotNull(WorkManager.getInstance(RuntimeEnvironment.getApplication()));
    }
}
