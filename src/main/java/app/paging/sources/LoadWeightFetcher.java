/*
 * Wraps TaskController.getLoadWeights as a one-argument Kotlin function object. Unlike most of
 * these fetchers, it extends FunctionReferenceImpl directly.
 */
package app.paging.sources;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import nz.tordemex.jobflow.network.tasks.controllers.TaskController;

public final class LoadWeightFetcher extends FunctionReferenceImpl implements Function1<Continuation, Object> {

    public LoadWeightFetcher(TaskController controller) {
        // Arity 1 covers only the Continuation; the TaskController is stored as the bound
        // receiver.
        super(1, controller, TaskController.class, "getLoadWeights", "getLoadWeights" +
                "(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
    }

    /**
     * Returns the load-weight result or the coroutine suspension marker from the controller.
     */
    @Override
    public Object invoke(Continuation continuation) {
        TaskController taskController = (TaskController) receiver;
        return taskController.getLoadWeights(continuation);
    }
}
