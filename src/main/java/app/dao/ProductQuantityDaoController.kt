/*
 * Forwards product quantity reads and writes for tasks to SupportDao. Lookups by task UUID return
 * all quantities, only materials or only products. The material and product lookups turn a null
 * result into an empty list. The two deletes move to the IO dispatcher, while the other suspend
 * calls run on the caller's context.
 */
package app.dao

import app.common.AppCoroutineScope
import app.common.AppCoroutineScope.ViewUtils
import java.util.UUID
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nz.tordemex.jobflow.data.job.model.InflatedProductQuantity
import nz.tordemex.jobflow.data.job.model.ProductQuantity

class ProductQuantityDaoController(
    private val productQuantityDao: SupportDao,
): AppCoroutineScope {

    /**
     * The context is built anew from ViewUtils.defaultContext() on each read of the property.
     */
    override val coroutineContext: CoroutineContext
        get() = ViewUtils.defaultContext()


    suspend fun getByTaskUuid(taskUuid: UUID): List<InflatedProductQuantity> {
        return productQuantityDao.getByTaskUuid(taskUuid)
    }
    
    suspend fun getMaterialsByTaskUuid(taskUuid: UUID): List<InflatedProductQuantity> {
        // A null from the DAO becomes an empty list, so callers of this method never get null.
        return productQuantityDao.getMaterialsByTaskUuid(taskUuid) ?: listOf()
    }
    
    suspend fun getProductsByTaskUuid(taskUuid: UUID): List<InflatedProductQuantity> {
        return productQuantityDao.getProductsByTaskUuid(taskUuid) ?: listOf()
    }

    /** Stores a quantity added on the finish or products screen. */
    suspend fun insertQuantity(quantity: ProductQuantity) = productQuantityDao.insertQuantity(quantity)

    suspend fun deleteByUuid(uuid: String) = withContext(Dispatchers.IO) { productQuantityDao.deleteByUuid(uuid) }

    /** The task's product summaries, the given template's quantities listed under it. */
    fun getProductSummaries(taskUuid: UUID, expandedTemplateId: Long) =
        productQuantityDao.getProductSummaries(taskUuid, expandedTemplateId)

    /** Drops the quantities that the task's sprays gave. */
    suspend fun deleteSprayQuantities(taskUuid: UUID) =
        withContext(Dispatchers.IO) { productQuantityDao.deleteSprayQuantities(taskUuid) }
}
