/*
 * On each change, whatever the value, subscribes a WorkStatusErrorObserver to the view model's
 * work items, tied to the activity's lifecycle.
 */
package b.a.a.a.dashboard;

import androidx.lifecycle.LiveData;

import app.jobflow.docket.DocketViewModel;

import androidx.lifecycle.Observer;

import nz.tordemex.jobflow.ui.dashboard.view.DashboardActivity;

public final class WorkInfoObserver<T> implements Observer {
    public final DashboardActivity activity;

    public WorkInfoObserver(DashboardActivity dashboardActivity) {
        this.activity = dashboardActivity;
    }

    @Override
    public void onChanged(Object value) {
        LiveData workItems;
        DocketViewModel docketViewModel = this.activity.viewModel;
        // Skips subscribing when the activity has no view model or the view model exposes no work
        // items LiveData.
        if (!(docketViewModel == null || (workItems = docketViewModel.getWorkItems()) == null)) {
            workItems.observe(this.activity, new WorkStatusErrorObserver(this));
        }
    }
}
