/*
 * Request body that Gson serializes when a task is finished, filled field by field through setters
 * after the no-arg constructor marks it complete. The boxed fields (quantity, taskId, taskTime,
 * userId) can stay null when unset, while id, a primitive int, defaults to 0. The UUID field is
 * written in its string form by Gson's built-in adapter.
 */
package nz.tordemex.jobflow.network.tasks.models;

import com.google.gson.annotations.SerializedName;

import java.util.UUID;

public final class TaskFinishRequest {

    @SerializedName(value = "createdAt")
    private String createdAt;
    @SerializedName(value = "id")
    private int id;
    @SerializedName(value = "quantity")
    private Double quantity;
    /**
     * No setter writes taskId, so a built instance holds null here unless Gson fills it from JSON.
     */
    @SerializedName(value = "taskId")
    private Integer taskId;
    @SerializedName(value = "taskTime")
    private Double taskTime;
    @SerializedName(value = "taskUuid")
    private UUID taskUuid;
    @SerializedName(value = "userId")
    private Integer userId;
    @SerializedName(value = "username")
    private String username;
    /**
     * No setter writes complete, so it stays true unless Gson reads a false value from JSON into
     * it.
     */
    @SerializedName(value = "complete")
    private boolean complete;

    public TaskFinishRequest() {
        complete = true;
    }


    public final void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setQuantity(Double quantity) {
        this.quantity = quantity;
    }

    public final void setTaskTime(Double taskTime) {
        this.taskTime = taskTime;
    }

    public final void setTaskUuid(UUID taskUuid) {
        this.taskUuid = taskUuid;
    }

    public final void setUserId(Integer userId) {
        this.userId = userId;
    }

    public final void setUsername(String username) {
        this.username = username;
    }

    // Read where a queued action's id is reset before it is stored.
    public final int getId() {
        return id;
    }

    // The getters that let the finish presenter set the fields as properties.
    public final String getCreatedAt() {
        return createdAt;
    }

    public final Double getQuantity() {
        return quantity;
    }

    public final Double getTaskTime() {
        return taskTime;
    }

    public final UUID getTaskUuid() {
        return taskUuid;
    }
}
