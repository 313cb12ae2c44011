/*
 * Declares the suspending search call. A query string goes in, and a search response of job
 * results comes back, or null.
 */
package app.findjob;

import nz.tordemex.jobflow.network.search.models.JobSearchResult;
import nz.tordemex.jobflow.network.search.models.SearchListResponse;

public interface JobSearchApi {
    suspend fun searchJobs(query: String): SearchListResponse<JobSearchResult>?
}
