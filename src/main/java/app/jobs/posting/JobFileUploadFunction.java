/*
 * Wraps JobFileController.uploadFile as a two-argument Kotlin function bound to one controller.
 * invoke casts its arguments to a JobFileDescriptor and a Continuation and forwards them to the
 * upload.
 */
package app.jobs.posting;

import app.files.controllers.JobFileController;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;

import nz.tordemex.jobflow.data.job.model.JobFileDescriptor;

// Bound reference to JobFileController.uploadFile.
public final class JobFileUploadFunction extends FunctionReference implements Function2 {
   @Override
   public Object invoke(Object argument, Object completion) {
      JobFileDescriptor descriptor = (JobFileDescriptor)argument;
      Continuation continuation = (Continuation)completion;
      // Returns either the upload result or the coroutine-suspended marker, unchanged.
      return ((JobFileController)this.receiver).uploadFile(descriptor, continuation);
   }

   public JobFileUploadFunction(JobFileController fileController) {
      // Arity 2 counts the descriptor and the Continuation; the name and signature identify
      // uploadFile.
      super(2, fileController, JobFileController.class, "uploadFile",
            "uploadFile(Lnz/tordemex/jobflow/data/job/model/JobFileDescriptor;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
            0);
   }
}
