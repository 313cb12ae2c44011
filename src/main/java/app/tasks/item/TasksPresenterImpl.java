/*
 * Presenter for the task list screen. It answers whether one or both queues are empty from the
 * sizes it is given, and returns the manual-sync `WorkInfo` LiveData from the scheduler. It also
 * holds the attached view, which `detach` clears through `setView(null)`.
 */
package app.tasks.item;

import androidx.lifecycle.LiveData;
import androidx.work.WorkInfo;

import app.dao.TaskDaoController;
import app.tasks.contract.TaskListView;
import app.tasks.contract.TasksPresenter;
import app.common.AppCoroutineScope;
import app.core.callbacks.SyncScheduler;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Implementation of the tasks presenter in the MVP pattern for the work queue tasks.
 *
 */
public final class TasksPresenterImpl implements TasksPresenter {

  public TaskListView view;
  public final SyncScheduler workManager;

  public TasksPresenterImpl(
      TaskDaoController taskDaoController,
      SyncScheduler workManager) {
    Intrinsics.checkNotNullParameter(taskDaoController, "taskDaoController");
    Intrinsics.checkNotNullParameter(workManager, "workManager");
    this.workManager = workManager;
  }

  @Override
  public void attachView(TaskListView view) {
    Intrinsics.checkNotNullParameter(view, "view");
    AppCoroutineScope.ViewUtils.attachView(this, view);
  }

  @Override
  public boolean areBothQueuesEmpty(int queueOneSize, int queueTwoSize) {
    // For example, sizes 0 and 2 give false; only 0 and 0 give true.
    return queueOneSize == 0 && queueTwoSize == 0;
  }

  @Override
  public void detach() {
    setView(null);
  }

  @Override
  public LiveData<List<WorkInfo>> getTasks() {
    // Delegates straight to the scheduler's `startManualSync` and returns its LiveData as is.
    return workManager.startManualSync();
  }

  @Override
  public boolean isQueueEmpty(int queueSize) {
    return queueSize == 0;
  }

  @Override
  public void setView(TaskListView view) {
    this.view = view;
  }
}
