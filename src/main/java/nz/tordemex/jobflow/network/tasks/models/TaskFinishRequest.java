package nz.tordemex.jobflow.network.tasks.models;

import f.d.d.v.b_2;

import java.util.UUID;

/**
 * Body for finishing a task; every field except complete starts unset.
 */
public final class TaskFinishRequest {

    /**
     * createdAt is kept as a string, so its format is whatever the caller passes in.
     */
    @b_2(value = "createdAt")
    private String createdAt;
    @b_2(value = "id")
    private int id;
    /**
     * quantity, taskTime, taskId and userId are boxed types, so each can stay null rather than 0.
     */
    @b_2(value = "quantity")
    private Double quantity;
    /**
     * No setter exists for taskId, so it is always null here; taskUuid names the task instead.
     */
    @b_2(value = "taskId")
    private Integer taskId;
    @b_2(value = "taskTime")
    private Double taskTime;
    @b_2(value = "taskUuid")
    private UUID taskUuid;
    @b_2(value = "userId")
    private Integer userId;
    @b_2(value = "username")
    private String username;
    @b_2(value = "complete")
    private boolean complete;

    /**
     * complete starts true and no setter changes it.
     */
    public TaskFinishRequest() {
        complete = true;
    }


    public final void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * id is a primitive int, so it is 0 when never set.
     */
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
}
