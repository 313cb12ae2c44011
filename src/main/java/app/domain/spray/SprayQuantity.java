/*
 * An immutable value holding a product template id, the unit the amount was measured in, the
 * template's unit and the amount, with field-by-field equality and hashing.
 */
package app.domain.spray;

import app.core.units.MeasureUnit;

import java.math.BigDecimal;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SprayQuantity {
    public final int templateId;
    @NotNull public final MeasureUnit sourceUnit;
    @NotNull public final MeasureUnit templateUnit;
    @NotNull public final BigDecimal quantity;

    public SprayQuantity(int templateId, @NotNull MeasureUnit sourceUnit, @NotNull MeasureUnit templateUnit, @NotNull BigDecimal quantity) {
        this.templateId = templateId;
        this.sourceUnit = sourceUnit;
        this.templateUnit = templateUnit;
        this.quantity = quantity;
    }

    @NotNull public String toString() {
        return "SprayQuantity(templateId=" + this.templateId + ", sourceUnit=" + this.sourceUnit + ", templateUnit=" + this.templateUnit + ", quantity=" + this.quantity + ")";
    }

    @Override public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof SprayQuantity) {
                SprayQuantity that = (SprayQuantity)other;
                // BigDecimal equality includes scale, so quantities of 1.0 and 1.00 make two
                // otherwise identical instances unequal.
                if (this.templateId == that.templateId && Intrinsics.areEqual(this.sourceUnit, that.sourceUnit) && Intrinsics.areEqual(this.templateUnit, that.templateUnit) && Intrinsics.areEqual(this.quantity, that.quantity)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override public int hashCode() {
        // Uses the usual 31-multiplier chain over templateId, sourceUnit, templateUnit and
        // quantity in that order. For example, templateId 2 starts the result at 62 before the
        // unit hashes are added.
        int result = this.templateId * 31;
        MeasureUnit unit = this.sourceUnit;
        // A null unit contributes 0 instead of throwing, so hashCode still works if a null reaches
        // these fields despite the annotations.
        int withSource = (result + (unit != null ? unit.hashCode() : 0)) * 31;
        unit = this.templateUnit;
        result = (withSource + (unit != null ? unit.hashCode() : 0)) * 31;
        BigDecimal amount = this.quantity;
        return result + (amount != null ? amount.hashCode() : 0);
    }
}
