/*
 * Describes one spray product row, which shows a name and a quantity with its unit, and runs a
 * Kotlin no-argument callback when its delete control is used.
 */
package app.spray.view;

import app.ui.base.BindableHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public interface SprayProductItemView extends BindableHolder {
    void setName(@NotNull String name);

    void setDeleteClickListener(@NotNull Function0<Unit> action);

    void setQuantityAndUnit(@NotNull String quantity, @NotNull String unit);
}
