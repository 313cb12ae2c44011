package app.dao

import nz.tordemex.jobflow.data.job.model.ProductCategory

/**
 * The product_categories table's queries that the Kotlin callers suspend on; ProductCategoryDaoImpl implements them through
 * ProductCategoryDao.
 */
interface ProductCategoryQueries {
    /**
     * Suspends; the Long is what the DAO returns for the inserted row.
     */
    suspend fun insert(entity: ProductCategory): Long
}
