/*
 * Failure variant of Result2 whose constructor throws if the given exception is null.
 */
package app.extensions;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorResult<T> extends Result2<T> {

    public ErrorResult(Exception error) {
        super(null);
        Intrinsics.checkNotNullParameter(error, "error");

    }
}
