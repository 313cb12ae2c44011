/*
 * Wraps FileController.downloadFile as a two-argument Kotlin function bound to one controller.
 * invoke casts its arguments to a JobFileDescriptor and a Continuation and forwards them.
 */
package app.jobs.posting;

import app.files.controllers.FileController;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;

import nz.tordemex.jobflow.data.job.model.JobFileDescriptor;

// Bound reference to FileController.downloadFile.
public final class JobFileDownloadFunction extends FunctionReference implements Function2 {
   @Override
   public Object invoke(Object argument, Object completion) {
      JobFileDescriptor descriptor = (JobFileDescriptor)argument;
      Continuation continuation = (Continuation)completion;
      // Returns either the download result or the coroutine-suspended marker, unchanged.
      return ((FileController)this.receiver).downloadFile(descriptor, continuation);
   }

   public JobFileDownloadFunction(FileController fileController) {
      // Arity 2 counts the descriptor and the Continuation; the receiver is the bound controller.
      super(2, fileController, FileController.class, "downloadFile",
            "downloadFile(Lnz/tordemex/jobflow/data/job/model/FileDescriptor;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
            0);
   }
}
