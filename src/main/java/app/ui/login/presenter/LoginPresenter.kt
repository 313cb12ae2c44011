/*
 * Drives the login screen. It checks that the three form fields are filled, then registers the
 * device through UserAccountController. On success it queues a one-shot legacy data sync and a
 * periodic sync through SyncScheduler. Screen updates go through a nullable LoginView that is
 * assigned only via detachView, so every call on it is skipped while it is null.
 */
package app.ui.login.presenter

import android.util.Log
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import app.common.AppCoroutineScope
import app.common.AppPreferences
import app.core.callbacks.SyncScheduler
import app.dao.user.UserDaoController
import app.network.useraccount.UserAccountController
import app.ui.login.contract.LoginPresenter as LoginPresenterContract
import app.ui.login.contract.LoginView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nz.tordemex.JobFlow.R
import nz.tordemex.jobflow.network.workers.SyncLegacyDataWorker
import java.util.concurrent.TimeUnit

class LoginPresenter(
    private val workManager: SyncScheduler,
    private val userDaoController: UserDaoController
    ) : LoginPresenterContract, AppCoroutineScope {

    private var view: LoginView? = null

    override fun attach(view: LoginView) {
        attachScope(view)
    }

    override fun detach() = detachView(null)

    override fun detachView(view: LoginView?) {
        this.view = view
    }

    /**
     * Comparing with true makes both a missing preferences object and an absent key yield false.
     */
    override fun isSessionActive(): Boolean =
        AppPreferences.preferences?.getBoolean("saveduserinfo", false) == true

    override fun validateCredentials(
        username: String?,
        password: String?,
        company: String?
    ): Boolean {
        // isNullOrBlank also treats whitespace-only input as missing; for example, a username of "
        // " marks its field in error and makes the method return false.
        val usernameError = username.isNullOrBlank()
        val passwordError = password.isNullOrBlank()
        val companyError = company.isNullOrBlank()

        // Each flag is true when its field is in error, and all three are sent, so the view gets
        // every field's state and not only the failing ones.
        view?.setFormState(usernameError, passwordError, companyError)

        return !(usernameError || passwordError || companyError)
    }

    override suspend fun signIn(
        username: String,
        password: String,
        company: String,
        deviceId: String,
        platform: String,
        firebaseId: String?
    ) {
        // The view may only be touched from the main thread.
        launch {
            withContext(Dispatchers.Main) {
                view?.hideLoading()
            }
        }

        // The launched block above is not awaited, so registration starts without waiting for it
        // to run.
        val userAccountController = UserAccountController(userDaoController)

        // A null firebaseId is sent as an empty string.
        val networkResponse = userAccountController.registerDevice(
            deviceId = deviceId,
            firebaseId = firebaseId ?: "",
            username = username,
            company = company,
            password = password,
            userDaoController = userDaoController,
            platform = platform
        )

        view?.hideProgress()

        if (networkResponse.success) {
            val tag = SyncLegacyDataWorker::class.java.name
            // The work name differs from the tag by its suffix, so REPLACE below targets only this
            // one-shot request, while the tag marks every request of this worker class built here
            // or in the splash flow.
            val workName = SyncLegacyDataWorker::class.java.name + "oneShot"

            Log.d("JobFlowWorkManager", "Queueing $workName")

            // maxRetries is passed to the worker as input data for it to read.
            val inputData = hashMapOf<String, Any>("maxRetries" to 5)

            // Runs only with a connected network; if the worker asks for a retry, exponential
            // backoff waits 20 seconds, then 40, then 80, doubling on each attempt.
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
            view?.showLoading()
        } else {
            // On failure the progress indicator is hidden again and a localized error is shown,
            // with an empty message if the string cannot be loaded.
            view?.apply {
                hideProgress()
                showMessage(loadString(R.string.error_login_failed) ?: "")
            }
        }
    }
}
