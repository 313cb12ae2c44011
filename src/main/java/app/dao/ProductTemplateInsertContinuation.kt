/*
 * Adapts ProductTemplateDaoController.insert to SupportInput, passing each template through
 * unchanged and returning nothing.
 */
package app.dao

import nz.tordemex.jobflow.data.job.model.ProductTemplate

class ProductTemplateInsertContinuation(
    private val controller: ProductTemplateDaoController
) : SupportInput<ProductTemplate> {
    override suspend fun invoke(product: ProductTemplate) {
        controller.insert(product)
    }
}
