/*
 * Job that gives PostNetworkManager a bound reference to FileController.downloadFile and a job
 * file descriptor, with ResponseBody as its second type argument.
 */
package app.jobs.posting;

import app.network.core.PostNetworkManager;
import app.files.controllers.FileController;

import okhttp3.ResponseBody;

import nz.tordemex.jobflow.data.job.model.JobFileDescriptor;

public final class JobFileDownloadJob extends PostNetworkManager<JobFileDescriptor, ResponseBody> {
   public JobFileDownloadJob(FileController<JobFileDescriptor> fileController, JobFileDescriptor fileDescriptor) {
      super(new JobFileDownloadFunction(fileController), fileDescriptor);
   }
}
