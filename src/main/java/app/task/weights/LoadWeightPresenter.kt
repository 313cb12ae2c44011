/*
 * Supports the cartage screen's load weights. observeLoadWeights pages a task's weights directly
 * from the local DAO. saveLoadWeight inserts a weight locally and then queues a sync action for
 * it. Both methods cast the repository's DAO to LoadWeightDaoImpl, so any other DAO type throws
 * ClassCastException.
 */
package app.task.weights

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import androidx.paging.toLiveData
import app.common.PagingDefaults
import app.common.AppCoroutineScope.ViewUtils
import app.dao.LoadWeightDaoImpl
import app.dao.LoadWeightRepository
import app.cache.sync.SyncActionDaoController
import app.cache.sync.SyncEntityType
import app.core.callbacks.SyncScheduler
import app.ui.base.ViewContract
import app.ui.loadweight.contract.LoadWeightPresenter
import app.ui.loadweight.contract.LoadWeightView
import nz.tordemex.jobflow.data.job.model.LoadWeight
import java.util.UUID

class TaskCartagePresenter(
    private val weightDaoController: LoadWeightRepository,
    private val syncActionDaoController: SyncActionDaoController,
    private val workManager: SyncScheduler
) : LoadWeightPresenter {


    /**
     * Null before a view is set and again after detach.
     */
    private var view: LoadWeightView? = null


    override fun observeLoadWeights(taskUuid: UUID): LiveData<PagedList<LoadWeight>> {
        // The list comes from the local database, so a saved weight appears without a refresh
        // call.
        val dataSourceFactory = (weightDaoController.getLoadWeightDao() as LoadWeightDaoImpl).observeLoadWeights(taskUuid)
        return dataSourceFactory.toLiveData(PagingDefaults.pagingConfig)
    }


    override fun attachView(view: LoadWeightView) {
        ViewUtils.bindView(this, view as LoadWeightView)
    }


    override fun detach() {
        setView(null)
    }

    override fun setView(view: LoadWeightView?) {
        this.view = view as LoadWeightView?

    }

    override suspend fun saveLoadWeight(loadWeight: LoadWeight) {
        (weightDaoController.getLoadWeightDao() as LoadWeightDaoImpl).insertLoadWeight(loadWeight)
        // The weight is inserted before the sync action is queued, so the action always refers to
        // a stored row.
        syncActionDaoController.addAction(SyncEntityType.LoadWeightType, loadWeight, workManager)

    }
}
