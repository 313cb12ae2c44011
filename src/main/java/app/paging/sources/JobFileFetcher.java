/*
 * Wraps FileController.getFileDescriptors as a Kotlin function object whose only argument is the
 * Continuation, for use by JobFileSource.
 */
package app.paging.sources;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import app.files.controllers.FileController;

public final class JobFileFetcher extends BoundFunctionReference implements Function1<Continuation, Object> {

    public JobFileFetcher(FileController controller) {
        // The controller is stored as the bound receiver, and the signature string describes the
        // compiled suspend method.
        super(1, controller, FileController.class, "getFileDescriptors", "getFileDescriptors" + "(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
    }

    /**
     * Casts the stored receiver back to FileController and passes its result or suspension marker
     * through.
     */
    @Override
    public Object invoke(Continuation continuation) {
        FileController fileController = (FileController) receiver;
        return fileController.getFileDescriptors(continuation);
    }
}
