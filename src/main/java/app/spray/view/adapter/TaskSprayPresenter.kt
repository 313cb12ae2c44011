/*
 * Presenter that links a spray product list view to the spray, task and product template DAOs and
 * to a sync action queue. An editor first inserts a temporary spray and uses its uuid to load, add
 * and delete product template relations. saveSpray then copies the form values onto that stored
 * spray, writes it locally and queues a sync action carrying its relations. The view sits in a
 * nullable field set by setView and cleared by detach, and every view call uses ?., so updates
 * after detach are skipped.
 */
package app.spray.view.adapter

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import androidx.paging.toLiveData
import app.cache.sync.SyncActionDaoController
import app.cache.sync.SyncEntityType
import app.common.PagingDefaults
import app.core.callbacks.SyncScheduler
import app.dao.ProductTemplateDaoController
import app.dao.SprayDaoController
import app.dao.TaskDaoController
import app.spray.view.SprayProductListView
import app.spray.view.SprayProductRepository
import app.ui.base.Presenter
import app.ui.base.ViewContract
import app.ui.task.type.TaskType
import nz.tordemex.jobflow.data.job.model.InflatedProductTemplate
import nz.tordemex.jobflow.data.job.model.InflatedSpray
import nz.tordemex.jobflow.data.job.model.InflatedTask
import nz.tordemex.jobflow.data.job.model.Spray
import nz.tordemex.jobflow.data.job.model.SprayProductTemplateRelation
import java.util.Locale
import java.util.UUID

class TaskSprayPresenter(
    private val sprayDao: SprayDaoController,
    private val taskDao: TaskDaoController,
    private val productTemplateDao: ProductTemplateDaoController,
    private val workManager: SyncScheduler,
    private val syncActionDao: SyncActionDaoController
) :
    Presenter<SprayProductListView> {

    @JvmField var view: SprayProductListView? = null

    /**
     * Builds an empty Spray flagged as locally created and dirty, stores it, and returns the uuid
     * the Spray carries; later relation and saveSpray calls must pass this same uuid.
     */
    suspend fun insertTemporarySpray(): UUID {
        val spray = Spray()
        spray.locallyCreated = true
        spray.dirty = true
        sprayDao.insert(spray)
        return spray.uuid
    }

    fun getSpray(sprayUuid: UUID): LiveData<InflatedSpray?> {
        return sprayDao.getSpray(sprayUuid)
    }

    suspend fun deleteProductTemplateRelation(sprayProductTemplateRelation: SprayProductTemplateRelation) {
        return sprayDao.deleteRelationById(sprayProductTemplateRelation.id)
    }

    fun getProductTemplateRelations(sprayUuid: UUID): LiveData<PagedList<SprayProductTemplateRelation>>{
        return sprayDao.getSprayProductTemplateRelationPaged(sprayUuid).toLiveData(config = PagingDefaults.pagingConfig)
    }

    suspend fun saveProductTemplateRelation(sprayProductTemplateRelation: SprayProductTemplateRelation){
        sprayDao.saveSprayProductTemplateRelation(sprayProductTemplateRelation)
    }

    suspend fun findProductTemplate(id: String): InflatedProductTemplate? {
        return productTemplateDao.findByIdWithRelations(id)
    }

    /**
     * The type is lowercased with Locale.ROOT, so the comparison with TaskType.SPRAY.value does
     * not change with the device locale.
     */
    fun filterByType(type: String?) {
        val downloadsType = type?.toLowerCase(Locale.ROOT)
        // A null or non-spray type clears the selection, shows the empty state and stops loading,
        // while the spray type only starts loading.
        if (downloadsType != TaskType.SPRAY.value) {
            view?.clearSelection()
            view?.showEmptyState()
            view?.setLoading(false)
        } else {
            view?.setLoading(true)
        }
        // Error and title are sent in both branches with the lowercased type, which can be null.
        view?.showError(downloadsType)
        view?.showTitle(downloadsType)
    }

    override fun detach() {
        setView(null)
    }

    override fun setView(view: SprayProductListView?) {
        this.view = view as SprayProductListView?
    }

    /**
     * Returns true only when at least one relation loads; a null or empty result gives false.
     */
    suspend fun canPostSpray(uuid: UUID): Boolean = !sprayDao.loadSprayRelations(uuid).isNullOrEmpty()

    suspend fun saveSpray(
        sprayUuid: UUID,
        name: String?,
        price: Double?,
        quantity: Double?,
        weight: Double?,
        uuid: UUID,
        description: String?
    ) {
        val inflatedSpray = sprayDao.getInflatedSpray(sprayUuid)
        // If no spray is stored under sprayUuid, nothing is written and no sync action is queued.
        if (inflatedSpray != null) {
            inflatedSpray.spray.apply {
                // Parameters map onto fields by position: name to paddocks, price to
                // totalHectares, quantity to totalWater, weight to withholdingPeriod.
                this.paddocks = name
                this.totalHectares = price
                this.totalWater = quantity
                this.withholdingPeriod = weight
                this.comment = description
                // The spray belongs to the task whose uuid is passed.
                this.taskUuid = uuid
            }
            // The local insert runs before the relation list and version are changed below, so
            // those changes are made only after the row is written.
            sprayDao.insert(spray = inflatedSpray.spray)
            // The sync payload carries the relations with reset ids and a reset version
            inflatedSpray.spray.productTemplateRelations =
                inflatedSpray.sprayProductTemplateRelations?.map { it.apply { id = 0 } }
                    ?: listOf()
            inflatedSpray.spray.version = 0
            syncActionDao.addAction (
                dataType = SyncEntityType.SprayType,
                item = inflatedSpray.spray,
                scheduler = workManager
            )
        }
    }

    fun getTask(taskUuid: UUID): LiveData<InflatedTask?> {
        return taskDao.getTask(taskUuid)
    }

    // The names that the spray editor calls these by.
    suspend fun getCurrentTaskUuid(): UUID = insertTemporarySpray()

    suspend fun deleteProductRelation(relation: SprayProductTemplateRelation) = deleteProductTemplateRelation(relation)

    suspend fun saveProductRelation(relation: SprayProductTemplateRelation) = saveProductTemplateRelation(relation)
}
