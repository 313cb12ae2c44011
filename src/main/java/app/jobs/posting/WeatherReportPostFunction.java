/*
 * Wraps TaskController.postWeatherReport as a two-argument Kotlin function bound to one
 * controller. invoke casts its arguments to a WeatherReport and a Continuation and forwards them.
 */
package app.jobs.posting;

import nz.tordemex.jobflow.network.tasks.controllers.TaskController;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;

import nz.tordemex.jobflow.data.job.model.WeatherReport;

// Bound reference to TaskController.postWeatherReport.
public final class WeatherReportPostFunction extends FunctionReference implements Function2 {
   @Override
   public Object invoke(Object argument, Object completion) {
      WeatherReport report = (WeatherReport)argument;
      Continuation continuation = (Continuation)completion;
      // Returns either the suspend call's result or the coroutine-suspended marker, unchanged.
      return ((TaskController)this.receiver).postWeatherReport(report, continuation);
   }

   public WeatherReportPostFunction(TaskController taskController) {
      // Arity 2 counts the report and the Continuation; the name and signature identify
      // postWeatherReport.
      super(2, taskController, TaskController.class, "postWeatherReport",
            "postWeatherReport(Lnz/tordemex/jobflow/data/job/model/WeatherReport;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
            0);
   }
}
