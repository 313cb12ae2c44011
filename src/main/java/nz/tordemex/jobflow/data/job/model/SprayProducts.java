/*
 * Immutable value describing one spray product line: template id, name, source and target units,
 * area in hectares, application rate and product type. All seven fields are set once in the
 * constructor and all seven take part in equals, hashCode and toString. Two instances holding the
 * same values therefore compare equal and hash alike, so they can serve as keys in maps or members
 * of sets.
 */
package nz.tordemex.jobflow.data.job.model;

import kotlin.jvm.internal.Intrinsics;

public final class SprayProducts {

    private final String productTemplateId;
    private final String productName;
    private final String sourceUnit;
    private final String targetUnit;
    private final double hectares;
    private final double rate;
    private final String productType;

    public SprayProducts(String productTemplateId, String productName, String sourceUnit, String targetUnit,
                         double hectares,
                         double rate, String productType) {
        this.productTemplateId = productTemplateId;
        this.productName = productName;
        this.sourceUnit = sourceUnit;
        this.targetUnit = targetUnit;
        this.hectares = hectares;
        this.rate = rate;
        this.productType = productType;
    }

    public final double getHectares() {
        return hectares;
    }

    public final String getProductName() {
        return productName;
    }

    public final String getProductTemplateId() {
        return productTemplateId;
    }

    public final String getProductType() {
        return productType;
    }

    public final double getRate() {
        return rate;
    }

    @Override
    public boolean equals(Object other) {
        // Strings are compared null-safely, and doubles go through Double.compare, so NaN equals
        // NaN while 0.0 differs from -0.0; this matches Double.hashCode below and keeps equals and
        // hashCode consistent.
        if (this != other) {
            if (other instanceof SprayProducts) {
                SprayProducts products = (SprayProducts) other;
                if (Intrinsics.areEqual(productTemplateId, products.productTemplateId)
                    && Intrinsics.areEqual(productName, products.productName)
                    && Intrinsics.areEqual(sourceUnit, products.sourceUnit)
                    && Intrinsics.areEqual(targetUnit, products.targetUnit)
                    && Double.compare(hectares, products.hectares) == 0
                    && Double.compare(rate, products.rate) == 0
                    && Intrinsics.areEqual(productType, products.productType)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public final String getSourceUnit() {
        return sourceUnit;
    }

    public final String getTargetUnit() {
        return targetUnit;
    }

    @Override
    public int hashCode() {
        String text = productTemplateId;
        // In field order, each hash is added and the running total is multiplied by 31, with a
        // null string counting as 0. With every string null and hectares and rate both 0.0, every
        // term is 0 and the result is 0.
        int result = (text != null ? text.hashCode() : 0) * 31;
        text = productName;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = sourceUnit;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = targetUnit;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        // productType's hash is added last with no further multiply, so it carries the lowest
        // weight, and any int overflow along the way simply wraps.
        int productTypeHash = 0;
        int combined = (result + Double.hashCode(hectares)) * 31;
        combined = (combined + Double.hashCode(rate)) * 31;
        text = productType;
        if (text != null) {
            productTypeHash = text.hashCode();
        }

        return combined + productTypeHash;
    }

    @Override
    public String toString() {
        // Null strings print as "null" and doubles in Java's default form, so a rate of 2.5
        // appears as "rate=2.5".
        StringBuilder builder = new StringBuilder();
        builder.append("SprayProducts(");
        builder.append("productTemplateId=");
        builder.append(productTemplateId);
        builder.append(", ");
        builder.append("productName=");
        builder.append(productName);
        builder.append(", ");
        builder.append("sourceUnit=");
        builder.append(sourceUnit);
        builder.append(", ");
        builder.append("targetUnit=");
        builder.append(targetUnit);
        builder.append(", ");
        builder.append("hectares=");
        builder.append(hectares);
        builder.append(", ");
        builder.append("rate=");
        builder.append(rate);
        builder.append(", ");
        builder.append("productType=");
        builder.append(productType);
        builder.append(")");
        return builder.toString();
    }
}
