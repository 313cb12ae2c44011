/*
 * Successful outcome of Result2 that exposes its value in a public final field, which may be null.
 */
package app.extensions;

public final class Success<T> extends Result2<T> {
    public final T value;

    public Success(T value) {
        super(null);
        this.value = value;
    }

}
