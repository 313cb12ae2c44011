/*
 * Gives NetworkManager the job-template call in its first fetcher slot, with the second slot null,
 * and types the result as a list of JobTemplate.
 */
package app.paging.sources;

import java.util.List;

import nz.tordemex.jobflow.data.job.model.JobTemplate;
import app.network.core.NetworkManager;
import nz.tordemex.jobflow.network.job.controllers.JobController;

public final class JobTemplateSource extends NetworkManager<List<? extends JobTemplate>> {

    public JobTemplateSource(JobController jobController) {
        super(new JobTemplateFetcher(jobController), null, 1, 2);
    }
}
