/*
 * Job that gives PostNetworkManager a bound reference to TaskController.postLoadWeight and the
 * load weight to send.
 */
package app.jobs.posting;

import app.network.core.PostNetworkManager;
import nz.tordemex.jobflow.network.tasks.controllers.TaskController;

import nz.tordemex.jobflow.data.job.model.LoadWeight;

public final class LoadWeightPostJob extends PostNetworkManager<LoadWeight, LoadWeight> {
   public LoadWeightPostJob(TaskController taskController, LoadWeight loadWeight) {
      super(new LoadWeightPostFunction(taskController), loadWeight);
   }
}
