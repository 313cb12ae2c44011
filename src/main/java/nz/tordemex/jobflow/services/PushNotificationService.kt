/*
 * Handles Firebase Cloud Messaging callbacks: incoming messages are only logged, while a refreshed
 * token is saved to preferences and then passed to the account controller in a coroutine.
 */
package nz.tordemex.jobflow.services

import android.util.Log
import app.common.AppCoroutineScope
import app.common.AppPreferences
import app.network.useraccount.UserAccountController
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.launch
import nz.tordemex.jobflow.data.JobFlowDatabase

class PushNotificationService : FirebaseMessagingService(), AppCoroutineScope {

    val jobFlowDao = JobFlowDatabase.getInstance(this).coordinateDao

    override fun onMessageReceived(message: RemoteMessage) {
        Log.i(PushNotificationService::class.java.simpleName, "Message received, ${message.notification?.title}")
    }

    override fun onNewToken(token: String) {
        Log.d(PushNotificationService::class.java.simpleName, "new firebase token")
        // commit writes synchronously, so the token is stored before the update starts; if
        // preferences is null, nothing is saved.
        AppPreferences.preferences?.edit()?.putString("firebaseId", token)?.commit()
        val accountController = UserAccountController(jobFlowDao)
        // The update runs in the app coroutine scope, so onNewToken returns without waiting for
        // it.
        launch {
            accountController.updateDevice(token)
        }
    }
}
