/*
 * Routes app launch to either the dashboard or the login screen. initialize builds a
 * SplashPresenter from a SyncScheduler over the WorkManager instance and a DAO from the database
 * singleton. The presenter is attached in onCreate and onResume when it is set, and detached in
 * onPause. On each resume the activity reads the "prefs.db" preferences. If the presenter reports
 * saved credentials and the device id, registration key and registration UUID are all stored, a
 * PreviousVersionCheck runs in a coroutine on this activity's scope; if there are no saved
 * credentials, routeToNextScreen decides.
 */
package nz.tordemex.jobflow.ui.splash.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.work.impl.WorkManagerImpl;

import app.dao.user.UserDaoController;
import app.ui.base.BottomSheetActivity;
import app.ui.base.Presenter;
import app.ui.credentials.contract.CredentialsPresenter;
import app.ui.credentials.contract.CredentialsView;
import app.splash.migration.PreviousVersionCheck;
import app.ui.splash.presenter.SplashPresenter;
import app.common.AppCoroutineScope;
import app.core.callbacks.SyncScheduler;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import nz.tordemex.JobFlow.R;
import nz.tordemex.jobflow.data.JobFlowDatabase;
import nz.tordemex.jobflow.ui.dashboard.view.DashboardActivity;
import nz.tordemex.jobflow.ui.login.view.LoginActivity;

public final class SplashActivity extends BottomSheetActivity implements CredentialsView, AppCoroutineScope {
    public CredentialsPresenter presenter;

    @Override
    public void setupViews() {

    }

    @Override
    public void initialize() {
        JobFlowDatabase database = JobFlowDatabase.holder.get(this);
        WorkManagerImpl manager = WorkManagerImpl.getInstance(this);
        SyncScheduler syncScheduler = new SyncScheduler(manager);
        UserDaoController syncDao = database.getCoordinateDao();
        // The presenter is assigned only here, and the lifecycle methods null-check it because it
        // may not be set yet when they run.
        this.presenter = new SplashPresenter(syncScheduler, syncDao);
    }

    /**
     * View callback that opens the dashboard; finish removes the splash so Back does not return to
     * it.
     */
    @Override
    public void showProgress() {
        Intent intent = new Intent(this, DashboardActivity.class);
        this.startActivity(intent);
        this.finish();
    }

    /**
     * View callback that opens the login screen and finishes the splash, the same way showProgress
     * does.
     */
    @Override
    public void hideProgress2() {
        Intent intent = new Intent(this, LoginActivity.class);
        this.startActivity(intent);
        this.finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        Presenter p = this.presenter;
        if (p != null) {
            p.attach(this);
        }
        // The presenter decides from these preferences whether saved credentials exist, and the
        // three stored values are read only in that case.
        SharedPreferences prefs = this.getSharedPreferences("prefs.db", 0);
        CredentialsPresenter credentialsPresenter = this.presenter;
        if (credentialsPresenter != null && credentialsPresenter.hasSavedCredentials(prefs)) {
            String deviceId = prefs.getString("deviceId", null);
            String registrationKey = prefs.getString("registrationKey", null);
            String registrationUuid = prefs.getString("registrationUuid", null);
            Log.i("SplashActivity", "Attempting to use existing login");
            if (deviceId != null && registrationKey != null && registrationUuid != null) {
                // The check is launched with this activity as its coroutine scope, so it runs in
                // the context from getCoroutineContext and is handed the activity, the preferences
                // and the three stored values.
                BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) ->
                        new PreviousVersionCheck(this, prefs, deviceId, registrationKey, registrationUuid).invoke(continuation));
            }
        } else {
            // With no presenter, or no saved credentials, the choice falls to the remember-me
            // setting.
            this.routeToNextScreen();
        }
    }

    /**
     * Opens the dashboard when the presenter reports remember-me enabled, and schedules the
     * periodic sync just before starting it. With remember-me off or no presenter it opens login
     * instead. Either way the splash is finished.
     */
    public void routeToNextScreen() {
        CredentialsPresenter credentialsPresenter = this.presenter;
        if (credentialsPresenter != null && credentialsPresenter.isRememberMeEnabled()) {
            WorkManagerImpl manager = WorkManagerImpl.getInstance(this);
            SyncScheduler syncScheduler = new SyncScheduler(manager);
            Intent intent = new Intent(this, DashboardActivity.class);
            syncScheduler.schedulePeriodicSync();
            this.startActivity(intent);
            this.finish();
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            this.startActivity(intent);
            this.finish();
        }
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        // Coroutines launched with this activity as their scope, such as the previous-version
        // check, run in this shared default context.
        return AppCoroutineScope.ViewUtils.getDefaultContext();
    }

    /**
     * Sets the splash layout and attaches the presenter only if it is already set at this point.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(1);
        this.getWindow()
                .setFlags(1024, 1024);
        this.setContentView(R.layout.activity_splash);
        Presenter p = this.presenter;
        if (p != null) {
            p.attach(this);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Detaching here pairs with the attach in onResume.
        Presenter p = this.presenter;
        if (p != null) {
            p.detach();
        }

    }
}
