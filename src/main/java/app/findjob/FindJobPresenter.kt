package app.findjob

import app.api.search.SearchApi
import app.common.AppCoroutineScope.ViewUtils.getOrNull
import app.dao.user.UserDaoController
import app.extensions.ErrorResult
import app.extensions.Result2
import app.extensions.Success
import app.network.core.ServiceFactory
import nz.tordemex.jobflow.network.search.models.JobSearchResult
import nz.tordemex.jobflow.network.search.models.SearchListResponse
import retrofit2.Response

class FindJobPresenter(private val userDaoController: UserDaoController):JobSearchApi{
    /**
     * Call the 'Job Search API' of Server, function is used to search job task list
     *
     * @param search String - Job search query
     */

    override suspend fun searchJobs(search: String): SearchListResponse<JobSearchResult>? {
        // ServiceFactory.create runs outside the try below, so its exceptions reach the caller.
        // Only the page selected by the fixed arguments 20 and 0 is requested.
        val deferred = ServiceFactory.create(SearchApi::class.java, userDaoController, false).searchJobs(search, 20,0)
        // Only the network call itself is guarded; failures become an ErrorResult
        val safeResponse: Result2<Response<SearchListResponse<JobSearchResult>>> = try {
            Success(deferred.await())
        } catch (e: Exception) {
            ErrorResult(e)
        }
        // Null when the call threw or when the response has no body, as Retrofit gives for non-2xx
        // responses.
        return safeResponse.getOrNull()?.body()
    }
}
