/*
 * Coroutine body with one argument that never suspends: invokeSuspend returns at once without
 * reading its result argument.
 */
package app.address.presenter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

// Loader behind the job address list; it always returns the same empty result.
public final class AddressListLoader extends SuspendLambda implements Function1<Object, Object> {
    @Override
    public final Object invoke(Object completion) {
        // Each call creates a new instance tied to the given continuation and runs it directly, so
        // no state carries across calls.
        return new AddressListLoader((Continuation) completion).invokeSuspend(Unit.INSTANCE);
    }

    public AddressListLoader(Continuation continuation) {
        super(1, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        return kotlin.collections.EmptyList.INSTANCE;
    }
}
