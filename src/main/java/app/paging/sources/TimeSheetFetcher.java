/*
 * Wraps TimeSheetController.getTimeSheetEntries as a two-argument Kotlin function object that
 * takes a PagedRequest and a Continuation, so TimeSheetSource can pass it to NetworkManager.
 */
package app.paging.sources;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import app.network.core.PagedRequest;
import app.timesheet.controller.TimeSheetController;

public final class TimeSheetFetcher extends BoundFunctionReference implements Function2<PagedRequest, Continuation, Object> {

    public TimeSheetFetcher(TimeSheetController controller) {
        // Arity 2 counts the request and the Continuation; the controller is held as the bound
        // receiver.
        super(2, controller, TimeSheetController.class, "getTimeSheetEntries", "getTimeSheetEntries" + "(Lnz/tordemex/jobflow/network/core/PagedRequest;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
    }

    /**
     * Passes the PagedRequest through unchanged and returns the timesheet result or the coroutine
     * suspension marker.
     */
    @Override
    public Object invoke(PagedRequest pagedRequest, Continuation continuation) {
        TimeSheetController timeSheetController = (TimeSheetController) receiver;
        return timeSheetController.getTimeSheetEntries(pagedRequest, continuation);
    }
}
