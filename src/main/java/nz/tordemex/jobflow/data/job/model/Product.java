/*
 * A product used on a task, extending ProductTemplate with task and job links, used and estimated
 * quantities, a transaction type and local bookkeeping fields. Gson reads the template id and the
 * used quantity under either of two JSON names each. quantityUsed starts at 0.0, while
 * estimatedQuantity and every other added field start null or false.
 */
package nz.tordemex.jobflow.data.job.model;

import com.google.gson.annotations.SerializedName;

import java.util.UUID;

public final class Product extends ProductTemplate {
    private boolean locallyCreated;

    @SerializedName("taskId")
    private Integer taskId;

    /**
     * Gson builds instances through this constructor, so the 0.0 initializer on quantityUsed
     * applies when the payload omits a quantity.
     */
    public Product() {
    }

    @SerializedName("taskUuid")
    private UUID taskUuid;

    private Integer originalId;

    /**
     * Read from "templateId" or "productTemplateId" and written back as "templateId".
     */
    @SerializedName(value = "templateId", alternate = "productTemplateId")
    private Integer productTemplateId;

    /**
     * Read from "quantity" or "quantityUsed". It starts at 0.0 rather than null, unlike
     * estimatedQuantity.
     */
    @SerializedName(value = "quantity", alternate = "quantityUsed")
    private Double quantityUsed = 0.0D;

    @SerializedName("estimatedQuantity")
    private Double estimatedQuantity;

    @SerializedName("jobId")
    private Integer jobId;

    /**
     * No default here, unlike ProductQuantity, whose transaction type starts as "SELL".
     */
    @SerializedName("transactionType")
    private String transactionType;

    public final Double getQuantityUsed() {
        return this.quantityUsed;
    }

    public final Integer getTaskId() {
        return this.taskId;
    }

    public final UUID getTaskUuid() {
        return this.taskUuid;
    }

    public final String getTransactionType() {
        return this.transactionType;
    }

    public final void setEstimatedQuantity(Double estimatedQuantity) {
        this.estimatedQuantity = estimatedQuantity;
    }

    public final void setJobId(Integer jobId) {
        this.jobId = jobId;
    }

    public final void setLocallyCreated(boolean locallyCreated) {
        this.locallyCreated = locallyCreated;
    }

    public final void setOriginalId(Integer originalId) {
        this.originalId = originalId;
    }

    public final void setProductTemplateId(Integer productTemplateId) {
        this.productTemplateId = productTemplateId;
    }

    public final void setQuantityUsed(Double quantityUsed) {
        this.quantityUsed = quantityUsed;
    }

    public final void setTaskId(Integer taskId) {
        this.taskId = taskId;
    }

    public final void setTaskUuid(UUID uuid) {
        this.taskUuid = uuid;
    }

    public final void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public final Double getEstimatedQuantity() {
        return this.estimatedQuantity;
    }

    public final Integer getJobId() {
        return this.jobId;
    }

    public final boolean isLocallyCreated() {
        return this.locallyCreated;
    }

    public final Integer getOriginalId() {
        return this.originalId;
    }

    public final Integer getProductTemplateId() {
        return this.productTemplateId;
    }
}
