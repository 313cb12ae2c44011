package nz.tordemex.jobflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.preference.PreferenceManager;

import androidx.work.WorkManager;

import app.common.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start gives AppPreferences the app's preferences and lets WorkManager start. */
@RunWith(RobolectricTestRunner.class)
public class JobFlowApplicationTest {

    @Test
    public void startWiresPreferencesAndWorkManager() {
        AppPreferences.instance.setUserId("42");

        assertEquals("42", AppPreferences.instance.getUserId());
        assertEquals("42", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("user_id", null));
        assertNotNull(WorkManager.getInstance(RuntimeEnvironment.getApplication()));
    }
}
