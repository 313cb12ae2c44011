/*
 * Wraps ProductController.getProductTemplates as a two-argument Kotlin function object that takes
 * a PagedRequest and a Continuation, for use in NetworkManager's second fetcher slot.
 */
package app.paging.sources;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import app.network.core.PagedRequest;
import app.domain.spray.ProductController;

public final class ProductTemplateFetcher extends BoundFunctionReference implements Function2<PagedRequest, Continuation, Object> {

    public ProductTemplateFetcher(ProductController controller) {
        // Arity 2 counts the PagedRequest and the Continuation; the controller is held as the
        // bound receiver.
        super(2, controller, ProductController.class, "getProductTemplates", "getProductTemplates" + "(Lnz/tordemex/jobflow/network/core/PagedRequest;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
    }

    /**
     * Forwards the PagedRequest as given and returns the controller's result or the suspension
     * marker.
     */
    @Override
    public Object invoke(PagedRequest pagedRequest, Continuation continuation) {
        ProductController controller = (ProductController) receiver;
        return controller.getProductTemplates(pagedRequest, continuation);
    }
}
