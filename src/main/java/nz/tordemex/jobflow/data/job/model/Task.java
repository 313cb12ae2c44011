/*
 * Mutable task record exchanged as JSON through Gson and also read field by field through short
 * alias methods. The no-argument constructor assigns a random UUID, which is replaced by a later
 * setUuid call or by a uuid present in the incoming JSON. Equality and hashing remain those of
 * Object, so two Task instances are equal only when they are the same object, whatever their
 * fields hold.
 */
package nz.tordemex.jobflow.data.job.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.UUID;

import org.threeten.bp.Instant;

public final class Task {

    @SerializedName("addresses")
    private List<Integer> addresses;
    /**
     * The archived and task-complete flags are held as strings rather than booleans.
     */
    @SerializedName("archived")
    private String archived;
    @SerializedName("assignedResources")
    private List<Integer> assignedResources;
    @SerializedName("cardType")
    private String cardType;
    @SerializedName("estimatedQuantity")
    private Double estimatedQuantity;
    @SerializedName("estimatedTime")
    private Double estimatedTime;
    /**
     * The id is primitive, so a missing id reads as 0, whereas jobId and taskOrder are boxed and
     * can be null.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("jobId")
    private Integer jobId;
    @SerializedName("name")
    private String name;
    @SerializedName("notes")
    private String notes;
    @SerializedName("plannedStart")
    private Instant plannedStart;
    private List<Resource> resources;
    @SerializedName("taskComplete")
    private String taskComplete;
    @SerializedName("taskOrder")
    private Integer taskOrder;
    @SerializedName("unit")
    private String unit;
    @SerializedName("uuid")
    private UUID uuid;

    /**
     * Gson uses this no-argument constructor when deserializing, so a task read from JSON that has
     * no uuid key keeps this random value.
     */
    public Task() {
        this.uuid = UUID.randomUUID();
    }

    public final void setUnit(String unit) {
        this.unit = unit;
    }

    public final void setUuid(UUID uuid) {
        this.uuid = uuid;
    }

    public final List<Integer> getAddresses() {
        return addresses;
    }

    public final String getArchived() {
        return archived;
    }

    public final List<Integer> getAssignedResources() {
        return assignedResources;
    }

    public final String getCardType() {
        return cardType;
    }

    public final Double getEstimatedQuantity() {
        return estimatedQuantity;
    }

    @Override
    public boolean equals(Object other) {
        // This delegates to Object.equals, which is reference identity: a copied or reloaded Task
        // is not equal to the original even when every field matches.
        return super.equals(other);
    }

    public final Double getEstimatedTime() {
        return estimatedTime;
    }

    public final int getId() {
        return id;
    }

    public final Integer getJobId() {
        return jobId;
    }

    @Override
    public int hashCode() {
        // Identity hash, which stays consistent with the identity-based equals above.
        return super.hashCode();
    }

    public final String getName() {
        return name;
    }

    public final String getNotes() {
        return notes;
    }

    public final Instant getPlannedStart() {
        return plannedStart;
    }

    public final String getTaskComplete() {
        return taskComplete;
    }

    public final Integer getTaskOrder() {
        return taskOrder;
    }

    public final String getUnit() {
        return unit;
    }

    public final UUID getUuid() {
        return uuid;
    }

    public final void setArchived(String archived) {
        this.archived = archived;
    }

    public final void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public final void setEstimatedQuantity(Double estimatedQuantity) {
        this.estimatedQuantity = estimatedQuantity;
    }

    public final void setEstimatedTime(Double estimatedTime) {
        this.estimatedTime = estimatedTime;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setJobId(Integer jobId) {
        this.jobId = jobId;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setNotes(String notes) {
        this.notes = notes;
    }

    public final void setPlannedStart(Instant plannedStart) {
        this.plannedStart = plannedStart;
    }

    public final void setTaskComplete(String taskComplete) {
        this.taskComplete = taskComplete;
    }

    public final void setTaskOrder(Integer taskOrder) {
        this.taskOrder = taskOrder;
    }

    // The names that the generated DAO code reads the columns by.
    public final int g() { return getId(); }
    /**
     * Each alias only forwards to the getter beside it, for example e returns the estimated
     * quantity and f the estimated time, so any change to a getter changes its alias too.
     */
    public final UUID o() { return getUuid(); }
    public final String b() { return getArchived(); }
    public final Integer h() { return getJobId(); }
    public final Integer m() { return getTaskOrder(); }
    public final Instant k() { return getPlannedStart(); }
    public final String l() { return getTaskComplete(); }
    public final Double f() { return getEstimatedTime(); }
    public final Double e() { return getEstimatedQuantity(); }
    public final String n() { return getUnit(); }
    public final String i() { return getName(); }
    public final String d() { return getCardType(); }
    public final String j() { return getNotes(); }

    /** The estimated quantity, as the finish screen reads it. */
    public final Double getEstimate() {
        // Returns the same boxed value as getEstimatedQuantity and e, so it is null when no
        // estimated quantity has been set.
        return getEstimatedQuantity();
    }
}
