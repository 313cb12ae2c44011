/*
 * Immutable value for one product template in a spray task: an id, name, quantity, unit and type.
 * Its nested DiffUtil callback lets list adapters treat two values with the same templateId as the
 * same row. The full field-by-field equals then decides whether that row must be rebound, and
 * hashCode is kept consistent with that equals.
 */
package app.spray.contract.model;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

/**
 * {@link SprayTool} is a product template used by a spray task,
 * with its quantity, unit and type.
 */
public final class SprayTool {
    public final int templateId;
    public final String name;
    public final double quantity;
    public final String unit;
    public final String type;

    public SprayTool(
        int templateId,
        String name,
        double quantity,
        String unit,
        String type
    ) {
        // Name, unit and type must be non-null; a null argument throws before any field is set.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(unit, "unit");
        Intrinsics.checkNotNullParameter(type, "type");
        this.templateId = templateId;
        this.name = name;
        this.quantity = quantity;
        this.unit = unit;
        this.type = type;
    }

    /**
     * Stateless, so the single INSTANCE can be shared by every adapter.
     */
    public static final class DiffCallback extends DiffUtil.ItemCallback<SprayTool> {
        public static final DiffCallback INSTANCE = new DiffCallback();

        @Override
        public boolean areContentsTheSame(SprayTool oldItem, SprayTool newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(SprayTool oldItem, SprayTool newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Identity is the template id alone, so a changed quantity or name on the same
            // template updates the existing row instead of removing it and inserting a new one.
            return oldItem.templateId == newItem.templateId;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof SprayTool) {
            SprayTool sprayTool = (SprayTool) o;
            if (templateId != sprayTool.templateId) return false;
            if (!Intrinsics.areEqual(name, sprayTool.name)) return false;
            // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which
            // matches the bit-based Double.hashCode used in hashCode.
            if (Double.compare(quantity, sprayTool.quantity) != 0) return false;
            if (!Intrinsics.areEqual(unit, sprayTool.unit)) return false;
            if (!Intrinsics.areEqual(type, sprayTool.type)) return false;
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int res = 0;
        res = res * 31 + templateId;
        res = res * 31 + (name != null ? name.hashCode() : 0);
        res = res * 31 + Double.valueOf(quantity).hashCode();
        res = res * 31 + (unit != null ? unit.hashCode() : 0);
        res = res * 31 + (type != null ? type.hashCode() : 0);
        return res;
    }

    @Override
    public String toString() {
        return "SprayToolView("
            + "templateId=" + templateId + ", "
            + "name=" + name + ", "
            + "quantity=" + quantity + ", "
            + "unit=" + unit + ", "
            + "type=" + type + ")";
    }
}
