package app.dao

import app.common.AppCoroutineScope
import app.common.AppCoroutineScope.ViewUtils
import java.util.UUID
import kotlin.coroutines.CoroutineContext
import nz.tordemex.jobflow.data.job.model.InflatedProductQuantity

class ProductQuantityDaoController(
    private val productQuantityDao: SupportDao,
): AppCoroutineScope {

    /**
     * Each read builds the context anew from ViewUtils.defaultContext().
     */
    override val coroutineContext: CoroutineContext
        get() = ViewUtils.defaultContext()


    /**
     * Unlike the material and product queries, this result is returned as is, with no null
     * fallback.
     */
    suspend fun getByTaskUuid(taskUuid: UUID): List<InflatedProductQuantity> {
        return productQuantityDao.getByTaskUuid(taskUuid)
    }
    
    suspend fun getMaterialsByTaskUuid(taskUuid: UUID): List<InflatedProductQuantity> {
        // A null DAO result becomes an empty list, so callers never see null.
        return productQuantityDao.getMaterialsByTaskUuid(taskUuid) ?: listOf()
    }
    
    suspend fun getProductsByTaskUuid(taskUuid: UUID): List<InflatedProductQuantity> {
        return productQuantityDao.getProductsByTaskUuid(taskUuid) ?: listOf()
    }

}
