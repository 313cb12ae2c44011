/*
 * Fetches one page of product templates from the remote API, writes them to the local database and
 * returns the outcome as a Resource2. A thrown exception or an error body gives a failed result
 * with the exception and the HTTP code, and the database is left untouched. Otherwise page 0
 * clears the table before its templates are written, and later pages are only inserted. The total
 * page count comes back as text in a TokenHolder.
 */
package app.domain.spray

import app.common.AppCoroutineScope
import app.dao.ProductTemplateDaoController
import app.dao.ProductTemplateInsertContinuation
import app.dao.ProductTemplateReplaceContinuation
import app.dao.user.UserDaoController
import app.network.core.PageParams
import app.network.core.PagedRequest
import app.network.core.Resource2
import app.network.core.ServiceFactory
import app.network.core.TokenHolder
import app.network.product.ProductTemplateApi
import nz.tordemex.jobflow.data.job.model.ProductTemplate
import nz.tordemex.jobflow.network.products.models.ProductTemplateResponse
import retrofit2.Response

class ProductController(
    private val productTemplateDaoController: ProductTemplateDaoController,
    private val userDaoController: UserDaoController
) {

    suspend fun getProductTemplates(pagedRequest: PagedRequest): Resource2<List<ProductTemplate>> {
        var response: Response<ProductTemplateResponse>? = null
        var nullableError: Exception? = null
        try {
            response = ServiceFactory.createService(ProductTemplateApi::class.java, userDaoController, false)
                .getProductTemplates(pagedRequest.pageNum, pagedRequest.limit).await()
        } catch (e: Exception) {
            nullableError = e
            e.printStackTrace()
        }

        // This is null when the request threw before any response arrived.
        val nullableCode = response?.raw()?.code

        // An error body marks a non-success HTTP status, so it counts as a failure just like an
        // exception.
        return if (nullableError != null || response?.errorBody() != null) {
            Resource2(false, nullableError, nullableCode)
        } else {

            /**update or delete db*/
            val newProductTemplates: List<ProductTemplate>? = response?.body()?.getItems()
            if (newProductTemplates != null) {
                // Page 0 starts a new sync, so the table is emptied first. The deleteAll call must
                // come before the replace step, or the new rows would be wiped with the old.
                if (pagedRequest.pageNum == 0) {
                    productTemplateDaoController.productTemplateDao.deleteAll()
                    AppCoroutineScope.ViewUtils.processEach(
                        newProductTemplates,
                        ProductTemplateReplaceContinuation(productTemplateDaoController)
                    )
                } else {
                    AppCoroutineScope.ViewUtils.processEach(
                        newProductTemplates,
                        ProductTemplateInsertContinuation(productTemplateDaoController)
                    )
                }
            }
            /**build a tokenHolder to return total pages and response code through Resource2*/
            val nullableTotalPages = (response?.body() as? PageParams)?.getTotalPages()
            val tokenHolder = TokenHolder()
            tokenHolder.token = "${nullableTotalPages ?: 0}"

            // Success carries the items read again from the body, the token holder and the HTTP
            // code.
            Resource2(true, response?.body()?.getItems()!!, tokenHolder, response?.raw()?.code)
        }

    }

}
