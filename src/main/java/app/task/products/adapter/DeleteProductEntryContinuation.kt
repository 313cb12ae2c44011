package app.task.products.adapter

import java.util.UUID
import nz.tordemex.jobflow.ui.taskproducts.view.TaskProductsFragment

/**
 * Deletes the product quantity entry with the given uuid through the fragment's presenter.
 */
internal suspend fun deleteProductEntryContinuation(uuid: UUID, host: TaskProductsFragment) {
    // The presenter removes the entry locally and queues a delete for sync.
    host.presenter.deleteProductEntry(uuid)

}
