/*
 * Holds one activity log entry both as a stored row and as a JSON object. Gson maps each annotated
 * field by its SerializedName, and the accessors let the DAO and screens read and write the same
 * fields. Every field but locallyCreated is a nullable object, so an absent JSON key leaves null
 * rather than a default such as 0 or false. The one-letter setters and the getNote, setNote and
 * getLocallyCreated aliases only forward to the named accessors, so each value has a single field
 * behind it.
 */
package nz.tordemex.jobflow.data.job.model;

import app.cache.base.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.util.UUID;

import org.threeten.bp.Instant;

public final class ActivityLog extends BaseEntity {
    @SerializedName(value = "resourceId")
    private Integer resourceId;
    @SerializedName(value = "reason")
    private String reason;
    /**
     * createdAt is a threeten backport Instant, a point on the timeline with no time zone
     * attached.
     */
    @SerializedName(value = "createdAt")
    private Instant createdAt;
    @SerializedName(value = "notes")
    private String notes;
    /**
     * A log can point at its job by jobId and at its task by the integer taskId, by taskUuid, or
     * by both. Each of these is nullable, and none is checked here.
     */
    @SerializedName(value = "jobId")
    private Integer jobId;
    @SerializedName(value = "taskId")
    private Integer taskId;
    @SerializedName(value = "taskUuid")
    private UUID taskUuid;
    /**
     * The entry's own uuid is a String, unlike the UUID-typed taskUuid.
     */
    @SerializedName(value = "uuid")
    private String uuid;
    @SerializedName(value = "state")
    private java.lang.String state;
    /**
     * manual is a boxed Boolean, so it has three states: true, false, and null when the JSON has
     * no manual key.
     */
    @SerializedName(value = "manual")
    private java.lang.Boolean manual;
    /**
     * locallyCreated has no SerializedName and is a primitive, so it stays false unless
     * setLocallyCreated or p sets it.
     */
    private boolean locallyCreated;

    @org.jetbrains.annotations.Nullable()
    public final Integer getResourceId() {
        return resourceId;
    }

    public final void setResourceId(@org.jetbrains.annotations.Nullable()
    Integer resourceId) {
        this.resourceId = resourceId;
    }

    @org.jetbrains.annotations.Nullable()
    public final java.lang.String getReason() {
        return reason;
    }

    public final void setReason(@org.jetbrains.annotations.Nullable()
    java.lang.String reason) {
        this.reason = reason;
    }

    @org.jetbrains.annotations.Nullable()
    public final Instant getCreatedAt() {
        return createdAt;
    }

    public final void setCreatedAt(@org.jetbrains.annotations.Nullable()
    Instant createdAt) {
        this.createdAt = createdAt;
    }

    @org.jetbrains.annotations.Nullable()
    public final java.lang.String getNotes() {
        return notes;
    }

    public final void setNotes(@org.jetbrains.annotations.Nullable()
    java.lang.String notes) {
        this.notes = notes;
    }

    @org.jetbrains.annotations.Nullable()
    public final Integer getJobId() {
        return jobId;
    }

    public final void setJobId(@org.jetbrains.annotations.Nullable()
    Integer jobId) {
        this.jobId = jobId;
    }

    @org.jetbrains.annotations.Nullable()
    public final Integer getTaskId() {
        return taskId;
    }

    public final void setTaskId(@org.jetbrains.annotations.Nullable()
    Integer taskId) {
        this.taskId = taskId;
    }

    @org.jetbrains.annotations.Nullable()
    public final UUID getTaskUuid() {
        return taskUuid;
    }

    public final void setTaskUuid(@org.jetbrains.annotations.Nullable()
    java.util.UUID taskUuid) {
        this.taskUuid = taskUuid;
    }

    @org.jetbrains.annotations.Nullable()
    public final java.lang.String getUuid() {
        return uuid;
    }

    public final void setUuid(@org.jetbrains.annotations.Nullable()
    java.lang.String uuid) {
        this.uuid = uuid;
    }

    @org.jetbrains.annotations.Nullable()
    public final java.lang.String getState() {
        return state;
    }

    public final void setState(@org.jetbrains.annotations.Nullable()
    java.lang.String state) {
        this.state = state;
    }

    @org.jetbrains.annotations.Nullable()
    public final java.lang.Boolean getManual() {
        return manual;
    }

    public final void setManual(@org.jetbrains.annotations.Nullable()
    java.lang.Boolean manual) {
        this.manual = manual;
    }

    public final boolean isLocallyCreated() {
        return locallyCreated;
    }

    public final void setLocallyCreated(boolean locallyCreated) {
        this.locallyCreated = locallyCreated;
    }

    public ActivityLog() {
        super();
    }

    // The names that the generated DAO code sets the columns by.
    public final void x(String value) { setUuid(value); }
    public final void u(String value) { setState(value); }
    public final void n(Instant value) { setCreatedAt(value); }
    public final void o(Integer value) { setJobId(value); }
    public final void v(Integer value) { setTaskId(value); }
    public final void w(UUID value) { setTaskUuid(value); }
    public final void t(Integer value) { setResourceId(value); }
    public final void r(String value) { setNotes(value); }
    public final void s(String value) { setReason(value); }
    public final void q(Boolean value) { setManual(value); }
    /**
     * p is the only forwarder that takes a primitive boolean. The others take objects and pass
     * null straight through.
     */
    public final void p(boolean value) { setLocallyCreated(value); }

    // The names the task timer reads them by.
    public final String getNote() { return getNotes(); }
    /**
     * setNote writes the same notes field as setNotes, so a value set under one name reads back
     * under the other.
     */
    public final void setNote(String note) { setNotes(note); }
    public final boolean getLocallyCreated() { return isLocallyCreated(); }
}
