/*
 * Switches to the main dispatcher, then runs GoToLoginStartCoroutine to open login and close the
 * dashboard.
 */
package nz.tordemex.jobflow.ui.dashboard.view

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GoToLoginCoroutine(private val activity: DashboardActivity) {

    suspend fun run() {
        withContext(Dispatchers.Main) {
            GoToLoginStartCoroutine(activity).run()
        }
    }
}
