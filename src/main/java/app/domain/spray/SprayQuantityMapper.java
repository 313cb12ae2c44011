/*
 * Builds a SprayQuantity from a spray product record. It parses the template id and both unit
 * names, then multiplies hectares by rate; the result is null when either unit cannot be parsed.
 */
package app.domain.spray;

import java.math.BigDecimal;

import app.core.units.MeasureUnit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import nz.tordemex.jobflow.data.job.model.SprayProducts;

import org.jetbrains.annotations.NotNull;

public final class SprayQuantityMapper extends Lambda<SprayQuantity> implements Function1<SprayProducts, SprayQuantity> {
    public static final SprayQuantityMapper instance = new SprayQuantityMapper();

    public final SprayQuantity invoke(@NotNull SprayProducts spray) {
        // This runs before the unit check, so a non-numeric template id throws
        // NumberFormatException even when the record would otherwise map to null.
        int templateId = Integer.parseInt(spray.getProductTemplateId());
        MeasureUnit.Companion parser = MeasureUnit.Companion;
        MeasureUnit sourceUnit = parser.parse(spray.getSourceUnit());
        MeasureUnit templateUnit = parser.parse(spray.getTargetUnit());
        if (sourceUnit != null && templateUnit != null)  {
            double rate = spray.getRate();
            // For example, 2.5 hectares at a rate of 4.0 gives a quantity of 10.0.
            BigDecimal quantity = BigDecimal.valueOf((spray.getHectares()) * rate);
            return new SprayQuantity(templateId, sourceUnit, templateUnit, quantity);
        } else {
            return null;
        }
    }

    public SprayQuantityMapper() {
        super(1);
    }
}
