/*
 * Wraps TaskTemplateController.getTaskTemplates as a Kotlin function object that takes a
 * PagedRequest and a Continuation, for TaskTemplateSource.
 */
package app.paging.sources;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import app.network.core.PagedRequest;
import app.tasktemplate.controller.TaskTemplateController;

public final class TaskTemplateFetcher extends BoundFunctionReference implements Function2<PagedRequest, Continuation, Object> {

    public TaskTemplateFetcher(TaskTemplateController controller) {
        // Arity 2 counts the PagedRequest and the Continuation; the controller is kept as the
        // bound receiver.
        super(2, controller, TaskTemplateController.class, "getTaskTemplates", "getTaskTemplates" + "(Lnz/tordemex/jobflow/network/core/PagedRequest;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
    }

    /**
     * Casts the receiver back to the controller, forwards both arguments unchanged and returns the
     * result or the suspension marker.
     */
    @Override
    public Object invoke(PagedRequest pagedRequest, Continuation continuation) {
        TaskTemplateController controller = (TaskTemplateController) receiver;
        return controller.getTaskTemplates(pagedRequest, continuation);
    }
}
