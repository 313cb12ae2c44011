/*
 * Wraps UserAccountController.loginDevice as a one-argument Kotlin function object, so LoginSource
 * can call it with only a Continuation.
 */
package app.paging.sources;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import app.network.useraccount.UserAccountController;

public final class LoginFetcher extends BoundFunctionReference implements Function1<Continuation, Object> {

    public LoginFetcher(UserAccountController controller) {
        // Arity 1 counts the Continuation alone; the controller becomes the receiver that invoke
        // casts back.
        super(1, controller, UserAccountController.class, "loginDevice", "loginDevice" + "(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
    }

    /**
     * Returns the login result or the suspension marker unchanged.
     */
    @Override
    public Object invoke(Continuation continuation) {
        UserAccountController userAccountController = (UserAccountController) receiver;
        return userAccountController.loginDevice(continuation);
    }
}
