/*
 * Wraps SyncController.sync as a one-argument Kotlin function object, so MySyncSource can call it
 * with just a Continuation.
 */
package app.paging.sources;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import app.sync.controllers.SyncController;

public final class MySyncFetcher extends BoundFunctionReference implements Function1<Continuation, Object> {

    public MySyncFetcher(SyncController controller) {
        // Arity 1 counts only the Continuation; the controller is the stored receiver.
        super(1, controller, SyncController.class, "sync", "sync" + "(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
    }

    /**
     * Passes through the sync result or the suspension marker.
     */
    @Override
    public Object invoke(Continuation continuation) {
        SyncController syncController = (SyncController) receiver;
        return syncController.sync(continuation);
    }
}
