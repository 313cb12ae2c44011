/*
 * Gives NetworkManager the load-weight call as its single-argument fetcher. The result is one
 * LoadWeightResponse, not a list.
 */
package app.paging.sources;

import nz.tordemex.jobflow.network.tasks.models.LoadWeightResponse;
import app.network.core.NetworkManager;
import nz.tordemex.jobflow.network.tasks.controllers.TaskController;

public final class LoadWeightSource extends NetworkManager<LoadWeightResponse> {

    public LoadWeightSource(TaskController taskController) {
        // The second fetcher slot is null.
        super(new LoadWeightFetcher(taskController), null, 1, 2);
    }
}
