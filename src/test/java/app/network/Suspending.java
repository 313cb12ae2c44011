package app.network;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

/**
 * Runs a suspend call from a Java test and waits for its result, off the main thread as the app
 * runs its database and network calls.
 */
public final class Suspending {
    private Suspending() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T await(Function2<CoroutineScope, Continuation<? super T>, Object> block)
            throws InterruptedException {
        // Blocks the calling thread until the block finishes on the IO dispatcher; a result of the
        // wrong type throws ClassCastException at the caller.
        return (T) BuildersKt.runBlocking(Dispatchers.getIO(), block);
    }
}
