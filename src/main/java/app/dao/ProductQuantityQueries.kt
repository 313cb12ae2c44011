package app.dao

import java.util.UUID
import nz.tordemex.jobflow.data.job.model.InflatedProductQuantity
import nz.tordemex.jobflow.data.job.model.ProductQuantity

/**
 * The product_quantities table's queries that the Kotlin callers suspend on; ProductQuantityDaoImpl implements them through
 * SupportDao.
 */
interface ProductQuantityQueries {
    fun deleteByUuid(uuid: String?)

    suspend fun insertQuantity(quantity: ProductQuantity): Long

    suspend fun getByTaskUuid(taskUuid: UUID): List<InflatedProductQuantity>

    suspend fun getMaterialsByTaskUuid(taskUuid: UUID): List<InflatedProductQuantity>?

    suspend fun getProductsByTaskUuid(taskUuid: UUID): List<InflatedProductQuantity>?
}
