/*
 * Wraps FileController.getFileDescriptors in a one-argument Kotlin function object, so that
 * AddressFileSource can call it as a suspend call that takes only a Continuation.
 */
package app.paging.sources;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import app.files.controllers.FileController;

public final class AddressFileFetcher extends BoundFunctionReference implements Function1<Continuation, Object> {

    public AddressFileFetcher(FileController controller) {
        // Arity 1 counts only the Continuation. The controller goes in as the bound receiver and
        // is read back in invoke.
        super(1, controller, FileController.class, "getFileDescriptors", "getFileDescriptors" + "(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
    }

    /**
     * Returns what getFileDescriptors returns: either its result or the coroutine suspension
     * marker.
     */
    @Override
    public Object invoke(Continuation continuation) {
        FileController fileController = (FileController) receiver;
        return fileController.getFileDescriptors(continuation);
    }
}
