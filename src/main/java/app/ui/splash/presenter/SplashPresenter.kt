/*
 * Migrates stored login data by logging in again with credentials from old SharedPreferences
 * passed in by the caller. It then copies the user id, username, device id, token and, when
 * remember-me was set, the company into the AppPreferences singleton. Finally it wipes the old
 * preferences and queues the same legacy sync work as the login flow. Screen updates go through a
 * nullable CredentialsView that is assigned only via detachView.
 */
package app.ui.splash.presenter

import android.content.SharedPreferences
import android.util.Log
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.analytics.ResultStatus
import app.common.AppPreferences
import app.core.callbacks.SyncScheduler
import app.dao.user.UserDaoController
import app.network.useraccount.UserAccountController
import app.ui.credentials.contract.CredentialsPresenter
import app.ui.credentials.contract.CredentialsView
import nz.tordemex.jobflow.network.useraccount.models.LoginResponse
import nz.tordemex.jobflow.network.workers.SyncLegacyDataWorker
import java.util.concurrent.TimeUnit

class SplashPresenter(
    private val workManager: SyncScheduler,
    private val userDaoController: UserDaoController
) : CredentialsPresenter {

    private var view: CredentialsView? = null

    override fun attach(view: CredentialsView) {
        attachScope(view)
    }

    override fun detach() = detachView(null)

    override fun detachView(view: CredentialsView?) {
        this.view = view
    }

    override fun hasSavedCredentials(sharedPreferences: SharedPreferences): Boolean {
        // Any stored registrationKey, even an empty one, counts as saved; only an absent key gives
        // false.
        return sharedPreferences.getString("registrationKey", null) != null
    }

    override fun isRememberMeEnabled(): Boolean {
        // True when a token exists in AppPreferences; a null preferences object also yields false.
        return AppPreferences.preferences?.getString("token", null) != null
    }

    override suspend fun saveCredentials(
        sharedPreferences: SharedPreferences,
        deviceId: String,
        username: String,
        password: String
    ) {
        val userAccountController = UserAccountController(userDaoController)

        // Login with the old credentials.
        val networkResponse = userAccountController.loginDeviceWithCredentials(
            deviceId, username, password
        )

        // Every failure is logged to analytics with its error message, before the code decides
        // whether to stop.
        if (!networkResponse.success) {
            val message = "login with old credentials failed: ${networkResponse.error?.message}"
            Analytics.logEvent(
                AnalyticsEvent.UNAUTHORIZED,
                ResultStatus.ERROR,
                message
            )
        }

        // Stops only when the call failed and returned no data; a success, or a failed response
        // that still carries data, continues to the migration below.
        if (!networkResponse.success && networkResponse.data == null) {
            view?.hideProgress2()
            return
        }

        // The nullable cast lets null through but throws if data holds another type; missing user
        // fields and token then become empty strings below.
        val response: LoginResponse? = networkResponse.data as LoginResponse?

        val userId = response?.user?.id?.toString() ?: ""
        AppPreferences.instance.setUserId(userId)

        val savedUsername = response?.user?.username ?: ""
        AppPreferences.instance.setUsername(savedUsername)

        AppPreferences.instance.setDeviceId(deviceId)

        // Company and the saved-user flag are copied only when the old remember option was on;
        // otherwise they are left as they were.
        val shouldSaveCompanyAndSetSavedInfo = sharedPreferences.getBoolean("auth.remember", false)

        if (shouldSaveCompanyAndSetSavedInfo) {
            val company = sharedPreferences.getString("auth.company", "") ?: ""
            AppPreferences.instance.setCompany(company)
            AppPreferences.instance.setSavedUserInfo(true)
        }

        val token = response?.token ?: ""
        AppPreferences.instance.setToken(token)

        // Clear the old saved preferences.
        with(sharedPreferences.edit()) {
            // Must run after auth.remember and auth.company are read above, because clear removes
            // every key in this preferences file; apply writes the change asynchronously.
            clear()
            apply()
        }

        val tag = SyncLegacyDataWorker::class.java.name
        val workName = SyncLegacyDataWorker::class.java.name + "oneShot"

        Log.d("JobFlowWorkManager", "Queueing $workName")

        // Same request as the login flow: network required, exponential backoff starting at 20
        // seconds, and maxRetries 5 as input.
        val inputData = hashMapOf<String, Any>("maxRetries" to 5)

        val workRequest: OneTimeWorkRequest =
            OneTimeWorkRequestBuilder<SyncLegacyDataWorker>()
                .setConstraints(
                    Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
                )
                .setBackoffCriteria(
                    BackoffPolicy.EXPONENTIAL,
                    20,
                    TimeUnit.SECONDS
                )
                .setInputData(Data.Builder().putAll(inputData).build())
                .addTag(tag)
                .build()

        // A request already queued under the same work name is replaced.
        workManager.workManager.enqueueUniqueWork(
            workName,
            ExistingWorkPolicy.REPLACE,
            workRequest
        )

        // This will schedule a periodic sync.
        workManager.schedulePeriodicSync()
        // Reached only after migration and scheduling; the early return instead hides the second
        // progress indicator.
        view?.showProgress()
    }
}
