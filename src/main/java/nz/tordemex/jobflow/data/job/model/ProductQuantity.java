package nz.tordemex.jobflow.data.job.model;

import f.d.d.v.b_2;

import i.s.c.k_2;

import java.util.UUID;

import n.a.a.e_2;

/**
 * Quantity of a product template on a task, with its own random uuid.
 */
public final class ProductQuantity {
    /**
     * A fresh random uuid per instance, so an unsaved record can still be told apart.
     */
    @b_2("uuid")
    private String uuid = UUID.randomUUID().toString();

    @b_2("templateId")
    private Long templateId;

    public ProductQuantity() {
    }

    @b_2("quantity")
    private Double quantity;

    @b_2("taskId")
    private Integer taskId;

    @b_2("taskUuid")
    private UUID taskUuid;

    /**
     * Starts as "SELL"; the setter refuses null.
     */
    @b_2("transactionType")
    private String transactionType = "SELL";

    @b_2("jobId")
    private Integer jobId;

    /**
     * This flag, sprayQuantity and archived are not annotated, so they only hold values set in
     * code.
     */
    private boolean fromRecommendation;

    private boolean sprayQuantity;

    private e_2 archived;

    @b_2("recorded")
    private e_2 recorded;

    public final e_2 getArchived() {
        return this.archived;
    }

    public final boolean isFromRecommendation() {
        return this.fromRecommendation;
    }

    public final Integer getJobId() {
        return this.jobId;
    }

    public final Double getQuantity() {
        return this.quantity;
    }

    public final e_2 getRecorded() {
        return this.recorded;
    }

    public final boolean isSprayQuantity() {
        return this.sprayQuantity;
    }

    public final Integer getTaskId() {
        return this.taskId;
    }

    public final UUID getTaskUuid() {
        return this.taskUuid;
    }

    public final Long getTemplateId() {
        return this.templateId;
    }

    public final String getTransactionType() {
        return this.transactionType;
    }

    public final String getUuid() {
        return this.uuid;
    }

    public final void setArchived(e_2 archived) {
        this.archived = archived;
    }

    public final void setFromRecommendation(boolean fromRecommendation) {
        this.fromRecommendation = fromRecommendation;
    }

    public final void setJobId(Integer jobId) {
        this.jobId = jobId;
    }

    public final void setQuantity(Double quantity) {
        this.quantity = quantity;
    }

    public final void setRecorded(e_2 recorded) {
        this.recorded = recorded;
    }

    public final void setSprayQuantity(boolean sprayQuantity) {
        this.sprayQuantity = sprayQuantity;
    }

    public final void setTaskId(Integer taskId) {
        this.taskId = taskId;
    }

    public final void setTaskUuid(UUID uuid) {
        this.taskUuid = uuid;
    }

    public final void setTemplateId(Long templateId) {
        this.templateId = templateId;
    }

    /**
     * Rejects null so the field never loses its non-null value.
     */
    public final void setTransactionType(String transactionType) {
        k_2.f(transactionType, "<set-?>");
        this.transactionType = transactionType;
    }

    /**
     * Rejects null so the uuid set at creation is never replaced by null.
     */
    public final void setUuid(String uuid) {
        k_2.f(uuid, "<set-?>");
        this.uuid = uuid;
    }
}
