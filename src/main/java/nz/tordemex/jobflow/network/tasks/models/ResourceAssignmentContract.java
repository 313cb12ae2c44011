/*
 * Request body that pairs a resource id with a task id for Gson to serialize, with the
 * autoSchedule flag set to true.
 */
package nz.tordemex.jobflow.network.tasks.models;

import com.google.gson.annotations.SerializedName;

public final class ResourceAssignmentContract {

    /**
     * Both ids are primitives, so each stays 0 until its setter runs.
     */
    @SerializedName(value = "resourceId")
    private long resourceId;
    @SerializedName(value = "taskId")
    private long taskId;
    @SerializedName(value = "autoSchedule")
    private boolean autoSchedule;


    /**
     * No setter writes autoSchedule, so every instance built here sends true, and Gson also runs
     * this no-arg constructor when it deserializes.
     */
    public ResourceAssignmentContract() {
        autoSchedule = true;
    }

    public final void setResourceId(long resourceId) {
        this.resourceId = resourceId;
    }

    public final void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public final long getResourceId() {
        return resourceId;
    }

    public final long getTaskId() {
        return taskId;
    }
}
