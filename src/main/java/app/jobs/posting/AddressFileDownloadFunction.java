/*
 * Wraps AddressFileRepository.downloadFile as a two-argument Kotlin function bound to one
 * repository. invoke casts its arguments to an AddressFileDescriptor and a Continuation and
 * forwards them to that repository.
 */
package app.jobs.posting;

import app.files.controllers.AddressFileRepository;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;

import nz.tordemex.jobflow.data.job.model.AddressFileDescriptor;

// Bound reference to AddressFileRepository.downloadFile.
public final class AddressFileDownloadFunction extends FunctionReference implements Function2 {
   @Override
   public Object invoke(Object argument, Object completion) {
      AddressFileDescriptor descriptor = (AddressFileDescriptor)argument;
      Continuation continuation = (Continuation)completion;
      // Returns either the download result or the coroutine-suspended marker, as the suspend call
      // produces it.
      return ((AddressFileRepository)this.receiver).downloadFile(descriptor, continuation);
   }

   public AddressFileDownloadFunction(AddressFileRepository fileController) {
      // Arity 2 counts the descriptor and the Continuation; the receiver is the bound repository.
      super(2, fileController, AddressFileRepository.class, "downloadFile",
            "downloadFile(Lnz/tordemex/jobflow/data/job/model/FileDescriptor;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
            0);
   }
}
