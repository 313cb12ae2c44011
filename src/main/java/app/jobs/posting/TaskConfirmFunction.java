/*
 * Wraps TaskController.postConfirm as a two-argument Kotlin function bound to one controller.
 * invoke casts its arguments to a TaskFinishRequest and a Continuation and forwards them.
 */
package app.jobs.posting;

import nz.tordemex.jobflow.network.tasks.controllers.TaskController;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;

import nz.tordemex.jobflow.network.tasks.models.TaskFinishRequest;

// Bound reference to TaskController.postConfirm.
public final class TaskConfirmFunction extends FunctionReference implements Function2 {
   @Override
   public Object invoke(Object argument, Object completion) {
      TaskFinishRequest request = (TaskFinishRequest)argument;
      Continuation continuation = (Continuation)completion;
      // Returns either the suspend call's result or the coroutine-suspended marker, unchanged.
      return ((TaskController)this.receiver).postConfirm(request, continuation);
   }

   public TaskConfirmFunction(TaskController taskController) {
      // Arity 2 counts the finish request and the Continuation; the name and signature identify
      // postConfirm.
      super(2, taskController, TaskController.class, "postConfirm",
            "postConfirm(Lnz/tordemex/jobflow/network/tasks/models/TaskFinishRequest;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
            0);
   }
}
