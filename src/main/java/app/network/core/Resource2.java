/*
 * Mutable result wrapper carrying a success flag plus, depending on the constructor, an error,
 * data, TokenHolder metadata and an Integer code. Fields that a constructor does not set stay
 * null.
 */
package app.network.core;

public class Resource2<T> {
    public Throwable error;
    public TokenHolder metadata;
    public boolean success;
    public T data;
    public Integer code;

    public Resource2(boolean success, Throwable error) {
        this.success = success;
        this.error = error;

    }
    public Resource2(boolean success) {
        this.success = success;

    }

    public Resource2(boolean success, Throwable error, Integer code) {
        this.success = success;
        this.error = error;
        this.code = code;
    }
    public Resource2(boolean success, Integer code) {
        this.success = success;
        this.code = code;
    }

    public Resource2(boolean success, T data, Integer code) {
        this.success = success;
        this.data = data;
        this.code= code;
    }

    /**
     * This is the only constructor that sets metadata, the TokenHolder that carries a token
     * string.
     */
    public Resource2(boolean success, T data,TokenHolder metadata, Integer code) {
        this.success = success;
        this.data = data;
        this.metadata = metadata;
        this.code = code;
    }
}
