/*
 * Abstract base of the Success and ErrorResult outcome types; its constructor ignores the marker
 * argument, which both subclasses pass as null.
 */
package app.extensions;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class Result2<T> {
    public Result2(DefaultConstructorMarker constructorMarker) {
    }
}
