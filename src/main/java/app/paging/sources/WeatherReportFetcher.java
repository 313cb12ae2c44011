/*
 * Wraps TaskController.getWeatherReport as a one-argument Kotlin function object. Like
 * LoadWeightFetcher, it extends FunctionReferenceImpl directly.
 */
package app.paging.sources;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import nz.tordemex.jobflow.network.tasks.controllers.TaskController;

public final class WeatherReportFetcher extends FunctionReferenceImpl implements Function1<Continuation, Object> {

    public WeatherReportFetcher(TaskController controller) {
        // Arity 1 counts only the Continuation; the TaskController is stored as the bound
        // receiver.
        super(1, controller, TaskController.class, "getWeatherReport", "getWeatherReport" + "(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
    }

    /**
     * Returns the weather-report result or the coroutine suspension marker from the controller.
     */
    @Override
    public Object invoke(Continuation continuation) {
        TaskController taskController = (TaskController) receiver;
        return taskController.getWeatherReport(continuation);
    }
}
