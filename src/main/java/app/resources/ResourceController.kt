/*
 * Fetches one page of vehicle and implement resources from the remote API, stores them through
 * insertResources and returns the outcome as a Resource2. An exception or an error body gives a
 * failed result with the exception and the HTTP code. A success without items also fails.
 * Otherwise the result holds the items, the total page count as text in a TokenHolder, and the
 * code.
 */
package app.resources

import app.dao.ResourceRepository
import app.dao.user.UserDaoController
import app.model.resources.ResourceListResponse
import app.network.core.PageParams
import app.network.core.PagedRequest
import app.network.core.Resource2
import app.network.core.ServiceFactory
import app.network.core.TokenHolder
import app.network.resource.ResourceApi
import nz.tordemex.jobflow.data.job.model.Resource
import retrofit2.Response
import app.dao.insertResources

class ResourceController(
    private val resourceDaoController: ResourceRepository,
    private val userDaoController: UserDaoController
) {

    suspend fun getResources(pagedRequest: PagedRequest): Resource2<List<Resource>> {
        var response: Response<ResourceListResponse>? = null
        var nullableError: Exception? = null
        try {
            response = ServiceFactory.createService(ResourceApi::class.java, userDaoController, false)
                .getResources(
                    pagedRequest.pageNum,
                    pagedRequest.limit,
                    listOf("VEHICLE", "IMPLEMENT")
                ).await()
        } catch (e: Exception) {
            nullableError = e
            e.printStackTrace()
        }

        // This is null if the request threw.
        val nullableCode = response?.raw()?.code

        return if (nullableError != null || response?.errorBody() != null) {
            Resource2(false, nullableError, nullableCode)
        } else {

            /**update db*/
            val newResourceTemplates: List<Resource>? = response?.body()?.getItems()
            if (newResourceTemplates != null) {
                // Every page is inserted the same way, page 0 included, and no table is cleared
                // first.
                resourceDaoController.insertResources(newResourceTemplates)
            }
            /**build a tokenHolder to return total pages and response code through Resource2*/
            val nullableTotalPages = (response?.body() as? PageParams)?.getTotalPages()
            val tokenHolder = TokenHolder()
            tokenHolder.token = "${nullableTotalPages ?: 0}"

            // A response with no items is reported as a failure. Here nullableError is null, so
            // the failure carries only the HTTP code.
            if (newResourceTemplates == null) Resource2(false, nullableError, nullableCode)
            else Resource2(true, newResourceTemplates, tokenHolder, response?.raw()?.code)
        }

    }

}
