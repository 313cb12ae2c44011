package app.extensions;

import i.s.c.f_2;

/**
 * Common base of the success and error results; the marker argument is ignored, so callers pass
 * null.
 */
public abstract class Result2<T> {
    public Result2(f_2 constructorMarker) {
    }
}
