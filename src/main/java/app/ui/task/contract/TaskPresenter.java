/*
 * Presenter contract for a task screen that exposes an InflatedTask as LiveData looked up by UUID.
 */
package app.ui.task.contract;

import androidx.lifecycle.LiveData;

import app.ui.base.Presenter;

import java.util.UUID;

import nz.tordemex.jobflow.data.job.model.InflatedTask;

public interface TaskPresenter extends Presenter<TaskView> {
    LiveData<InflatedTask> observeTask(UUID uuid);
}
