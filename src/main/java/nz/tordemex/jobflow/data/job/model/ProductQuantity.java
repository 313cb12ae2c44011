/*
 * Records an amount of a product template used on a task or job, with Gson key names and
 * single-letter forwarders for the DAO. A new instance starts with a random uuid and the
 * transaction type "SELL", and the setters for both fields throw on null. Every other field is
 * nullable or a boolean flag that starts false. The recorded and archived times are threeten
 * backport Instants.
 */
package nz.tordemex.jobflow.data.job.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.UUID;

import org.threeten.bp.Instant;

public final class ProductQuantity {
    /**
     * Assigned at construction and replaced when a payload or setUuid supplies one.
     */
    @SerializedName("uuid")
    private String uuid = UUID.randomUUID().toString();

    /**
     * A Long, whereas Product's productTemplateId is an Integer, so moving a value between them
     * needs a conversion.
     */
    @SerializedName("templateId")
    private Long templateId;

    public ProductQuantity() {
    }

    @SerializedName("quantity")
    private Double quantity;

    @SerializedName("taskId")
    private Integer taskId;

    @SerializedName("taskUuid")
    private UUID taskUuid;

    /**
     * Stays "SELL" unless a payload or setTransactionType supplies another value.
     */
    @SerializedName("transactionType")
    private String transactionType = "SELL";

    @SerializedName("jobId")
    private Integer jobId;

    /**
     * Neither flag has a SerializedName, and both read false until set.
     */
    private boolean fromRecommendation;

    private boolean sprayQuantity;

    /**
     * Has no SerializedName, unlike recorded.
     */
    private Instant archived;

    @SerializedName("recorded")
    private Instant recorded;

    public final Instant getArchived() {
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

    public final Instant getRecorded() {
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

    public final void setArchived(Instant archived) {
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

    public final void setRecorded(Instant recorded) {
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

    public final void setTransactionType(String transactionType) {
        // Rejects null, so the "SELL" default can only be replaced by a real value. The DAO
        // forwarder u goes through this check as well.
        Intrinsics.checkNotNullParameter(transactionType, "<set-?>");
        this.transactionType = transactionType;
    }

    public final void setUuid(String uuid) {
        // The forwarder v passes through here too, so a null uuid column throws instead of
        // clearing the field.
        Intrinsics.checkNotNullParameter(uuid, "<set-?>");
        this.uuid = uuid;
    }

    // The names that the generated DAO code sets the columns by.
    public final void v(String value) { setUuid(value); }
    public final void n(Integer value) { setJobId(value); }
    public final void r(Integer value) { setTaskId(value); }
    public final void s(UUID value) { setTaskUuid(value); }
    public final void p(Instant value) { setRecorded(value); }
    public final void t(Long value) { setTemplateId(value); }
    public final void o(Double value) { setQuantity(value); }
    public final void u(String value) { setTransactionType(value); }
    public final void l(Instant value) { setArchived(value); }
    /**
     * m and q take primitive booleans, so these two flags can never be set to null.
     */
    public final void m(boolean value) { setFromRecommendation(value); }
    public final void q(boolean value) { setSprayQuantity(value); }
}
