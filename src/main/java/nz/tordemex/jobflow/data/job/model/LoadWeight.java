package nz.tordemex.jobflow.data.job.model;

import app.cache.base.BaseEntity;

import e.t.b.q;

import f.d.d.v.b_2;

import i.s.c.k_2;

import java.util.UUID;

import nz.tordemex.jobflow.data.user.model.User;

/**
 * Weight or quantity record for a task, read from JSON by the annotated names.
 */
public final class LoadWeight extends BaseEntity {
    /**
     * Each new instance gets a random uuid, so a record made on the device has one before any
     * server id exists.
     */
    @b_2("uuid")
    private String uuid = UUID.randomUUID().toString();

    @b_2("taskId")
    private Integer taskId;

    @b_2("quantity")
    private Double quantity;

    @b_2("docketNumber")
    private String docketNumber;

    @b_2("unit")
    private String unit;

    @b_2("taskUuid")
    private UUID taskUuid;

    @b_2("user")
    private User user;

    /**
     * Reads either "createdAt" or "createdTimestamp" from JSON into this one field.
     */
    @b_2(value = "createdAt", alternate = "createdTimestamp")
    private String createdAt;

    @b_2("notes")
    private String notes;

    /**
     * Not annotated, so it is kept out of the JSON key mapping and only set in code.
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

    public static final class DiffCallback extends q.e_2 {
        public static final DiffCallback INSTANCE = new DiffCallback();

        // Contents are never reported as unchanged, so items are always rebound.
        @Override
        public boolean a(Object oldObject, Object newObject) {
            LoadWeight oldItem = (LoadWeight) oldObject;
            LoadWeight newItem = (LoadWeight) newObject;
            k_2.f(oldItem, "oldItem");
            k_2.f(newItem, "newItem");
            return false;
        }

        @Override
        public boolean b(Object oldObject, Object newObject) {
            LoadWeight oldItem = (LoadWeight) oldObject;
            LoadWeight newItem = (LoadWeight) newObject;
            k_2.f(oldItem, "oldItem");
            k_2.f(newItem, "newItem");
            // Matches items by the BaseEntity id, compared with ==.
            return oldItem.getId() == newItem.getId();
        }
    }
}
