/*
 * Serves as a SupportInput for template replacement, handing each template to
 * ProductTemplateDaoController.insert.
 */
package app.dao

import nz.tordemex.jobflow.data.job.model.ProductTemplate

class ProductTemplateReplaceContinuation(
    private val controller: ProductTemplateDaoController
) : SupportInput<ProductTemplate> {
    override suspend fun invoke(template: ProductTemplate) {
        controller.insert(template)
    }
}
