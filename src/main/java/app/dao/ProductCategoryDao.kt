package app.dao;

import nz.tordemex.jobflow.data.job.model.ProductCategory

/**
 * The product_categories table's writes; ProductCategoryDaoImpl implements them.
 */
public interface ProductCategoryDao {
    suspend fun insert(entity: ProductCategory): Long
}
