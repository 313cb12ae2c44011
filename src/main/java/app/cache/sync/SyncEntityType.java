/*
 * Names the kinds of entity that can be queued for sync, pairing each with a fixed tableName
 * string and, through the type parameter, the Java type of its payload. The constructor is
 * private, so the nested final classes are its only subclasses. Each nested class holds a static
 * INSTANCE, and the outer class keeps a second, separate instance of each kind under the same
 * name. No member reads or stores a T, so T only ties each kind to its payload type at compile
 * time.
 */
package app.cache.sync;

import java.util.UUID;

import nz.tordemex.jobflow.data.job.model.ActivityLog;
import nz.tordemex.jobflow.data.job.model.Comment;
import nz.tordemex.jobflow.data.job.model.LoadWeight;
import nz.tordemex.jobflow.data.job.model.ProductQuantity;
import nz.tordemex.jobflow.data.job.model.ResourceMeterReport;
import nz.tordemex.jobflow.data.job.model.Spray;
import nz.tordemex.jobflow.data.job.model.WeatherReport;
import nz.tordemex.jobflow.data.timesheet.model.TimeSheetEntry;
import nz.tordemex.jobflow.network.tasks.models.TaskFinishRequest;
import nz.tordemex.jobflow.network.tasktemplates.models.DocketRequest;

public abstract class SyncEntityType<T> {

    /**
     * Tells the kinds apart at run time; both instances of one kind carry the same string, so
     * compare kinds by this value or by class rather than by reference.
     */
    public final String tableName;

    /**
     * Private, so only classes nested in this body can extend it.
     */
    private SyncEntityType(String tableName) {
        this.tableName = tableName;
    }

    /**
     * Like every kind below, it has a public no-argument constructor, so more instances can be
     * made; each gets the same tableName.
     */
    public static final class CommentType extends SyncEntityType<Comment> {
        /**
         * Created when CommentType is first loaded; it is a different object from the outer
         * CommentType field.
         */
        public static final CommentType INSTANCE = new CommentType();

        public CommentType() { 
            super("Comment"); 
        }
    }

    public static final class ActivityLogType extends SyncEntityType<ActivityLog> {
        public static final ActivityLogType INSTANCE = new ActivityLogType();

        public ActivityLogType() {  
            super("ActivityLog");
        }
    }

    public static final class ActualsType extends SyncEntityType<TaskFinishRequest> {
        public static final ActualsType INSTANCE = new ActualsType();

        public ActualsType() { 
            super("Actuals"); 
        }
    }

    public static final class TimeSheetType extends SyncEntityType<TimeSheetEntry> {
        public static final TimeSheetType INSTANCE = new TimeSheetType();

        public TimeSheetType() {
            super("TimeSheet");
        }
    }

    public static final class WeatherReportType extends SyncEntityType<WeatherReport> {
        public static final WeatherReportType INSTANCE = new WeatherReportType();

        public WeatherReportType() {
            super("WeatherReport");
        }
    }

    public static final class SprayType extends SyncEntityType<Spray> {
        public static final SprayType INSTANCE = new SprayType();

        public SprayType() {
            super("Spray");
        }
    }

    public static final class LoadWeightType extends SyncEntityType<LoadWeight> {
        public static final LoadWeightType INSTANCE = new LoadWeightType();

        public LoadWeightType() {
            super("LoadWeight");
        }
    }

    public static final class ProductQuantityType extends SyncEntityType<ProductQuantity> {
        public static final ProductQuantityType INSTANCE = new ProductQuantityType();

        public ProductQuantityType() {
            super("ProductQuantity");
        }
    }

    /**
     * Typed on UUID, so this kind carries a bare UUID as its payload rather than a model object.
     */
    public static final class DeleteProductQuantityType extends SyncEntityType<UUID> {
        public static final DeleteProductQuantityType INSTANCE = new DeleteProductQuantityType();

        public DeleteProductQuantityType() {
            super("DeleteProductQuantity");
        }
    }

    public static final class ResourceMeterReportType extends SyncEntityType<ResourceMeterReport> {
        public static final ResourceMeterReportType INSTANCE = new ResourceMeterReportType();

        public ResourceMeterReportType() {
            super("ResourceMeterReport");
        }
    }

    public static final class DocketRequestType extends SyncEntityType<DocketRequest> {
        public static final DocketRequestType INSTANCE = new DocketRequestType();

        public DocketRequestType() {
            super("DocketRequest");
        }
    }

    // The kinds as Kotlin callers name them (SyncEntityType.ActivityLogType as a value).
    public static final SyncEntityType<ActivityLog> ActivityLogType = new ActivityLogType();
    /**
     * Each outer field is a new object; for example, SyncEntityType.WeatherReportType and
     * WeatherReportType.INSTANCE are not the same reference, though both have tableName
     * WeatherReport.
     */
    public static final SyncEntityType<WeatherReport> WeatherReportType = new WeatherReportType();
    public static final SyncEntityType<ResourceMeterReport> ResourceMeterReportType = new ResourceMeterReportType();
    public static final SyncEntityType<Comment> CommentType = new CommentType();
    public static final SyncEntityType<TaskFinishRequest> ActualsType = new ActualsType();
    public static final SyncEntityType<TimeSheetEntry> TimeSheetType = new TimeSheetType();
    public static final SyncEntityType<Spray> SprayType = new SprayType();
    public static final SyncEntityType<LoadWeight> LoadWeightType = new LoadWeightType();
    public static final SyncEntityType<ProductQuantity> ProductQuantityType = new ProductQuantityType();
    /**
     * Typed SyncEntityType<UUID>, matching the nested class, so code using this kind supplies a
     * UUID.
     */
    public static final SyncEntityType<UUID> DeleteProductQuantityType = new DeleteProductQuantityType();
    public static final SyncEntityType<DocketRequest> DocketRequestType = new DocketRequestType();
}
