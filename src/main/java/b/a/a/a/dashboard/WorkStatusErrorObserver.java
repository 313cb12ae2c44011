/*
 * Reacts to a list of WorkInfo entries. It hides the dashboard's progress once the work is done,
 * or hides it and shows a generic error once any entry has failed or been cancelled. While entries
 * are still pending, nothing changes.
 */
package b.a.a.a.dashboard;

import androidx.work.WorkInfo;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

import nz.tordemex.JobFlow.R;
import nz.tordemex.jobflow.ui.dashboard.view.DashboardActivity;

public final class WorkStatusErrorObserver<T> implements Observer {
    public final WorkInfoObserver owner;

    public WorkStatusErrorObserver(WorkInfoObserver workInfoObserver) {
        this.owner = workInfoObserver;
    }

    @Override
    public void onChanged(Object value) {
        List list = (List) value;
        Intrinsics.checkNotNullExpressionValue(list, "info");
        // Finished when every entry has succeeded or is tagged "WifiOnly".
        boolean allFinished = true;
        // An empty list never clears allFinished, so progress is hidden at once. Example: one
        // SUCCEEDED entry plus one FAILED entry tagged WifiOnly counts as finished, so progress is
        // hidden and no error is shown.
        Iterator it = list.iterator();
        while (it.hasNext()) {
            WorkInfo workInfo = (WorkInfo) it.next();
            if (workInfo.getState() != WorkInfo.State.SUCCEEDED && !workInfo.getTags().contains("WifiOnly")) {
                allFinished = false;
                break;
            }
        }
        if (allFinished) {
            this.owner.activity.hideProgress();
            return;
        }
        // Reached only when some untagged entry has not succeeded. For [SUCCEEDED, RUNNING],
        // neither check fires and progress stays visible.
        boolean anyFailed = false;
        it = list.iterator();
        while (it.hasNext()) {
            WorkInfo.State state = ((WorkInfo) it.next()).getState();
            if (state == WorkInfo.State.FAILED || state == WorkInfo.State.CANCELLED) {
                anyFailed = true;
                break;
            }
        }
        if (anyFailed) {
            this.owner.activity.hideProgress();
            DashboardActivity dashboardActivity = this.owner.activity;
            String string = dashboardActivity.getString(R.string.error_generic);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.error_generic)");
            dashboardActivity.showMessage(string);
        }
    }
}
