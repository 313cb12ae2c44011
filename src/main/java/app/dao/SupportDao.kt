package app.dao;

import nz.tordemex.jobflow.data.job.model.ProductQuantity

/**
 * The product_quantities table's writes; ProductQuantityDaoImpl implements them.
 */
public interface SupportDao {
    fun deleteByUuid(uuid: String?)

    suspend fun insertQuantity(quantity: ProductQuantity): Long
}
