/*
 * Binds task assignment rows. bindItem logs each assignment, then fills a TaskResourceView with a
 * display name and the resource type. TaskResourceListObserver writes resources and awaitingData
 * and calls listChangedListener; clicks do nothing here.
 */
package b.a.a.a.jobsearch.ui;

import android.util.Log;

import app.base.mvp.PagedCallback;
import app.common.AppCoroutineScope.ViewUtils;
import app.ui.base.BindableHolder;
import app.findjob.TaskResourceView;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import nz.tordemex.jobflow.network.job.models.TaskAssignmentContract;

public final class TaskResourceListPresenter implements PagedCallback<TaskAssignmentContract, TaskResourceView> {
    /**
     * Starts true; TaskResourceListObserver sets it false on the first emission.
     */
    public boolean awaitingData = true;
    public final androidx.lifecycle.LifecycleOwner lifecycleOwner;
    public Function1<? super List<TaskAssignmentContract>, Unit> listChangedListener;
    public List<TaskAssignmentContract> resources;
    public final DiffUtil.ItemCallback<TaskAssignmentContract> diffCallback = TaskAssignmentContract.DiffCallback.INSTANCE;

    public TaskResourceListPresenter(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        this.lifecycleOwner = lifecycleOwner;
    }

    /**
     * Position loads and clicks are no-ops for resource rows.
     */
    @Override
    public void loadItem(int position) {
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void bindItem(TaskAssignmentContract item, TaskResourceView holder, int position) {
        TaskAssignmentContract taskAssignmentContract = (TaskAssignmentContract) item;
        TaskResourceView taskResourceView = (TaskResourceView) holder;
        Intrinsics.checkNotNullParameter(taskResourceView, "view");
        StringBuilder sb = new StringBuilder();
        sb.append("Binding: ");
        // A null item logs every field as "null". For example, id 7, name Crane, no short name and
        // type Plant log "Binding: 7, Crane, null Plant".
        sb.append(taskAssignmentContract != null ? Long.valueOf(taskAssignmentContract.getId()) : null);
        sb.append(", ");
        sb.append(taskAssignmentContract != null ? taskAssignmentContract.getResourceName() : null);
        sb.append(", ");
        sb.append(taskAssignmentContract != null ? taskAssignmentContract.getResourceShortName() : null);
        sb.append(' ');
        sb.append(taskAssignmentContract != null ? taskAssignmentContract.getResourceType() : null);
        Log.d("TaskResourceListP", sb.toString());
        if (taskAssignmentContract != null) {
            // The full name is tried first, then the short name when nullIfBlank yields null for
            // the first, then an empty string, so setResourceName never gets null.
            String name = ViewUtils.nullIfBlank(taskAssignmentContract.getResourceName());
            if (name == null) {
                name = ViewUtils.nullIfBlank(taskAssignmentContract.getResourceShortName());
            }
            if (name == null) {
                name = "";
            }
            taskResourceView.setResourceName(name);
            // The resource type is passed through unchanged as the detail, null included.
            taskResourceView.setResourceDetail(taskAssignmentContract.getResourceType());
        }
    }
}
