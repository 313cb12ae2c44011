/*
 * Job that gives PostNetworkManager a bound reference to TaskController.postConfirm and the task
 * finish request to confirm.
 */
package app.jobs.posting;

import app.network.core.PostNetworkManager;
import nz.tordemex.jobflow.network.tasks.controllers.TaskController;

import nz.tordemex.jobflow.network.tasks.models.TaskFinishRequest;

public final class TaskConfirmJob extends PostNetworkManager<TaskFinishRequest, TaskFinishRequest> {
   public TaskConfirmJob(TaskController taskController, TaskFinishRequest taskFinishRequest) {
      super(new TaskConfirmFunction(taskController), taskFinishRequest);
   }
}
