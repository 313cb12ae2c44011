package app.tasks.contract;

import androidx.lifecycle.LiveData;
import androidx.work.WorkInfo;

import app.ui.base.Presenter;

import java.util.List;

/**
 * This interface defines the methods required in the presenter part of the MVP pattern for the list
 * of work queue tasks.
 *
 */
public interface TasksPresenter extends Presenter<TaskListView> {

  /**
   * True only when both sizes are exactly zero.
   */
  boolean areBothQueuesEmpty(int firstSize, int secondSize);

  LiveData<List<WorkInfo>> getTasks();

  /**
   * True only when the size is exactly zero.
   */
  boolean isQueueEmpty(int queueSize);
}
