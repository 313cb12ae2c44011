package app.dao

import nz.tordemex.jobflow.data.job.model.ProductQuantity

/**
 * The product_quantities table's queries that the Kotlin callers suspend on; ProductQuantityDaoImpl implements them through
 * SupportDao.
 */
interface ProductQuantityQueries {
    fun deleteByUuid(uuid: String?)

    suspend fun insertQuantity(quantity: ProductQuantity): Long
}
