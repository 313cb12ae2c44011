package app.splash.migration

import android.content.SharedPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nz.tordemex.jobflow.ui.splash.view.SplashActivity

class PreviousVersionCheck(
    private val activity: SplashActivity,
    private val preferences: SharedPreferences,
    private val versionKey: String,
    private val fallbackVersion: String,
    private val currentVersion: String
) {

    /**
     * When online, hands the stored version values to the presenter; otherwise moves on to the next screen
     * on the main thread.
     */
    suspend operator fun invoke() {
        if (activity.isOnline()) {
            // If the presenter is null nothing happens, and the splash screen is never routed
            // onward from this branch.
            activity.presenter?.saveCredentials(preferences, versionKey, fallbackVersion, currentVersion)
        } else {
            // Routing touches the activity's views, so it is switched to the main dispatcher; the
            // online branch calls the presenter from whatever context the caller uses.
            withContext(Dispatchers.Main) {
                activity.routeToNextScreen()
            }
        }
    }
}
