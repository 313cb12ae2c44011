/*
 * Enumerates the four kinds of applied item as two flags: spray or not, and product or material.
 * getTypeName gives the category label that matches the product flag.
 */
package app.spray.view.type;

import kotlin.NoWhenBranchMatchedException;

import org.jetbrains.annotations.NotNull;

public enum ApplicableType {
    SPRAY_PRODUCT(true, true),
    PRODUCT_APPLIED(false, true),
    SPRAY_MATERIAL(true, false),
    MATERIAL_APPLIED(false, false);

    private final boolean isProduct;
    private final boolean isSpray;

    /*
     * @param isSpray Is this type part of spray type
     */
    ApplicableType(boolean isSpray, boolean isProduct) {
        this.isProduct = isProduct;
        this.isSpray = isSpray;
    }

    public final boolean isProduct() {
        return this.isProduct;
    }

    @NotNull
    public final String getTypeName() {
        // For example, PRODUCT_APPLIED yields "PRODUCT" and SPRAY_MATERIAL yields "MATERIAL". The
        // spray flag plays no part in the label.
        boolean isProduct = this.isProduct;
        String typeName;
        if (isProduct) {
            typeName = "PRODUCT";
        } else {
            if (isProduct) {
                throw new NoWhenBranchMatchedException();
            }

            typeName = "MATERIAL";
        }

        return typeName;
    }
}
