package app.core.units;

import i.s.b.l_2;
import i.s.c.k_2;

public class SingletonHolder<T, A> {
    public volatile T value;
    public l_2<? super A, ? extends T> creator;

    // Double-checked locking: the creator runs once and is then released.
    public final T get(A arg) {
        T current = this.value;
        if (current == null) {
            synchronized (this) {
                T existing = this.value;
                if (existing != null) {
                    return existing;
                }
                // Creator is cleared after first use, so it is only read inside the lock on the
                // first call.
                l_2<? super A, ? extends T> factory = this.creator;
                k_2.d(factory);
                T created = factory.k(arg);
                // Publish the value before dropping the creator; a later caller sees the non-null
                // volatile and never touches the creator.
                this.value = created;
                this.creator = null;
                return created;
            }
        }
        return current;
    }

    public SingletonHolder(l_2<? super A, ? extends T> creator) {
        k_2.f(creator, "creator");
        this.creator = creator;
    }
}
