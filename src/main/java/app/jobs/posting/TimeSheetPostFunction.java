/*
 * Wraps TimeSheetController.postTimeSheetEntry as a two-argument Kotlin function bound to one
 * controller. invoke casts its arguments to a TimeSheetEntry and a Continuation and forwards them.
 */
package app.jobs.posting;

import app.timesheet.controller.TimeSheetController;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;

import nz.tordemex.jobflow.data.timesheet.model.TimeSheetEntry;

// Bound reference to TimeSheetController.postTimeSheetEntry.
public final class TimeSheetPostFunction extends FunctionReference implements Function2 {
   @Override
   public Object invoke(Object argument, Object completion) {
      TimeSheetEntry entry = (TimeSheetEntry)argument;
      Continuation continuation = (Continuation)completion;
      // Returns either the suspend call's result or the coroutine-suspended marker, unchanged.
      return ((TimeSheetController)this.receiver).postTimeSheetEntry(entry, continuation);
   }

   public TimeSheetPostFunction(TimeSheetController timeSheetController) {
      // Arity 2 counts the entry and the Continuation; the name and JVM signature identify
      // postTimeSheetEntry on the bound controller.
      super(2, timeSheetController, TimeSheetController.class, "postTimeSheetEntry",
            "postTimeSheetEntry(Lnz/tordemex/jobflow/data/timesheet/model/TimeSheetEntry;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
            0);
   }
}
