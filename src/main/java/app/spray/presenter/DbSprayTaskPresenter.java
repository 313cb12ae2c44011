/*
 * Database-backed spray task presenter: each getter builds a Room SQLite query with one bound
 * parameter and wraps it in observable data. Products, materials, job properties and resources are
 * paged through LivePagedListBuilder with the shared PagingDefaults.pagingConfig. Sprays come back
 * as a plain list from a LiveData that the invalidation tracker re-runs when its tables change.
 * The five controllers are injected and held in final fields, and the task lookup goes through the
 * base class via getTaskDaoController().
 */
package app.spray.presenter;

import androidx.lifecycle.LiveData;

import app.common.PagingDefaults;
import app.dao.JobPropertyDaoImpl;
import app.dao.JobPropertyPagingSourceFactory;
import app.dao.JobPropertyRepository;
import app.dao.ProductDaoController;
import app.dao.ProductDaoImpl;
import app.dao.ProductDataSourceFactory;
import app.dao.ResourceDaoImpl;
import app.dao.ResourceDataSourceFactory;
import app.dao.ResourceRepository;
import app.dao.SprayDaoController;
import app.dao.SprayDaoImpl;
import app.dao.SprayProductsLoader;
import app.dao.TaskDaoController;

import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.room.RoomSQLiteQuery;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Objects;
import java.util.UUID;

import nz.tordemex.jobflow.data.job.model.InflatedProduct;
import nz.tordemex.jobflow.data.job.model.JobProperty;
import nz.tordemex.jobflow.data.job.model.Resource;
import nz.tordemex.jobflow.data.job.model.SprayProducts;

public final class DbSprayTaskPresenter extends BaseSprayTaskPresenter {
    /**
     * Typed as repositories or controllers, but each getter below reaches into its dao field and
     * casts it to the concrete Impl class.
     */
    public final ResourceRepository resourceDaoController;
    public final ProductDaoController productDaoController;
    public final SprayDaoController sprayDaoController;
    public final JobPropertyRepository jobPropertyDaoController;
    public final TaskDaoController taskDaoController;

    public DbSprayTaskPresenter(ResourceRepository resourceDaoController,
                                ProductDaoController productDaoController,
                                SprayDaoController sprayDaoController,
                                JobPropertyRepository jobPropertyDaoController,
                                TaskDaoController taskDaoController) {
        // The base constructor only checks the task controller for null; it is stored here and
        // returned by getTaskDaoController().
        super(taskDaoController);
        Intrinsics.checkNotNullParameter(resourceDaoController, "resourceDaoController");
        Intrinsics.checkNotNullParameter(productDaoController, "productDaoController");
        Intrinsics.checkNotNullParameter(sprayDaoController, "sprayDaoController");
        Intrinsics.checkNotNullParameter(jobPropertyDaoController, "jobPropertyDaoController");
        Intrinsics.checkNotNullParameter(taskDaoController, "taskDaoController");
        this.resourceDaoController = resourceDaoController;
        this.productDaoController = productDaoController;
        this.sprayDaoController = sprayDaoController;
        this.jobPropertyDaoController = jobPropertyDaoController;
        this.taskDaoController = taskDaoController;
    }

    @Override
    public TaskDaoController getTaskDaoController() {
        return this.taskDaoController;
    }

    @Override
    public LiveData<PagedList<InflatedProduct>> getProducts(String jobId) {
        Intrinsics.checkNotNullParameter(jobId, "jobId");
        ProductDaoController productDaoController = this.productDaoController;
        Objects.requireNonNull(productDaoController);
        Intrinsics.checkNotNullParameter(jobId, "jobId");
        // The cast requires the controller's productDao to be a ProductDaoImpl; any other type
        // throws ClassCastException.
        ProductDaoImpl productDao = (ProductDaoImpl) productDaoController.productDao;
        Objects.requireNonNull(productDao);
        // Selects job-level products: type PRODUCT, not yet assigned to a task (task_id IS NULL),
        // sorted by name; the 1 is the number of placeholders to bind.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT * FROM products\n        WHERE job_id = ?\n        AND type = \"PRODUCT\"\n        AND task_id IS NULL\n        ORDER BY name",
                1);
        query.bindString(1, jobId);
        ProductDataSourceFactory factory = new ProductDataSourceFactory(productDao, query);
        // Each call builds a new paged LiveData over a new query; observers of an earlier one are
        // not moved to it.
        return new LivePagedListBuilder<>(factory, PagingDefaults.pagingConfig).build();
    }

    @Override
    public LiveData<List<SprayProducts>> getSprays(UUID taskUuid) {
        Intrinsics.checkNotNullParameter(taskUuid, "taskUuid");
        SprayDaoController sprayDaoController = this.sprayDaoController;
        Objects.requireNonNull(sprayDaoController);
        Intrinsics.checkNotNullParameter(taskUuid, "taskUuid");
        SprayDaoImpl sprayDao = (SprayDaoImpl) sprayDaoController.sprayDao;
        Objects.requireNonNull(sprayDao);
        // Joins each spray of the task to its product template relations and templates, giving per
        // row the hectares, source and target units, rate, and the template id, name and type.
        // Rows with supplied_by_customer set are left out.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT  \n            sprays.total_hectares as hectares,\n            sp.unit as source_unit,\n            sp.rate as rate,\n            pt.unit as target_unit,\n            pt.id as product_template_id,\n            pt.name as product_name,\n            pt.type as product_type\n         FROM sprays \n          join spray_product_template_relations sp on sp.spray_uuid = sprays.uuid \n          join product_templates pt on pt.id = sp.product_template_id\n         WHERE taskUuid = ?\n         and sp.supplied_by_customer = 0\n         ",
                1);
        // The converter's string form of the UUID is bound. If the converter returns null, the
        // parameter is bound as SQL NULL, and taskUuid = NULL matches no row.
        String uuid = sprayDao.uuidConverter.fromUuid(taskUuid);
        if (uuid == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, uuid);
        }
        // Not paged: the tracker re-runs the loader inside a transaction (the true argument)
        // whenever any of the three joined tables is invalidated, and the LiveData emits the full
        // new list.
        return sprayDao.database.getInvalidationTracker().createLiveData(new String[]{"sprays", "spray_product_template_relations", "product_templates"}, true,
                new SprayProductsLoader(sprayDao, query));
    }

    @Override
    public LiveData<PagedList<JobProperty>> getJobProperties(String jobId) {
        Intrinsics.checkNotNullParameter(jobId, "jobId");
        JobPropertyRepository jobPropertyDaoController = this.jobPropertyDaoController;
        Objects.requireNonNull(jobPropertyDaoController);
        Intrinsics.checkNotNullParameter(jobId, "jobId");
        JobPropertyDaoImpl jobPropertyDao = (JobPropertyDaoImpl) jobPropertyDaoController.jobPropertyDao;
        Objects.requireNonNull(jobPropertyDao);
        // All properties of the job, in no declared order, since the query has no ORDER BY.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM JobProperties WHERE job_id = ?", 1);
        query.bindString(1, jobId);
        JobPropertyPagingSourceFactory factory = new JobPropertyPagingSourceFactory(jobPropertyDao, query);
        return new LivePagedListBuilder<>(factory, PagingDefaults.pagingConfig).build();
    }

    @Override
    public LiveData<PagedList<Resource>> getResources(UUID taskUuid) {
        Intrinsics.checkNotNullParameter(taskUuid, "taskUuid");
        ResourceRepository resourceDaoController = this.resourceDaoController;
        Objects.requireNonNull(resourceDaoController);
        Intrinsics.checkNotNullParameter(taskUuid, "taskUuid");
        ResourceDaoImpl resourceDao = (ResourceDaoImpl) resourceDaoController.resourceDao;
        Objects.requireNonNull(resourceDao);
        // Resources linked to the task through TaskResourceJoin, ordered by type.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM resources\n        INNER JOIN TaskResourceJoin ON resources.id = TaskResourceJoin.resource_id\n        WHERE TaskResourceJoin.task_uuid = ?\n        ORDER BY type\n    ",
                1);
        // Same null handling for the converted UUID as in getSprays.
        String uuid = resourceDao.uuidConverter.fromUuid(taskUuid);
        if (uuid == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, uuid);
        }
        // Resource rows use their own data source factory over the joined query.
        ResourceDataSourceFactory factory = new ResourceDataSourceFactory(resourceDao, query);
        return new LivePagedListBuilder<>(factory, PagingDefaults.pagingConfig).build();
    }

    @Override
    public LiveData<PagedList<InflatedProduct>> getMaterials(String jobId) {
        Intrinsics.checkNotNullParameter(jobId, "jobId");
        ProductDaoController productDaoController = this.productDaoController;
        Objects.requireNonNull(productDaoController);
        Intrinsics.checkNotNullParameter(jobId, "jobId");
        ProductDaoImpl productDao = (ProductDaoImpl) productDaoController.productDao;
        Objects.requireNonNull(productDao);
        // Same shape as getProducts but for type MATERIAL, so a product row appears in one list or
        // the other by its type.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT * FROM products\n        WHERE job_id = ?\n        AND type = \"MATERIAL\"\n        AND task_id IS NULL\n        ORDER BY name",
                1);
        query.bindString(1, jobId);
        ProductDataSourceFactory factory = new ProductDataSourceFactory(productDao, query);
        return new LivePagedListBuilder<>(factory, PagingDefaults.pagingConfig).build();
    }
}
