/*
 * Wraps TaskController.postLoadWeight as a two-argument Kotlin function bound to one controller.
 * invoke casts its arguments to a LoadWeight and a Continuation and forwards them.
 */
package app.jobs.posting;

import nz.tordemex.jobflow.network.tasks.controllers.TaskController;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;

import nz.tordemex.jobflow.data.job.model.LoadWeight;

// Bound reference to TaskController.postLoadWeight.
public final class LoadWeightPostFunction extends FunctionReference implements Function2 {
   @Override
   public Object invoke(Object argument, Object completion) {
      LoadWeight weight = (LoadWeight)argument;
      Continuation continuation = (Continuation)completion;
      // Returns either the suspend call's result or the coroutine-suspended marker, unchanged.
      return ((TaskController)this.receiver).postLoadWeight(weight, continuation);
   }

   public LoadWeightPostFunction(TaskController taskController) {
      // Arity 2 counts the load weight and the Continuation; the name and signature identify
      // postLoadWeight.
      super(2, taskController, TaskController.class, "postLoadWeight",
            "postLoadWeight(Lnz/tordemex/jobflow/data/job/model/LoadWeight;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
            0);
   }
}
