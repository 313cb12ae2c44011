package app.paging.sources;

/**
 * What the fetchers here extend: a function reference bound to its receiver, the form Kotlin gives
 * controller::method. Kotlin's own FunctionReferenceImpl implements the raw kotlin.Function, so
 * javac lets no class extend it and implement Function1 or Function2 with type arguments as well;
 * this keeps just the receiver that the fetchers call their controller through.
 */
public abstract class BoundFunctionReference {
    protected final Object receiver;

    /**
     * Only the receiver is kept; the arity, owner, name, signature and flags are accepted and then
     * dropped.
     */
    protected BoundFunctionReference(int arity, Object receiver, Class<?> owner, String name, String signature, int flags) {
        this.receiver = receiver;
    }
}
