/*
 * Adapts ProductDaoController.insert to SupportInput, discarding the returned product id.
 */
package app.dao

import nz.tordemex.jobflow.data.job.model.Product

class ProductInsertContinuation(
    private val controller: ProductDaoController
) : SupportInput<Product> {
    override suspend fun invoke(product: Product) {
        controller.insert(product)
    }
}
