package app.extensions;

import i.s.c.k_2;

/**
 * Error result; the exception must be non-null but is only checked, not kept.
 */
public final class ErrorResult<T> extends Result2<T> {

    public ErrorResult(Exception error) {
        super(null);
        k_2.f(error, "error");

    }
}
