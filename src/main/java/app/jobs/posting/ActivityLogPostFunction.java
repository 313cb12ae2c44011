/*
 * Wraps TaskController.postActivityLog as a two-argument Kotlin function bound to one controller,
 * so it can be passed around as a value. invoke casts its arguments to an ActivityLog and a
 * Continuation and forwards them.
 */
package app.jobs.posting;

import nz.tordemex.jobflow.network.tasks.controllers.TaskController;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;

import nz.tordemex.jobflow.data.job.model.ActivityLog;

// Bound reference to TaskController.postActivityLog.
public final class ActivityLogPostFunction extends FunctionReference implements Function2 {
   @Override
   public Object invoke(Object argument, Object completion) {
      ActivityLog log = (ActivityLog)argument;
      Continuation continuation = (Continuation)completion;
      // Returns either the suspend call's result or the coroutine-suspended marker, passed through
      // untouched.
      return ((TaskController)this.receiver).postActivityLog(log, continuation);
   }

   public ActivityLogPostFunction(TaskController taskController) {
      // Arity 2 counts the payload and the Continuation; the name and JVM signature identify the
      // referenced method.
      super(2, taskController, TaskController.class, "postActivityLog",
            "postActivityLog(Lnz/tordemex/jobflow/data/job/model/ActivityLog;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
            0);
   }
}
