package nz.tordemex.jobflow

import android.app.Application
import android.preference.PreferenceManager
import androidx.work.Configuration
import app.analytics.Analytics
import app.common.AppPreferences
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The app's process start: AppPreferences reads and writes the app's default preferences, the
 * shared Analytics instance records the app's events, and WorkManager starts on first use with
 * its default configuration, as its own start-up would.
 */
class JobFlowApplication : Application(), Configuration.Provider {

    override fun onCreate() {
        super.onCreate()
        // Application.onCreate runs before any activity, so the preferences are set before any
        // screen reads them.
        AppPreferences.preferences = PreferenceManager.getDefaultSharedPreferences(this)
        Analytics.analytics = FirebaseAnalytics.getInstance(this)
    }

    /**
     * No custom worker factory is given, so WorkManager builds workers through their (Context,
     * WorkerParameters) constructor.
     */
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()
}
