/*
 * Wraps ResourceController.getResources as a two-argument Kotlin function object that takes a
 * PagedRequest and a Continuation, for ResourceSource.
 */
package app.paging.sources;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import app.network.core.PagedRequest;
import app.resources.ResourceController;

public final class ResourceFetcher extends BoundFunctionReference implements Function2<PagedRequest, Continuation, Object> {

    public ResourceFetcher(ResourceController controller) {
        // Arity 2 covers both the request and the Continuation; the controller is stored as the
        // receiver.
        super(2, controller, ResourceController.class, "getResources", "getResources" + "(Lnz/tordemex/jobflow/network/core/PagedRequest;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
    }

    /**
     * Hands the PagedRequest to the controller unchanged and returns the result or the coroutine
     * suspension marker.
     */
    @Override
    public Object invoke(PagedRequest pagedRequest, Continuation continuation) {
        ResourceController resourceController = (ResourceController) receiver;
        return resourceController.getResources(pagedRequest, continuation);
    }
}
