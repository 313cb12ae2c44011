/*
 * Paged reply whose items array Gson maps to TaskTemplate objects, alongside what PageParams
 * declares.
 */
package nz.tordemex.jobflow.network.tasktemplates.models;

import app.network.core.PageParams;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import nz.tordemex.jobflow.data.tasktemplate.model.TaskTemplate;

public final class TaskTemplateResponse extends PageParams {

    @SerializedName(value = "items")
    private List<TaskTemplate> items;

    /**
     * getItems and getTaskTemplates return the same list reference and neither copies it, so a
     * change made through one shows through the other.
     */
    public final List<TaskTemplate> getItems() {
        return items;
    }

    /** The items, as the task template controller reads them. */
    public final List<TaskTemplate> getTaskTemplates() {
        return items;
    }
}
