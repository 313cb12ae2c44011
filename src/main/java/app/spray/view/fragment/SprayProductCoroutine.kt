/*
 * Opens the fragment's spray bottom sheet for one relation and passes whether the fragment counts
 * it as a product.
 */
package app.spray.view.fragment

import nz.tordemex.jobflow.data.job.model.SprayProductTemplateRelation

class SprayProductCoroutine(
    private val owner: SprayInitListener,
    private val relation: SprayProductTemplateRelation
) {
    suspend fun invokeSuspend() {
        owner.fragment.openSprayBottomSheet(relation, owner.fragment.isProduct(relation))
    }
}
