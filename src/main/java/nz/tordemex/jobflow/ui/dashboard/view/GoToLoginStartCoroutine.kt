/*
 * Starts LoginActivity from the given dashboard, then finishes that dashboard so that back does
 * not return to it.
 */
package nz.tordemex.jobflow.ui.dashboard.view

import android.content.Intent

import nz.tordemex.jobflow.ui.login.view.LoginActivity

class GoToLoginStartCoroutine(private val activity: DashboardActivity) {

    fun run() {
        activity.startActivity(Intent(activity, LoginActivity::class.java))
        activity.finish()
    }
}
