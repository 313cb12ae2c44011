/*
 * Gives NetworkManager the job-file descriptor call as its single-argument fetcher and leaves the
 * second fetcher slot null.
 */
package app.paging.sources;

import java.util.List;

import nz.tordemex.jobflow.data.job.model.JobFileDescriptor;
import app.network.core.NetworkManager;
import app.files.controllers.FileController;

public final class JobFileSource extends NetworkManager<List<? extends JobFileDescriptor>> {
    public JobFileSource(FileController<JobFileDescriptor> fileController) {
        // The trailing 1, 2 match the other single-argument sources.
        super(new JobFileFetcher(fileController), null, 1, 2);
    }
}
