package app.dao;

import nz.tordemex.jobflow.data.job.model.Product

/**
 * The products table's writes; ProductDaoImpl implements them.
 */
public interface ProductDao {
    fun deleteAllProducts()

    suspend fun insertProduct(product: Product): Long
}
