/*
 * Saves one product-template relation through the owner fragment's view model, and does nothing
 * when that view model is null.
 */
package app.spray.view.fragment

import nz.tordemex.jobflow.data.job.model.SprayProductTemplateRelation

class PresenterCoroutine(
    private val owner: PresenterInitListener,
    private val relation: SprayProductTemplateRelation
) {
    suspend fun invokeSuspend() {
        owner.fragment.viewModel?.apply {
            saveProductTemplateRelation(relation)
        }
    }
}
