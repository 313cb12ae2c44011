/*
 * Job that gives PostNetworkManager a bound reference to AddressFileRepository.downloadFile and
 * the address file descriptor, with ResponseBody as its second type argument.
 */
package app.jobs.posting;

import app.network.core.PostNetworkManager;
import app.files.controllers.AddressFileRepository;

import okhttp3.ResponseBody;

import nz.tordemex.jobflow.data.job.model.AddressFileDescriptor;

public final class AddressFileDownloadJob extends PostNetworkManager<AddressFileDescriptor, ResponseBody> {
   public AddressFileDownloadJob(AddressFileRepository fileController, AddressFileDescriptor fileDescriptor) {
      super(new AddressFileDownloadFunction(fileController), fileDescriptor);
   }
}
