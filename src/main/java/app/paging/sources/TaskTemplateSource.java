/*
 * Puts the task-template call in NetworkManager's second, request-taking fetcher slot and leaves
 * the first null.
 */
package app.paging.sources;

import java.util.List;

import nz.tordemex.jobflow.data.tasktemplate.model.TaskTemplate;
import app.network.core.NetworkManager;
import app.tasktemplate.controller.TaskTemplateController;

public final class TaskTemplateSource extends NetworkManager<List<? extends TaskTemplate>> {

    public TaskTemplateSource(TaskTemplateController taskTemplateController) {
        // The trailing 1, 1 match the other request-taking sources.
        super(null, new TaskTemplateFetcher(taskTemplateController), 1, 1);
    }
}
