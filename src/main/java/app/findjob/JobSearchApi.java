package app.findjob;

import nz.tordemex.jobflow.network.search.models.JobSearchResult;
import nz.tordemex.jobflow.network.search.models.SearchListResponse;

/**
 * Suspending search call; the continuation receives the response.
 */
public interface JobSearchApi {
    Object searchJobs(String query, kotlin.coroutines.Continuation<? super SearchListResponse<JobSearchResult>> continuation);
}
