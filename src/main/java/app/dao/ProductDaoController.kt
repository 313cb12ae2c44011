/*
 * Writes products, their optional category and their quantities. insert stores the product, then
 * links its category by the returned id; replaceQuantities handles each quantity according to its
 * archived state.
 */
package app.dao

import app.common.AppCoroutineScope
import nz.tordemex.jobflow.data.job.model.Product
import nz.tordemex.jobflow.data.job.model.ProductQuantity

class ProductDaoController(
    @JvmField val productDao: ProductDao,
    taskDao: TaskDao,
    private val productQuantityDao: SupportDao,
    private val productCategoryDao: ProductCategoryDao
) : AppCoroutineScope {

    fun deleteAll() {
        productDao.deleteAllProducts()
    }

    suspend fun insert(product: Product): Long {
        val productId = productDao.insertProduct(product)

        // Example: if insertProduct returns 42, the category gets productId 42 before it is
        // inserted; a null category is skipped.
        product.productCategory?.also { category ->
            category.productId = productId

            productCategoryDao.insert(category)
        }

        return productId
    }

    suspend fun replaceQuantities(productQuantities: List<ProductQuantity>) {
        // Archived quantities are deleted by uuid and all others are inserted, in list order.
        productQuantities.forEach { productQuantity ->
            if (productQuantity.archived != null) {
                productQuantityDao.deleteByUuid(productQuantity.uuid)
            } else {
                productQuantityDao.insertQuantity(productQuantity)
            }
        }
    }

    suspend fun insertProduct(product: Product) = insert(product)
}
