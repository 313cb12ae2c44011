/*
 * A predicate that keeps only quantities strictly above zero. compareTo is used so that a zero at
 * any scale, such as 0.00, is rejected too.
 */
package app.domain.spray;

import java.math.BigDecimal;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class PositiveQuantityFilter extends Lambda<Boolean> implements Function1<SprayQuantity, Boolean> {
    public static final PositiveQuantityFilter instance = new PositiveQuantityFilter();

    public final Boolean invoke(@NotNull SprayQuantity it) {
        return it.quantity.compareTo(BigDecimal.ZERO) > 0;
    }

    public PositiveQuantityFilter() {
        super(1);
    }
}
