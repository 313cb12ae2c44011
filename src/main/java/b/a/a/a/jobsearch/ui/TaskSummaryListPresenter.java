/*
 * Presents task summaries. TaskSummaryListObserver stores the current list in summaries, and
 * clicks resolve a position against that list and hand the summary to itemClickListener. bindItem
 * turns each OnlineTaskSummary into a title, resource names, an urgent flag and a zoned date on a
 * TaskSummaryView.
 */
package b.a.a.a.jobsearch.ui;

import app.common.DateUtils;
import app.ui.base.BindableHolder;
import app.findjob.TaskSummaryBinder;
import app.findjob.TaskSummaryView;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import nz.tordemex.jobflow.network.job.models.OnlineTaskSummary;
import nz.tordemex.jobflow.network.job.models.TaskAssignmentContract;

public final class TaskSummaryListPresenter implements TaskSummaryBinder {
    /**
     * Starts true until TaskSummaryListObserver handles its first list.
     */
    public boolean awaitingData = true;
    public final androidx.lifecycle.LifecycleOwner lifecycleOwner;
    public Function1<? super OnlineTaskSummary, Unit> itemClickListener;
    public Function1<? super List<OnlineTaskSummary>, Unit> listChangedListener;
    public List<OnlineTaskSummary> summaries;
    public final DiffUtil.ItemCallback<OnlineTaskSummary> diffCallback = OnlineTaskSummary.DiffCallback.INSTANCE;

    public TaskSummaryListPresenter(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        this.lifecycleOwner = lifecycleOwner;
    }

    /** A row's click: the summary at that position goes to itemClickListener. */
    @Override
    public void loadItem(int position) {
        onItemClick(position);
    }

    @Override
    public void onItemClick(int position) {
        OnlineTaskSummary onlineTaskSummary;
        List<OnlineTaskSummary> list = this.summaries;
        // Nothing happens before the first list arrives or for a null entry; an unset listener
        // also makes the click a no-op.
        if (list == null || (onlineTaskSummary = list.get(position)) == null) {
            return;
        }
        Function1<? super OnlineTaskSummary, Unit> listener = this.itemClickListener;
        if (listener != null) {
            listener.invoke(onlineTaskSummary);
        }
    }

    @Override
    public void bindItem(OnlineTaskSummary item, TaskSummaryView holder, int position) {
        OnlineTaskSummary onlineTaskSummary = (OnlineTaskSummary) item;
        TaskSummaryView taskSummaryView = (TaskSummaryView) holder;
        Intrinsics.checkNotNullParameter(taskSummaryView, "view");
        if (onlineTaskSummary != null) {
            String name = onlineTaskSummary.getName();
            // A missing name becomes an empty title.
            if (name == null) {
                name = "";
            }
            taskSummaryView.setTitle(name);
            List<TaskAssignmentContract> assignedResources = onlineTaskSummary.getAssignedResources();
            List list;
            if (assignedResources != null) {
                // Sized to the resource count; the 10 is only the fallback for iterables with no
                // known size.
                ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(assignedResources, 10));
                for (TaskAssignmentContract taskAssignmentContract : assignedResources) {
                    // The short name comes first, then the full name, then "Unnamed Resource".
                    // Only null triggers a fallback, so an empty short name is shown as is.
                    // Example: short null and full "Crane 2" give "Crane 2", while both null give
                    // the placeholder.
                    String resourceShortName = taskAssignmentContract.getResourceShortName();
                    if (resourceShortName == null) {
                        resourceShortName = taskAssignmentContract.getResourceName();
                    }
                    if (resourceShortName == null) {
                        resourceShortName = "Unnamed Resource";
                    }
                    arrayList.add(resourceShortName);
                }
                list = arrayList;
            } else {
                // A missing assignment list still sets an empty resource list.
                list = EmptyList.INSTANCE;
            }
            taskSummaryView.setResources(list);
            Boolean complete = onlineTaskSummary.getComplete();
            // The urgent flag is driven by getComplete, with null treated as false.
            taskSummaryView.setUrgent(complete != null ? complete.booleanValue() : false);
            // The planned start goes through DateUtils.toZonedDateTime before reaching the view.
            taskSummaryView.setStatus(DateUtils.INSTANCE.toZonedDateTime(onlineTaskSummary.getPlannedStart()));
        }
    }
}
