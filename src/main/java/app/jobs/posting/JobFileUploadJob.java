/*
 * Job that gives PostNetworkManager a bound reference to JobFileController.uploadFile and the
 * descriptor of the file to upload.
 */
package app.jobs.posting;

import app.network.core.PostNetworkManager;
import app.files.controllers.JobFileController;

import nz.tordemex.jobflow.data.job.model.JobFileDescriptor;

public final class JobFileUploadJob extends PostNetworkManager<JobFileDescriptor, JobFileDescriptor> {
   public JobFileUploadJob(JobFileController fileController, JobFileDescriptor fileDescriptor) {
      super(new JobFileUploadFunction(fileController), fileDescriptor);
   }
}
