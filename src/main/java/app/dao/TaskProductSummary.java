package app.dao;

import java.util.UUID;

import org.threeten.bp.Instant;

/**
 * Product Summary view model
 * 
 * Represents the products used on a task in product summary form. This includes information such as
 * quantity, item count, etc.
 *
 */
public final class TaskProductSummary {

    /**
     * Task Product Summary
     *
     * @param name               Product Name
     * @param templateId         Product Template ID
     * @param quantity           Total Quantity
     * @param estimatedQuantity  Total Estimated Quantity
     * @param count              Item Count
     * @param unit               Unit Of Measure
     * @param recorded           Recorded Date
     * @param uuid               UUID
     * @param expanded           Expanded State
     * @param transactionType    Transaction Type
     */
    public TaskProductSummary(String name, long templateId, double quantity, Double estimatedQuantity,
                              int count, String unit, Instant recorded, UUID uuid, boolean expanded,
                              String transactionType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "name");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(unit, "unit");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(transactionType, "transactionType");
        this.name = name;
        this.templateId = templateId;
        this.quantity = quantity;
        this.estimatedQuantity = estimatedQuantity;
        this.count = count;
        this.unit = unit;
        this.recorded = recorded;
        this.uuid = uuid;
        this.expanded = expanded;
        this.transactionType = transactionType;
    }

    /**
     * Null when no estimate is present; unlike quantity, it is not set to 0.
     */
    public final Double estimatedQuantity;
    /**
     * Product name
     */
    public final String name;
    /**
     * Product template ID
     */
    public final long templateId;
    /**
     * Total actual (non estimated) quantity
     */
    public final double quantity;
    /**
     * Item count
     */
    public final int count;
    /**
     * Quantity Unit
     */
    public final String unit;
    /**
     * Expanded state
     */
    public final boolean expanded;
    /**
     * Recorded date
     */
    public final Instant recorded;
    /**
     * UUID
     */
    public final UUID uuid;
    /**
     * Required; the constructor rejects null.
     */
    public final String transactionType;

    @Override
    public String toString() {
        return "TaskProductSummary(name=" + this.name + ", templateId=" + this.templateId + ", quantity=" + this.quantity + ", estimatedQuantity=" + this.estimatedQuantity + ", count=" + this.count + ", unit=" + this.unit + ", recorded=" + this.recorded + ", uuid=" + this.uuid + ", expanded=" + this.expanded + ", transactionType=" + this.transactionType + ")";
    }

    @Override
    public int hashCode() {
        // Each field is added and then the total is multiplied by 31, so changing the field order
        // changes the hash.
        int result = (this.name != null ? this.name.hashCode() : 0) * 31;
        result = (result + Long.hashCode(this.templateId)) * 31;
        result = (result + Double.hashCode(this.quantity)) * 31;
        result = (result + (this.estimatedQuantity != null ? this.estimatedQuantity.hashCode() : 0)) * 31;
        result = (result + this.count) * 31;
        result = (result + (this.unit != null ? this.unit.hashCode() : 0)) * 31;
        result = (result + (this.recorded != null ? this.recorded.hashCode() : 0)) * 31;
        result = (result + (this.uuid != null ? this.uuid.hashCode() : 0)) * 31;
        result = (result + (this.expanded ? 1 : 0)) * 31;
        return result + (this.transactionType != null ? this.transactionType.hashCode() : 0);
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof TaskProductSummary) {
                TaskProductSummary that = (TaskProductSummary) o;
                // Quantities are compared with Double.compare, so NaN equals NaN and 0.0 does not
                // equal -0.0, in line with Double.hashCode.
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.name, that.name) && this.templateId == that.templateId && Double.compare(this.quantity, that.quantity) == 0 && kotlin.jvm.internal.Intrinsics.areEqual(this.estimatedQuantity, that.estimatedQuantity) && this.count == that.count && kotlin.jvm.internal.Intrinsics.areEqual(this.unit, that.unit) && kotlin.jvm.internal.Intrinsics.areEqual(this.recorded, that.recorded) && kotlin.jvm.internal.Intrinsics.areEqual(this.uuid, that.uuid) && this.expanded == that.expanded && kotlin.jvm.internal.Intrinsics.areEqual(this.transactionType, that.transactionType)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
