/*
 * Drives the sign-in screen: it builds a login presenter over a sync scheduler and a database DAO,
 * binds the form fields, and passes validated credentials to the presenter. The presenter is
 * attached in onCreate and onResume and detached in onPause, so view callbacks reach this activity
 * only while it is in the foreground. A login press validates the input and writes username,
 * company and the remember flag to preferences. It then requests a Firebase instance token, and
 * once that task completes a nested listener launches a coroutine that calls signIn with the
 * credentials, device id, device description and token.
 */
package nz.tordemex.jobflow.ui.login.view

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.widget.Button
import android.widget.Switch
import android.widget.TextView
import androidx.work.WorkManager
import app.common.AppCoroutineScope
import app.common.AppPreferences
import app.core.callbacks.SyncScheduler
import app.ui.base.BottomSheetActivity
import app.ui.login.contract.LoginPresenter
import app.ui.login.contract.LoginView
import app.ui.login.observer.LoadingObserver
import app.ui.login.presenter.LoginPresenter as LoginPresenterImpl
import app.jobflow.docket.network.NetworkLiveData
import app.ui.sheet.LoadingSheet
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskExecutors
import com.google.firebase.FirebaseApp
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import java.util.UUID
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import nz.tordemex.JobFlow.R
import nz.tordemex.jobflow.data.JobFlowDatabase
import nz.tordemex.jobflow.ui.dashboard.view.DashboardActivity

class LoginActivity : BottomSheetActivity(), LoginView, AppCoroutineScope {

    var usernameLayout: TextInputLayout? = null
    var usernameEdit: TextInputEditText? = null
    var passwordLayout : TextInputLayout? = null
    var passwordEdit: TextInputEditText? = null
    var companyLayout : TextInputLayout? = null
    var companyEdit: TextInputEditText? = null
    var rememberSwitch: Switch? = null
    @JvmField var loginButton: Button? = null
    @JvmField var noInternetText: TextView? = null
    var presenter: LoginPresenter? = null


    /**
     * Builds the presenter's dependencies: a WorkManager-backed SyncScheduler and a DAO from the
     * shared database instance. Until this runs, presenter is null and every presenter?. call in
     * this class does nothing.
     */
    override fun initialize() {
        val appDB =
            JobFlowDatabase.getInstance(this)
        val workManager = WorkManager.getInstance(this)
        val scheduler =
            SyncScheduler(
                workManager
            )
        val userDaoController = appDB.coordinateDao
        presenter =
            LoginPresenterImpl(scheduler, userDaoController)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        presenter?.attach( this)
        // Ask the user to resolve these Google Play services states
        val availability = GoogleApiAvailability.getInstance()
        val status = availability.isGooglePlayServicesAvailable(this, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE)
        // Only these three status codes prompt the user to resolve Play services; any other
        // result, success included, is left alone.
        if (status == 1 || status == 4 || status == 16) {
            availability.makeGooglePlayServicesAvailable(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // Attached again on every resume because onPause detaches it.
        presenter?.attach( this)
        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A new NetworkLiveData is created on each resume, and observing with this activity as
        // owner ties the observer to the activity's lifecycle.
        NetworkLiveData(connectivityManager).run {
            observe(this@LoginActivity, LoadingObserver<Boolean>(this@LoginActivity))
        }
    }

    override fun onStart() {
        super.onStart()
        presenter?.let {
            // Fields are refilled from preferences only when the presenter reports an active
            // session; a missing key yields null, which setText shows as an empty field.
            if (it.isSessionActive()) {
                val username =
                    AppPreferences.preferences?.getString("username", null)
                val company =
                    AppPreferences.preferences?.getString("company", null)
                usernameEdit?.setText(username)
                companyEdit?.setText(company)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        presenter?.detach()
    }

    override fun setupViews() {

        usernameLayout = findViewById(R.id.textInputLayoutUserName)
        usernameEdit = findViewById(R.id.textInputEditUserName)
        passwordLayout = findViewById(R.id.textInputLayoutPassword)
        passwordEdit = findViewById(R.id.textInputEditPassword)
        companyLayout = findViewById(R.id.textInputLayoutCompany)
        companyEdit = findViewById(R.id.textInputEditCompany)
        rememberSwitch = findViewById(R.id.switchRememberUsername)
        loginButton = findViewById(R.id.buttonLogin)
        noInternetText = findViewById(R.id.textViewNoInternet)
        // Any editor action on the company field submits the form, and returning true consumes the
        // event.
        companyEdit!!.setOnEditorActionListener { _, _, _ ->
            onLoginButtonPressed()
            true
        }
        loginButton!!.setOnClickListener {
            onLoginButtonPressed()
        }
    }

    fun onLoginButtonPressed() {
        hideKeyboard()

        val username = usernameEdit?.text?.toString()
        val password = passwordEdit?.text?.toString()
        val company = companyEdit?.text?.toString()

        presenter?.let { loginPresenter ->
            if (loginPresenter.validateCredentials(username, password, company)) {
                // The !! relies on validateCredentials passing only non-null values. Each edit is
                // committed on its own and synchronously.
                AppPreferences.preferences?.edit()?.putString("username", username!!)?.commit()
                AppPreferences.preferences?.edit()?.putString("company", company!!)?.commit()

                // A missing switch counts as not remembered.
                val isRemembered = rememberSwitch?.isChecked ?: false
                AppPreferences.preferences?.edit()?.putBoolean("saveduserinfo", isRemembered)?.commit()
                var deviceid = AppPreferences.preferences?.getString("deviceid", null)
                // A blank or missing stored id is replaced by a fresh random UUID for this
                // attempt.
                if (deviceid.isNullOrBlank()) {
                    deviceid = UUID.randomUUID().toString()
                }

                // Request a token, then sign in once it completes
                val tokenTask = FirebaseInstanceId.getInstance(FirebaseApp.getInstance()).instanceId
                // The listener is dispatched on the main thread, where it uses the activity's
                // presenter and coroutine scope.
                tokenTask.addOnCompleteListener(TaskExecutors.MAIN_THREAD, LoginCompleteListener(this, username, password, company, deviceid))
            }
        }
    }



    /**
     * Nested rather than inner, so it receives the activity explicitly through its constructor
     * along with the captured form values.
     */
    class LoginCompleteListener(private val activity: LoginActivity, private val username: String?, private val password: String?, private val company: String?, private val deviceId: String?) : com.google.android.gms.tasks.OnCompleteListener<InstanceIdResult> {
        override fun onComplete(it: Task<InstanceIdResult>) {
            // Worked cases: a successful task with a token passes that token, a successful task
            // with a null result passes an empty string, and a failed task passes null.
            val token = if (it.isSuccessful) it.result?.token ?: "" else null
            // Runs in the activity's coroutineContext. Each !! throws if the captured value is
            // null.
            activity.launch {
                activity.presenter?.signIn(
                    username!!,
                    password!!,
                    company!!,
                    deviceId!!,
                    "android_version: " + Build.VERSION.RELEASE + ", " +
                            "device:  " + Build.DEVICE + ", " +
                            "model: " + Build.MODEL + ", " +
                            "product: " + Build.PRODUCT, token
                )
            }
        }
    }

    override fun showLoading() {
        val intent = Intent(this, DashboardActivity::class.java)
        startActivity(intent)
        this.finish()
    }

    override fun setFormState(usernameError: Boolean, passwordError: Boolean, companyError: Boolean) {
        // Each flag sets or clears its own layout's error, so resubmitting clears the errors on
        // fields that now pass.
        if (usernameError) usernameLayout?.error = getString(R.string.username_error)
        else usernameLayout?.error = null

        if (passwordError) passwordLayout?.error = getString(R.string.password_error)
        else passwordLayout?.error = null

        if (companyError) companyLayout?.error = getString(R.string.company_error)
        else companyLayout?.error = null
    }

    override fun hideLoading() {
        val loadingSheet = LoadingSheet()
        loadingSheet.setCancelable(false)
        showSheet(loadingSheet, null, "BottomSheetLoading")
    }

    override val coroutineContext: CoroutineContext
        get() =  AppCoroutineScope.ViewUtils.defaultContext()
}
