/*
 * Adds a product quantity entry through the product presenter that is looked up from the
 * listener's fragment.
 */
package app.taskfinish.coroutines

import nz.tordemex.jobflow.data.job.model.ProductQuantity
import nz.tordemex.jobflow.ui.taskfinish.view.TaskFinishFragment

suspend fun addProductQuantity(listener: TaskFinishFragment.QuantityListener, productQuantity: ProductQuantity) {
    val taskPresenter = TaskFinishFragment.requireProductPresenter(listener.fragment)

    taskPresenter.addProductEntry(productQuantity)
}
