/*
 * Holds one lazily built value per holder. The first get runs the creator with its argument,
 * stores the result in the volatile field and drops the creator. Later calls return the stored
 * value and ignore their argument.
 */
package app.core.units;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public class SingletonHolder<T, A> {
    public volatile T value;
    public Function1<? super A, ? extends T> creator;

    // Double-checked locking: the creator runs once and is then released.
    public final T get(A arg) {
        T current = this.value;
        if (current == null) {
            synchronized (this) {
                T existing = this.value;
                // Another thread may have built the value while this one waited for the lock.
                if (existing != null) {
                    return existing;
                }
                Function1<? super A, ? extends T> factory = this.creator;
                Intrinsics.checkNotNull(factory);
                T created = factory.invoke(arg);
                this.value = created;
                this.creator = null;
                return created;
            }
        }
        return current;
    }

    public SingletonHolder(Function1<? super A, ? extends T> creator) {
        Intrinsics.checkNotNullParameter(creator, "creator");
        this.creator = creator;
    }

    /** The instance, under the name the task timer's Java code calls. */
    public final T getInstance(A arg) {
        return get(arg);
    }
}
