package nz.tordemex.jobflow

import android.app.Application
import android.preference.PreferenceManager
import androidx.work.Configuration
import app.common.AppPreferences

/**
 * The app's process start: AppPreferences reads and writes the app's default preferences, and
 * WorkManager starts on first use with its default configuration, as its own start-up would.
 */
class JobFlowApplication : Application(), Configuration.Provider {

    override fun onCreate() {
        super.onCreate()
        AppPreferences.preferences = PreferenceManager.getDefaultSharedPreferences(this)
    }

    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()
}
