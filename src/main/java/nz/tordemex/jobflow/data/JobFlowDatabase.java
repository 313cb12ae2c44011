/*
 * Builds the app's data layer on a Room database: the abstract methods return the DAOs, and each
 * repository or controller class wraps one or more of them. The constructor only registers Kotlin
 * lazy holders, so no DAO is asked for and no repository exists until a getter first reads its
 * holder. Many getters are aliases that end at the same holder, so every name for a repository
 * returns the one object that holder built. Callers reach the shared database through the static
 * get, getInstance or instance methods, and all three delegate to the Companion holder that is
 * built around DatabaseFactory.INSTANCE.
 */
package nz.tordemex.jobflow.data;

import android.content.Context;

import androidx.room.RoomDatabase;

import app.common.AppPreferences;
import app.core.units.SingletonHolder;
import app.database.migration.DatabaseFactory;
import app.dao.AddressDaoController;
import app.dao.ActivityLogRepository;
import app.dao.AddressDao;
import app.dao.LoadWeightRepository;
import app.dao.AddressFileDescriptorRepository;
import app.dao.JobDaoController;
import app.dao.CommentDao;
import app.dao.CommentRepository;
import app.dao.user.TaskTemplateRepositoryImpl;
import app.dao.ContactRepository;
import app.dao.JobPropertyRepository;
import app.dao.CoordinateRepository;
import app.dao.SprayDaoController;
import app.dao.ResourceRepository;
import app.dao.ProductTemplateDaoController;
import app.dao.FileDescriptorLoader;
import app.work.db.PostWorkRepository;
import app.dao.user.UserDaoController;
import app.dao.ProductDaoController;
import app.cache.sync.SyncActionDaoController;
import app.dao.TaskDaoController;
import app.dao.ResourceMeterRepository;
import app.dao.ProductQuantityDaoController;
import app.dao.WeatherReportInserter;
import app.dao.ProductDao;
import app.dao.JobTemplateRepository;
import app.dao.ResourceDao;
import app.dao.HealthAndSafetyRepository;
import app.data.dao.TimeSheetEntryRepository;
import app.dao.JobTemplateDao;
import app.dao.JobDaoImpl;
import app.dao.JobPropertyDaoImpl;
import app.data.dao.TaskTemplateDao;
import app.dao.SupportDao;
import app.dao.ActivityDao;
import app.dao.ProductCategoryDaoImpl;
import app.dao.SprayDaoImpl;
import app.dao.user.UserDao;
import app.dao.TaskDao;
import app.data.dao.TimeSheetEntryDao;
import app.cache.sync.SyncActionDao;
import app.dao.HealthAndSafetyDao;
import app.dao.ProductTemplateDao;
import app.dao.FileDescriptorDao;
import app.work.db.PostWorkDao;
import app.dao.user.RoleDao;
import app.dao.ResourceMeterDao;
import app.dao.CacheDao;
import app.dao.ProductTemplateMarker;
import app.dao.AddressQueries;
import app.dao.LoadWeightDao;
import app.dao.AddressDao2;
import app.dao.ContactDao;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class JobFlowDatabase extends RoomDatabase {
    /**
     * The one Companion object. The four static fields that follow are references to it, so
     * reading any of them reaches the same holder.
     */
    public static final JobFlowDatabase.Companion Companion = new JobFlowDatabase.Companion(null);
    /** The holder under the name that the spray product sheet reads it by. */
    public static final JobFlowDatabase.Companion instanceHolder = Companion;
    /** The holder under the names that the other screens and workers read it by. */
    public static final JobFlowDatabase.Companion holder = Companion;
    public static final JobFlowDatabase.Companion instance = Companion;
    public static final JobFlowDatabase.Companion singleton = Companion;
    // Repositories are created on first access
    public final Lazy<ActivityLogRepository> activityLogRepository;
    public final Lazy<AddressDaoController> addressRepository;
    public final Lazy<CommentRepository> commentRepository;
    public final Lazy<ContactRepository> contactRepository;
    public final Lazy<CoordinateRepository> coordinateRepository;
    public final Lazy<LoadWeightRepository> equipmentRepository;
    public final Lazy<AddressFileDescriptorRepository> addressFileRepository;
    public final Lazy<JobDaoController> jobRepository;
    public final Lazy<TaskTemplateRepositoryImpl> formRepository;
    public final Lazy<JobPropertyRepository> jobPropertyRepository;
    public final Lazy<SprayDaoController> productRepository;
    public final Lazy<ResourceRepository> userRepository;
    public final Lazy<ProductTemplateDaoController> taskProductRepository;
    public final Lazy<FileDescriptorLoader> fileSyncRepository;
    public final Lazy<PostWorkRepository> uploadRepository;
    public final Lazy<UserDaoController> syncRepository;
    public final Lazy<ProductDaoController> taskRepository;
    public final Lazy<SyncActionDaoController> taskResourceRepository;
    public final Lazy<TaskDaoController> scheduleRepository;
    public final Lazy<ResourceMeterRepository> vehicleRepository;
    public final Lazy<ProductQuantityDaoController> materialRepository;
    public final Lazy<WeatherReportInserter> reportRepository;
    public final Lazy<JobTemplateRepository> customerRepository;
    public final Lazy<HealthAndSafetyRepository> messageRepository;
    public final Lazy<TimeSheetEntryRepository> timeEntryRepository;

    /**
     * Each lambda captures this and calls the abstract DAO accessors only when its holder is first
     * read, which happens after construction, so no accessor runs while the object is still being
     * built. Kotlin's default lazy mode is synchronized, so each repository is built at most once
     * even if two threads ask for it at the same time.
     */
    public JobFlowDatabase() {
        activityLogRepository = LazyKt.lazy(() -> new ActivityLogRepository(JobFlowDatabase.this.activityLogDao()));
        // addressDao() is also called when the job controller below is built, so creating both
        // wrappers asks that accessor twice.
        addressRepository = LazyKt.lazy(() -> new AddressDaoController(JobFlowDatabase.this.addressDao()));
        commentRepository = LazyKt.lazy(() -> new CommentRepository(JobFlowDatabase.this.commentDao()));
        contactRepository = LazyKt.lazy(() -> new ContactRepository(JobFlowDatabase.this.contactDao()));
        coordinateRepository = LazyKt.lazy(() -> new CoordinateRepository(JobFlowDatabase.this.coordinatesTable()));
        equipmentRepository = LazyKt.lazy(() -> new LoadWeightRepository(JobFlowDatabase.this.equipmentDao()));
        addressFileRepository = LazyKt.lazy(() -> new AddressFileDescriptorRepository(JobFlowDatabase.this.addressFileDao()));
        // The job controller takes the DAOs from jobDao(), jobAddressDao() and addressDao().
        // jobAddressDao() also feeds jobPropertyRepository, and addressDao() also feeds
        // addressRepository.
        jobRepository = LazyKt.lazy(() -> new JobDaoController(JobFlowDatabase.this.jobDao(),
                JobFlowDatabase.this.jobAddressDao(), JobFlowDatabase.this.addressDao()));
        formRepository = LazyKt.lazy(() -> new TaskTemplateRepositoryImpl(JobFlowDatabase.this.formDao()));
        jobPropertyRepository = LazyKt.lazy(() -> new JobPropertyRepository(JobFlowDatabase.this.jobAddressDao()));
        productRepository = LazyKt.lazy(() -> new SprayDaoController(JobFlowDatabase.this.spraysTable()));
        userRepository = LazyKt.lazy(() -> new ResourceRepository(JobFlowDatabase.this.resourceDao()));
        // Also takes the category DAO, so that a template's category is stored beside it.
        taskProductRepository = LazyKt.lazy(() -> new ProductTemplateDaoController(JobFlowDatabase.this.taskProductDao(),
                JobFlowDatabase.this.taskResourceDao()));
        fileSyncRepository = LazyKt.lazy(() -> new FileDescriptorLoader(JobFlowDatabase.this.storedFileDao()));
        uploadRepository = LazyKt.lazy(() -> new PostWorkRepository(JobFlowDatabase.this.uploadDao()));
        // AppPreferences.instance is read when this holder is first used, not when the database is
        // constructed, so the controller gets whatever preferences object exists at that moment.
        syncRepository = LazyKt.lazy(() -> new UserDaoController(JobFlowDatabase.this.userDao(),
                JobFlowDatabase.this.pendingChangeDao(), AppPreferences.instance));
        // Products are written with their categories and their per-task quantities, so four DAOs
        // are needed here.
        taskRepository = LazyKt.lazy(() -> new ProductDaoController(JobFlowDatabase.this.productDao(),
                JobFlowDatabase.this.tasksTable(), JobFlowDatabase.this.materialDao(),
                JobFlowDatabase.this.taskResourceDao()));
        taskResourceRepository = LazyKt.lazy(() -> new SyncActionDaoController(JobFlowDatabase.this.syncStateDao()));
        // tasksTable() is shared with taskRepository above, and resourceDao() is shared with
        // userRepository, so these controllers are built on the same accessors.
        scheduleRepository = LazyKt.lazy(() -> new TaskDaoController(JobFlowDatabase.this.tasksTable(),
                JobFlowDatabase.this.resourceDao()));
        vehicleRepository = LazyKt.lazy(() -> new ResourceMeterRepository(JobFlowDatabase.this.vehicleDao()));
        materialRepository = LazyKt.lazy(() -> new ProductQuantityDaoController(JobFlowDatabase.this.materialDao()));
        reportRepository = LazyKt.lazy(() -> new WeatherReportInserter(JobFlowDatabase.this.weatherReportsTable()));
        customerRepository = LazyKt.lazy(() -> new JobTemplateRepository(JobFlowDatabase.this.customerDao()));
        messageRepository = LazyKt.lazy(() -> new HealthAndSafetyRepository(JobFlowDatabase.this.messageDao()));
        timeEntryRepository = LazyKt.lazy(() -> new TimeSheetEntryRepository(JobFlowDatabase.this.timeEntryDao()));
    }

    /**
     * Like the other getters that read a holder, the first call runs the holder's lambda and keeps
     * the result. Later calls return that same object without touching the DAOs again.
     */
    public final JobTemplateRepository getTripDao() {
        return customerRepository.getValue();
    }

    public final JobDaoController getRouteDao() {
        return jobRepository.getValue();
    }

    public final ProductQuantityDaoController productQuantityDaoController() {
        return materialRepository.getValue();
    }

    /**
     * The first call builds the product controller, which calls four DAO accessors in one go.
     * Every later call only returns the object already built.
     */
    public final ProductDaoController getJobDao() {
        return taskRepository.getValue();
    }

    public final SyncActionDaoController getCounterDao() {
        return taskResourceRepository.getValue();
    }

    public final TaskDaoController getSyncDao() {
        return scheduleRepository.getValue();
    }

    /**
     * getBillingDao, billingDao and sprayDaoController all return the SprayDaoController that
     * wraps spraysTable().
     */
    public final SprayDaoController getBillingDao() {
        return productRepository.getValue();
    }

    public final TimeSheetEntryRepository getMapDao() {
        return timeEntryRepository.getValue();
    }

    public final ResourceRepository getInvoiceDao() {
        return userRepository.getValue();
    }

    public final HealthAndSafetyRepository getItemDao() {
        return messageRepository.getValue();
    }

    public final ProductTemplateDaoController getScheduleDao() {
        return taskProductRepository.getValue();
    }

    public final FileDescriptorLoader getAlarmDao() {
        return fileSyncRepository.getValue();
    }

    public final PostWorkRepository getLocationDao() {
        return uploadRepository.getValue();
    }

    /**
     * The first call to this getter is the moment AppPreferences.instance is read for the
     * controller, as set up in the constructor.
     */
    public final UserDaoController getCoordinateDao() {
        return syncRepository.getValue();
    }

    public final ResourceMeterRepository getSignatureDao() {
        return vehicleRepository.getValue();
    }

    /**
     * These are the DAO accessors, and the concrete database class implements them. In this class
     * they are called only from the lazy holders above, apart from tallaLixDao, which returns
     * vehicleDao() directly.
     */
    public abstract JobTemplateDao customerDao();

    public abstract JobDaoImpl jobDao();

    public abstract JobPropertyDaoImpl jobAddressDao();

    public abstract TaskTemplateDao formDao();

    public abstract SupportDao materialDao();

    public abstract ActivityDao weatherReportsTable();

    public abstract ResourceDao resourceDao();

    public abstract TaskDao tasksTable();

    public abstract ProductCategoryDaoImpl taskResourceDao();

    public abstract SprayDaoImpl spraysTable();

    public abstract ProductDao productDao();

    public abstract TimeSheetEntryDao timeEntryDao();

    public abstract SyncActionDao syncStateDao();

    public abstract UserDao userDao();

    public abstract HealthAndSafetyDao messageDao();

    public abstract ProductTemplateDao taskProductDao();

    public abstract FileDescriptorDao storedFileDao();

    public abstract PostWorkDao uploadDao();

    public abstract RoleDao pendingChangeDao();

    public abstract ResourceMeterDao vehicleDao();

    public abstract AddressDao activityLogDao();

    public abstract AddressDao2 addressDao();

    public abstract CacheDao addressFileDao();

    public abstract ProductTemplateMarker commentDao();

    public abstract ContactDao contactDao();

    public abstract AddressQueries coordinatesTable();

    public abstract LoadWeightDao equipmentDao();

    public final ActivityLogRepository getActivityLogRepository() {
        return activityLogRepository.getValue();
    }

    public final AddressDaoController getProfileDao() {
        return addressRepository.getValue();
    }

    public final AddressFileDescriptorRepository getReportDao() {
        return addressFileRepository.getValue();
    }

    public final CommentRepository getCommentRepository() {
        return commentRepository.getValue();
    }

    public final ContactRepository getContactRepository() {
        return contactRepository.getValue();
    }

    public final CoordinateRepository getCoordinateRepository() {
        return coordinateRepository.getValue();
    }

    public final LoadWeightRepository getTimeDao() {
        return equipmentRepository.getValue();
    }

    /**
     * The shared database, from the holder below.
     */
    public static JobFlowDatabase getInstance(Context context) {
        return Companion.get(context);
    }

    /** The shared database, under the names that the Kotlin screens call. */
    public static JobFlowDatabase get(Context context) {
        return Companion.get(context);
    }

    /**
     * This is the third static name for the same call. All three return exactly what Companion.get
     * returns for the given context, so how the instance is shared is decided by that holder.
     */
    public static JobFlowDatabase instance(Context context) {
        return Companion.get(context);
    }

    // The names that the screens and workers reach the repositories by.
    public final ActivityLogRepository getConfigDao() {
        return getActivityLogRepository();
    }

    /**
     * getConfigDao, configDao and activityLogDaoController all return the ActivityLogRepository
     * from getActivityLogRepository. The aliases in this block add no logic: each one forwards to
     * a getter above, reads a holder, or, for tallaLixDao, calls a DAO accessor.
     */
    public final ActivityLogRepository configDao() {
        return getActivityLogRepository();
    }

    public final ActivityLogRepository activityLogDaoController() {
        return getActivityLogRepository();
    }

    public final AddressDaoController profileDao() {
        return getProfileDao();
    }

    public final CommentRepository getPrefsDao() {
        return getCommentRepository();
    }

    public final ContactRepository getTagDao() {
        return getContactRepository();
    }

    public final CoordinateRepository getStatusDao() {
        return getCoordinateRepository();
    }

    public final JobDaoController routeDao() {
        return getRouteDao();
    }

    public final SprayDaoController billingDao() {
        return getBillingDao();
    }

    public final SprayDaoController sprayDaoController() {
        return getBillingDao();
    }

    public final TaskDaoController syncDao() {
        return getSyncDao();
    }

    public final TaskDaoController taskDaoController() {
        return getSyncDao();
    }

    public final TimeSheetEntryRepository timeSheetEntryRepository() {
        return getMapDao();
    }

    public final FileDescriptorLoader alarmDao() {
        return getAlarmDao();
    }

    public final ProductTemplateDaoController scheduleDao() {
        return getScheduleDao();
    }

    /**
     * Both this method and taskDao read reportRepository directly. No other getter returns the
     * weather report inserter.
     */
    public final WeatherReportInserter getTaskDao() {
        return reportRepository.getValue();
    }

    public final WeatherReportInserter taskDao() {
        return reportRepository.getValue();
    }

    public final LoadWeightRepository loadWeightDaoController() {
        return getTimeDao();
    }

    /**
     * coordinateDao, coordinatesDao and userDaoController all forward to getCoordinateDao, so they
     * return the UserDaoController held in syncRepository.
     */
    public final UserDaoController coordinateDao() {
        return getCoordinateDao();
    }

    public final UserDaoController coordinatesDao() {
        return getCoordinateDao();
    }

    public final UserDaoController userDaoController() {
        return getCoordinateDao();
    }

    public final SyncActionDaoController counterDao() {
        return getCounterDao();
    }

    public final SyncActionDaoController syncDaoController() {
        return getCounterDao();
    }

    /**
     * Unlike the other aliases, this returns the raw ResourceMeterDao from vehicleDao() rather
     * than the ResourceMeterRepository that getSignatureDao wraps around it. Each call goes to the
     * accessor again instead of through a holder.
     */
    public final ResourceMeterDao tallaLixDao() {
        return vehicleDao();
    }

    /**
     * formRepository is reached through getNoteDao, noteDao and taskTemplateRepository, and all
     * three return the same TaskTemplateRepositoryImpl.
     */
    public final TaskTemplateRepositoryImpl getNoteDao() {
        return formRepository.getValue();
    }

    public final TaskTemplateRepositoryImpl noteDao() {
        return getNoteDao();
    }

    public final TaskTemplateRepositoryImpl taskTemplateRepository() {
        return getNoteDao();
    }

    public final JobTemplateRepository getJobTemplateRepository() {
        return getTripDao();
    }

    public final AddressFileDescriptorRepository reportDao() {
        return getReportDao();
    }

    // Holds the single database instance
    public static final class Companion extends SingletonHolder<JobFlowDatabase, Context> {
        /**
         * The marker parameter is never read, and the static Companion field above passes null for
         * it. The same factory object, DatabaseFactory.INSTANCE, is handed to the holder once,
         * when that field is initialised.
         */
        public Companion(DefaultConstructorMarker marker) {
            super(DatabaseFactory.INSTANCE);
        }
    }
}
