package nz.tordemex.jobflow.data;

import android.content.Context;

import androidx.room.RoomDatabase;

import app.common.AppPreferences;
import app.core.units.SingletonHolder;
import app.database.migration.DatabaseFactory;
import app.core.shared.data.dao.ActivityLogDao;
import app.dao.ActivityLogRepository;
import app.dao.AddressDao;
import app.core.shared.data.dao.AddressFileDao;
import app.core.shared.data.dao.AddressFileRepository;
import app.core.shared.data.dao.AddressRepository;
import app.dao.CommentDao;
import app.dao.CommentRepository;
import app.core.shared.data.dao.ContactDao;
import app.dao.ContactRepository;
import app.core.shared.data.dao.CoordinateDao;
import app.dao.CoordinateRepository;
import app.core.shared.data.dao.CustomerDao;
import app.core.shared.data.dao.CustomerRepository;
import app.core.shared.data.dao.EquipmentDao;
import app.core.shared.data.dao.EquipmentRepository;
import app.core.shared.data.dao.FormDao;
import app.core.shared.data.dao.FormRepository;
import app.core.shared.data.dao.JobAddressDao;
import app.core.shared.data.dao.JobAddressRepository;
import app.core.shared.data.dao.JobDao;
import app.core.shared.data.dao.JobRepository;
import app.core.shared.data.dao.MaterialDao;
import app.core.shared.data.dao.MaterialRepository;
import app.dao.ProductDao;
import app.core.shared.data.dao.ProductRepository;
import app.dao.ResourceDao;
import app.core.shared.data.dao.ScheduleDao;
import app.core.shared.data.dao.ScheduleRepository;
import app.core.shared.data.dao.TaskDao;
import app.core.shared.data.dao.TaskProductDao;
import app.core.shared.data.dao.TaskProductRepository;
import app.core.shared.data.dao.TaskRepository;
import app.core.shared.data.dao.TaskResourceDao;
import app.core.shared.data.dao.TaskResourceRepository;
import app.core.shared.data.dao.TimeEntryDao;
import app.core.shared.data.dao.TimeEntryRepository;
import app.dao.user.UserDao;
import app.core.shared.data.dao.UserRepository;
import app.core.shared.data.dao.VehicleDao;
import app.core.shared.data.dao.VehicleRepository;
import app.core.shared.data.file.StoredFileDao;
import app.core.shared.data.file.UploadDao;
import app.core.shared.data.file.UploadRepository;
import app.core.shared.data.message.MessageDao;
import app.core.shared.data.message.MessageRepository;
import app.core.shared.data.report.ReportDao;
import app.core.shared.data.report.ReportRepository;
import app.core.shared.data.sync.FileSyncRepository;
import app.core.shared.data.sync.PendingChangeDao;
import app.core.shared.data.sync.SyncRepository;
import app.core.shared.data.sync.SyncStateDao;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Room database for the app, with one lazily built repository per data area. The abstract DAO
 * methods are filled in by Room's generated subclass, so the instance must come from the builder
 * that the Companion factory uses, never from the constructor directly.
 */
public abstract class JobFlowDatabase extends RoomDatabase {
    /**
     * The only way to get the shared database; getInstance on the holder runs the factory once for
     * a given Context and reuses that result.
     */
    public static final JobFlowDatabase.Companion Companion = new JobFlowDatabase.Companion(null);
    // Repositories are created on first access
    public final Lazy<ActivityLogRepository> activityLogRepository;
    public final Lazy<AddressRepository> addressRepository;
    public final Lazy<CommentRepository> commentRepository;
    public final Lazy<ContactRepository> contactRepository;
    public final Lazy<CoordinateRepository> coordinateRepository;
    public final Lazy<EquipmentRepository> equipmentRepository;
    public final Lazy<AddressFileRepository> addressFileRepository;
    public final Lazy<JobRepository> jobRepository;
    public final Lazy<FormRepository> formRepository;
    public final Lazy<JobAddressRepository> jobAddressRepository;
    public final Lazy<ProductRepository> productRepository;
    public final Lazy<UserRepository> userRepository;
    public final Lazy<TaskProductRepository> taskProductRepository;
    public final Lazy<FileSyncRepository> fileSyncRepository;
    public final Lazy<UploadRepository> uploadRepository;
    public final Lazy<SyncRepository> syncRepository;
    public final Lazy<TaskRepository> taskRepository;
    public final Lazy<TaskResourceRepository> taskResourceRepository;
    public final Lazy<ScheduleRepository> scheduleRepository;
    public final Lazy<VehicleRepository> vehicleRepository;
    public final Lazy<MaterialRepository> materialRepository;
    public final Lazy<ReportRepository> reportRepository;
    public final Lazy<CustomerRepository> customerRepository;
    public final Lazy<MessageRepository> messageRepository;
    public final Lazy<TimeEntryRepository> timeEntryRepository;

    /**
     * Each lambda reads DAOs only when its Lazy is first resolved, not during construction. That
     * matters because Room's generated subclass wires its DAOs after this constructor has run.
     */
    public JobFlowDatabase() {
        activityLogRepository = LazyKt.lazy(() -> new ActivityLogRepository(JobFlowDatabase.this.activityLogDao()));
        addressRepository = LazyKt.lazy(() -> new AddressRepository(JobFlowDatabase.this.addressDao()));
        commentRepository = LazyKt.lazy(() -> new CommentRepository(JobFlowDatabase.this.commentDao()));
        contactRepository = LazyKt.lazy(() -> new ContactRepository(JobFlowDatabase.this.contactDao()));
        coordinateRepository = LazyKt.lazy(() -> new CoordinateRepository(JobFlowDatabase.this.coordinateDao()));
        equipmentRepository = LazyKt.lazy(() -> new EquipmentRepository(JobFlowDatabase.this.equipmentDao()));
        addressFileRepository = LazyKt.lazy(() -> new AddressFileRepository(JobFlowDatabase.this.addressFileDao()));
        // Jobs span three DAOs, so this repository can join a job with its job-address rows and
        // the addresses they point to.
        jobRepository = LazyKt.lazy(() -> new JobRepository(JobFlowDatabase.this.jobDao(),
                JobFlowDatabase.this.jobAddressDao(), JobFlowDatabase.this.addressDao()));
        formRepository = LazyKt.lazy(() -> new FormRepository(JobFlowDatabase.this.formDao()));
        jobAddressRepository = LazyKt.lazy(() -> new JobAddressRepository(JobFlowDatabase.this.jobAddressDao()));
        productRepository = LazyKt.lazy(() -> new ProductRepository(JobFlowDatabase.this.productDao()));
        userRepository = LazyKt.lazy(() -> new UserRepository(JobFlowDatabase.this.userDao()));
        // Also takes the product DAO so task-product rows can be matched to the products they
        // refer to.
        taskProductRepository = LazyKt.lazy(() -> new TaskProductRepository(JobFlowDatabase.this.taskProductDao(),
                JobFlowDatabase.this.productDao()));
        fileSyncRepository = LazyKt.lazy(() -> new FileSyncRepository(JobFlowDatabase.this.storedFileDao()));
        uploadRepository = LazyKt.lazy(() -> new UploadRepository(JobFlowDatabase.this.uploadDao()));
        // The sync repository mixes database state with the process-wide preferences object, so it
        // is not bound to this database alone.
        syncRepository = LazyKt.lazy(() -> new SyncRepository(JobFlowDatabase.this.pendingChangeDao(),
                JobFlowDatabase.this.syncStateDao(), AppPreferences.INSTANCE));
        // Tasks pull in products and resources through their join DAOs, so four DAOs are needed
        // here.
        taskRepository = LazyKt.lazy(() -> new TaskRepository(JobFlowDatabase.this.taskDao(),
                JobFlowDatabase.this.taskProductDao(), JobFlowDatabase.this.taskResourceDao(),
                JobFlowDatabase.this.resourceDao()));
        taskResourceRepository = LazyKt.lazy(() -> new TaskResourceRepository(JobFlowDatabase.this.taskResourceDao()));
        // Schedules are resolved against resources, which is why the resource DAO is passed in as
        // well.
        scheduleRepository = LazyKt.lazy(() -> new ScheduleRepository(JobFlowDatabase.this.scheduleDao(),
                JobFlowDatabase.this.resourceDao()));
        vehicleRepository = LazyKt.lazy(() -> new VehicleRepository(JobFlowDatabase.this.vehicleDao()));
        materialRepository = LazyKt.lazy(() -> new MaterialRepository(JobFlowDatabase.this.materialDao()));
        reportRepository = LazyKt.lazy(() -> new ReportRepository(JobFlowDatabase.this.reportDao()));
        customerRepository = LazyKt.lazy(() -> new CustomerRepository(JobFlowDatabase.this.customerDao()));
        messageRepository = LazyKt.lazy(() -> new MessageRepository(JobFlowDatabase.this.messageDao()));
        timeEntryRepository = LazyKt.lazy(() -> new TimeEntryRepository(JobFlowDatabase.this.timeEntryDao()));
    }

    /**
     * getValue builds the repository on first call and returns the same one afterwards. Kotlin's
     * default lazy is synchronized, so concurrent first calls still build it only once.
     */
    public final CustomerRepository getCustomerRepository() {
        return customerRepository.getValue();
    }

    public final JobRepository getJobRepository() {
        return jobRepository.getValue();
    }

    public final MaterialRepository getMaterialRepository() {
        return materialRepository.getValue();
    }

    public final TaskRepository getTaskRepository() {
        return taskRepository.getValue();
    }

    public final TaskResourceRepository getTaskResourceRepository() {
        return taskResourceRepository.getValue();
    }

    public final ScheduleRepository getScheduleRepository() {
        return scheduleRepository.getValue();
    }

    public final ProductRepository getProductRepository() {
        return productRepository.getValue();
    }

    public final TimeEntryRepository getTimeEntryRepository() {
        return timeEntryRepository.getValue();
    }

    public final UserRepository getUserRepository() {
        return userRepository.getValue();
    }

    public final MessageRepository getMessageRepository() {
        return messageRepository.getValue();
    }

    public final TaskProductRepository getTaskProductRepository() {
        return taskProductRepository.getValue();
    }

    public final FileSyncRepository getFileSyncRepository() {
        return fileSyncRepository.getValue();
    }

    public final UploadRepository getUploadRepository() {
        return uploadRepository.getValue();
    }

    public final SyncRepository getSyncRepository() {
        return syncRepository.getValue();
    }

    public final VehicleRepository getVehicleRepository() {
        return vehicleRepository.getValue();
    }

    /**
     * Room generates the body of every abstract DAO method below; each DAO's entities must be
     * listed on the database for this to compile.
     */
    public abstract CustomerDao customerDao();

    public abstract JobDao jobDao();

    public abstract JobAddressDao jobAddressDao();

    public abstract FormDao formDao();

    public abstract MaterialDao materialDao();

    public abstract ReportDao reportDao();

    public abstract ResourceDao resourceDao();

    public abstract TaskDao taskDao();

    public abstract TaskResourceDao taskResourceDao();

    public abstract ScheduleDao scheduleDao();

    public abstract ProductDao productDao();

    public abstract TimeEntryDao timeEntryDao();

    public abstract SyncStateDao syncStateDao();

    public abstract UserDao userDao();

    public abstract MessageDao messageDao();

    public abstract TaskProductDao taskProductDao();

    public abstract StoredFileDao storedFileDao();

    public abstract UploadDao uploadDao();

    public abstract PendingChangeDao pendingChangeDao();

    public abstract VehicleDao vehicleDao();

    public abstract ActivityLogDao activityLogDao();

    public abstract AddressDao addressDao();

    public abstract AddressFileDao addressFileDao();

    public abstract CommentDao commentDao();

    public abstract ContactDao contactDao();

    public abstract CoordinateDao coordinateDao();

    public abstract EquipmentDao equipmentDao();

    public final ActivityLogRepository getActivityLogRepository() {
        return activityLogRepository.getValue();
    }

    public final AddressRepository getAddressRepository() {
        return addressRepository.getValue();
    }

    public final AddressFileRepository getAddressFileRepository() {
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

    public final EquipmentRepository getEquipmentRepository() {
        return equipmentRepository.getValue();
    }

    // Holds the single database instance
    public static final class Companion extends SingletonHolder<JobFlowDatabase, Context> {
        /**
         * The marker parameter only tells this constructor apart for the Kotlin interop call; it
         * is always passed null.
         */
        public Companion(DefaultConstructorMarker marker) {
            super(DatabaseFactory.INSTANCE);
        }
    }
}
