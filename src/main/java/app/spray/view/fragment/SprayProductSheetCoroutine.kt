/*
 * Deletes one product-template relation through the listener's fragment view model, and does
 * nothing when that view model is null.
 */
package app.spray.view.fragment

import nz.tordemex.jobflow.data.job.model.SprayProductTemplateRelation
import nz.tordemex.jobflow.ui.taskspray.view.TaskSprayFragment.SaveClickListener

class SprayProductSheetCoroutine(
    private val owner: SaveClickListener,
    private val relation: SprayProductTemplateRelation
) {
    suspend fun invokeSuspend() {
        owner.fragment.viewModel?.deleteProductTemplateRelation(relation)
    }
}
