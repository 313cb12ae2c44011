/*
 * A recorded quantity with docket number, unit, notes and creation time, linked to a task by id or
 * UUID and to a user, and mapped from JSON by Gson. Each instance gets a random uuid at
 * construction, and the uuid is replaced when a payload or setUuid supplies one. locallyCreated is
 * a plain boolean that reads false until set. The nested DiffCallback identifies entries by the
 * BaseEntity id and never reports contents as equal.
 */
package nz.tordemex.jobflow.data.job.model;

import app.cache.base.BaseEntity;

import androidx.recyclerview.widget.DiffUtil;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.UUID;

import nz.tordemex.jobflow.data.user.model.User;

public final class LoadWeight extends BaseEntity {
    @SerializedName("uuid")
    private String uuid = UUID.randomUUID().toString();

    @SerializedName("taskId")
    private Integer taskId;

    /**
     * Boxed, so an absent quantity stays null rather than 0.0.
     */
    @SerializedName("quantity")
    private Double quantity;

    @SerializedName("docketNumber")
    private String docketNumber;

    @SerializedName("unit")
    private String unit;

    @SerializedName("taskUuid")
    private UUID taskUuid;

    @SerializedName("user")
    private User user;

    /**
     * On input Gson accepts either "createdAt" or "createdTimestamp"; on output it writes
     * "createdAt". The value is kept as an unparsed string.
     */
    @SerializedName(value = "createdAt", alternate = "createdTimestamp")
    private String createdAt;

    @SerializedName("notes")
    private String notes;

    /**
     * A primitive, so it reads false unless set.
     */
    private boolean locallyCreated;

    public final String getCreatedAt() {
        return this.createdAt;
    }

    public final String getDocketNumber() {
        return this.docketNumber;
    }

    public final boolean isLocallyCreated() {
        return this.locallyCreated;
    }

    // The name the DAO binds the flag under.
    public final boolean getLocallyCreated() {
        return isLocallyCreated();
    }

    public final String getNotes() {
        return this.notes;
    }

    public final Double getQuantity() {
        return this.quantity;
    }

    public final Integer getTaskId() {
        return this.taskId;
    }

    public final UUID getTaskUuid() {
        return this.taskUuid;
    }

    public final String getUnit() {
        return this.unit;
    }

    public final String getUuid() {
        return this.uuid;
    }

    public final void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public final void setDocketNumber(String docketNumber) {
        this.docketNumber = docketNumber;
    }

    public final void setLocallyCreated(boolean locallyCreated) {
        this.locallyCreated = locallyCreated;
    }

    public final void setNotes(String notes) {
        this.notes = notes;
    }

    public final void setQuantity(Double quantity) {
        this.quantity = quantity;
    }

    public final void setTaskId(Integer taskId) {
        this.taskId = taskId;
    }

    public final void setTaskUuid(UUID uuid) {
        this.taskUuid = uuid;
    }

    public final void setUnit(String unit) {
        this.unit = unit;
    }

    public final void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public static final class DiffCallback extends DiffUtil.ItemCallback {
        public static final DiffCallback INSTANCE = new DiffCallback();

        // Contents are never reported as unchanged, so items are always rebound.
        @Override
        public boolean areContentsTheSame(Object oldObject, Object newObject) {
            LoadWeight oldItem = (LoadWeight) oldObject;
            LoadWeight newItem = (LoadWeight) newObject;
            // The checks still throw on a null argument, even though the result is fixed at false.
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return false;
        }

        @Override
        public boolean areItemsTheSame(Object oldObject, Object newObject) {
            LoadWeight oldItem = (LoadWeight) oldObject;
            LoadWeight newItem = (LoadWeight) newObject;
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Identity uses the id from BaseEntity rather than this class's uuid.
            return oldItem.getId() == newItem.getId();
        }
    }
}
