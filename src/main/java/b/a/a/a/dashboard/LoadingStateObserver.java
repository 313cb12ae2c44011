/*
 * Forwards each Boolean emitted by a LiveData to the dashboard's DocketViewModel as the
 * submit-enabled state. When the activity has no view model yet, the value is dropped.
 */
package b.a.a.a.dashboard;

import app.jobflow.docket.DocketViewModel;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import nz.tordemex.jobflow.ui.dashboard.view.DashboardActivity;

public final class LoadingStateObserver<T> implements Observer {
    public final DashboardActivity activity;

    public LoadingStateObserver(DashboardActivity dashboardActivity) {
        this.activity = dashboardActivity;
    }

    @Override
    public void onChanged(Object value) {
        Boolean bool = (Boolean) value;
        DocketViewModel docketViewModel = this.activity.viewModel;
        if (docketViewModel != null) {
            // A null emission fails this check instead of reaching setSubmitEnabled.
            Intrinsics.checkNotNullExpressionValue(bool, "it");
            docketViewModel.setSubmitEnabled(bool);
        }
    }
}
