/*
 * Turns a SprayQuantity into its amount in the template unit and returns a quantity whose source
 * and target are both that unit. It returns null when the amount comes out zero, negative or
 * unconvertible.
 */
package app.domain.spray;

import java.math.BigDecimal;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class ConvertedQuantityMapper extends Lambda<SprayQuantity> implements Function1<SprayQuantity, SprayQuantity> {
    public static final ConvertedQuantityMapper instance = new ConvertedQuantityMapper();

    public final SprayQuantity invoke(@NotNull SprayQuantity it) {
        BigDecimal convertedQuantity = it.sourceUnit.convert(it.templateUnit, it.quantity);
        // A failed conversion counts as zero, so the positivity check below discards it instead of
        // producing a quantity.
        if (convertedQuantity == null) convertedQuantity = BigDecimal.ZERO;

        // The converted quantity is expressed in the template unit
        return convertedQuantity.compareTo(BigDecimal.ZERO) > 0
                ? new SprayQuantity(it.templateId, it.templateUnit, it.templateUnit, convertedQuantity)
                : null;
    }

    public ConvertedQuantityMapper() {
        super(1);
    }
}
