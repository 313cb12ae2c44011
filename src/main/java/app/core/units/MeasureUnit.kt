/*
 * Lists measurement units, each with a display label and, for some, a ratio to a base unit.
 * Quantities convert only between units that share a base unit, and parse maps stored names back
 * to units.
 */
package app.core.units

import java.math.BigDecimal
import java.util.Locale

enum class MeasureUnit(
        display: String? = null,
        baseUnit: MeasureUnit? = null,
        private val ratio: BigDecimal = BigDecimal.ONE
) {

    ACRE,
    BALES,
    BIN,
    DAYS,
    EACH,
    FIXED_PRICE,
    HA,
    HEAD,
    HR,
    KG,
    GRAM("g", KG, BigDecimal("1000")),
    KG_DM("KG DM"),
    KM,
    LITRE("L"),
    LOAD,
    M,
    M2,
    M3,
    MILLILITRE("ml", LITRE, BigDecimal("1000")),
    PALLET,
    TONNE("t", KG, BigDecimal("0.001")),
    WEEKS,
    WET_TONNE;

    private val display: String = display ?: name.lowercase(Locale.getDefault())
    private val baseUnit: MeasureUnit = baseUnit ?: this

    /** Returns null when the two units do not share a base unit. */
    fun convert(target: MeasureUnit, quantity: BigDecimal): BigDecimal? {
        if (target.baseUnit != baseUnit) return null
        // The quantity is divided by this unit's ratio and then multiplied by the target's. For
        // example, 2 TONNE to GRAM is 2 / 0.001 = 2000 kg, then times 1000 = 2000000 g.
        return quantity.divide(ratio).multiply(target.ratio)
    }

    fun getDisplayName() = display

    companion object {
        fun parse(str: String?): MeasureUnit? {
            if (str == null) return null
            return try {
                valueOf(str)
            } catch (e: IllegalArgumentException) {
                null
            }
        }
    }

}
