package app.task.products

import nz.tordemex.jobflow.data.job.model.ProductQuantity
import java.util.UUID

/**
 * The products presenter's suspending add and delete, which its Java interface
 * (TaskProductsViewModel) cannot declare.
 */
interface TaskProductsEntries {
    /**
     * Suspending, so it can be called only from a coroutine or another suspend function.
     */
    suspend fun addProductQuantity(quantity: ProductQuantity)

    suspend fun deleteProductEntry(uuid: UUID)
}
