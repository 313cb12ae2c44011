/*
 * Hands a product quantity picked on the fragment to its presenter's addProductQuantity and
 * suspends until that finishes.
 */
package app.task.products.adapter

import nz.tordemex.jobflow.data.job.model.ProductQuantity
import nz.tordemex.jobflow.ui.taskproducts.view.TaskProductsFragment

internal suspend fun addProductContinuation(host: TaskProductsFragment, quantity: ProductQuantity) {
    host.presenter.addProductQuantity(quantity)
}
