package app.dao

import nz.tordemex.jobflow.data.job.model.Product

/**
 * The products table's queries that the Kotlin callers suspend on; ProductDaoImpl implements them through
 * ProductDao.
 */
interface ProductQueries {
    /**
     * Synchronous, unlike insertProduct: it runs on the caller's thread.
     */
    fun deleteAllProducts()

    suspend fun insertProduct(product: Product): Long
}
