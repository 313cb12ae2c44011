/*
 * Presenter contract for the task finish screen that also extends TaskFinishConfirm. It exposes
 * live streams of the task, paged activity logs and total weight, each keyed by task UUID, and
 * saves the finish through a suspend function.
 */
package app.taskfinish.contract;

import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import app.ui.base.Presenter;

import java.util.List;
import java.util.UUID;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.threeten.bp.Duration;

import nz.tordemex.jobflow.data.job.model.InflatedActivityLog;
import nz.tordemex.jobflow.data.job.model.InflatedTask;

public interface TaskFinishPresenter extends Presenter<TaskFinishView>, TaskFinishConfirm {

    /**
     * Kotlin suspend function seen from Java: the trailing continuation receives the completion,
     * and the returned object may be the suspension marker.
     */
    Object saveTaskFinish(Double signature, Integer signature2, Duration summarySignature, Continuation<? super Unit> continuation);

    void updateTask(InflatedTask task);

    void showActivityLogs(List<InflatedActivityLog> activityLogs);

    LiveData<PagedList<InflatedActivityLog>> getActivityLogs(UUID taskUuid);

    LiveData<InflatedTask> getTask(UUID taskUuid);

    LiveData<Double> getTotalWeight(UUID taskUuid);
}
