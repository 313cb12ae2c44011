/*
 * Backs the task products screen. Product summaries and the task are read as LiveData from DAO
 * controllers. Each add or delete changes the local store first and then records a sync action
 * through the scheduler. A navigator reference is held from setView until detach clears it. Other
 * code only holds this presenter through the TaskProductsViewModel interface it implements.
 */
package app.ui.taskproducts.list

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import androidx.paging.toLiveData
import app.common.PagingDefaults
import app.cache.sync.SyncActionDaoController
import app.cache.sync.SyncEntityType
import app.core.callbacks.SyncScheduler
import app.dao.ProductQuantityDaoController
import app.dao.TaskDaoController
import app.dao.TaskProductSummary
import app.task.products.TaskProductsNavigator
import app.task.products.TaskProductsViewModel
import app.ui.base.ViewContract
import nz.tordemex.jobflow.data.job.model.InflatedTask
import nz.tordemex.jobflow.data.job.model.ProductQuantity
import java.util.UUID

internal class TaskProductsPresenter(
    private val taskDaoController: TaskDaoController,
    private val productQuantityDaoController: ProductQuantityDaoController,
    private val syncActionDaoController: SyncActionDaoController,
    private val workManager: SyncScheduler
) :
    TaskProductsViewModel {

    private var view: TaskProductsNavigator? = null


    override fun getProductSummaries(
        productFilter: Int,
        taskUuid: UUID,
        jobId: Long
    ): LiveData<PagedList<TaskProductSummary>> {

        // productFilter only shows up in this log line; the query below uses just taskUuid and
        // jobId.
        Log.d("TaskProductsPresenter", "fetching summaries $productFilter $taskUuid")
        // The DAO's paged source is wrapped with the shared paging config, so rows load in pages
        // as the list scrolls.
        return productQuantityDaoController.getProductSummaries(taskUuid, jobId)
            .toLiveData(PagingDefaults.pagingConfig)
    }

    /**
     * Routing through setView(null) keeps all view assignment in one place and leaves no navigator
     * held after detach.
     */
    override fun detach() {
        setView(null)
    }

    override fun setView(view: TaskProductsNavigator?) {
        this.view = view as TaskProductsNavigator?
    }

    /**
     * Called when the user adds a product quantity from the sheet: stores it locally and
     * queues it for sync.
     */
    override suspend fun addProductQuantity(quantity: ProductQuantity) {

        // The insert runs before the sync action is queued, so if the insert throws, no action is
        // recorded for a row that was never stored.
        productQuantityDaoController.insertQuantity(quantity)
        syncActionDaoController.addAction(SyncEntityType.ProductQuantityType, quantity, workManager)
    }

    override suspend fun deleteProductEntry(uuid: UUID) {

        // The local row is deleted by the uuid's string form, while the sync action gets the UUID
        // object itself.
        productQuantityDaoController.deleteByUuid(uuid.toString())
        syncActionDaoController.addAction(SyncEntityType.DeleteProductQuantityType, uuid, workManager)
    }

    override fun getTask(uuid: UUID): LiveData<InflatedTask> {

        // The returned LiveData comes straight from the DAO controller, so observers see the task
        // again whenever its stored data changes.
        return taskDaoController.observeTaskByUuid(uuid)
    }

    /** The finish screen's delete of an entry. */
    suspend fun deleteProductQuantity(uuid: UUID) = deleteProductEntry(uuid)
}
