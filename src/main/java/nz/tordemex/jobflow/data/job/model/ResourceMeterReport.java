/*
 * Builds one meter reading against a task. Callers set the meter id, task UUID, value and phase,
 * while the report's UUID, creation time and phase get defaults as soon as the object is built.
 * The annotations fix the JSON key Gson uses for each field.
 */
package nz.tordemex.jobflow.data.job.model;

import app.cache.base.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.util.UUID;

import org.threeten.bp.Instant;

public final class ResourceMeterReport extends BaseEntity {

    @SerializedName("resourceMeterId")
    private long resourceMeterId;
    @SerializedName("taskId")
    private Long taskId;
    @SerializedName("taskUuid")
    private UUID taskUuid;
    @SerializedName("value")
    private Double value;
    @SerializedName("uuid")
    private UUID uuid = UUID.randomUUID();
    @SerializedName("timestamp")
    private Instant timestamp = Instant.now();
    @SerializedName("taskPhase")
    private String taskPhase = ResourceMeterReport.TaskPhase.START.toString();

    public final void setResourceMeterId(long resourceMeterId) {
        this.resourceMeterId = resourceMeterId;
    }

    public final void setTaskPhase(String taskPhase) {
        this.taskPhase = taskPhase;
    }

    public final void setTaskUuid(UUID taskUuid) {
        this.taskUuid = taskUuid;
    }

    public final void setValue(Double value) {
        this.value = value;
    }

    public static enum TaskPhase {
        START,
        FINISH
    }

    public final long getResourceMeterId() {
        return resourceMeterId;
    }

    public final String getTaskPhase() {
        return taskPhase;
    }

    public final UUID getTaskUuid() {
        return taskUuid;
    }

    public final Double getValue() {
        return value;
    }
}
