/*
 * Job that gives PostNetworkManager a bound reference to TaskController.postActivityLog together
 * with the activity log to send.
 */
package app.jobs.posting;

import app.network.core.PostNetworkManager;
import nz.tordemex.jobflow.network.tasks.controllers.TaskController;

import nz.tordemex.jobflow.data.job.model.ActivityLog;

public final class ActivityLogPostJob extends PostNetworkManager<ActivityLog, ActivityLog> {
   public ActivityLogPostJob(TaskController taskController, ActivityLog activityLog) {
      super(new ActivityLogPostFunction(taskController), activityLog);
   }
}
