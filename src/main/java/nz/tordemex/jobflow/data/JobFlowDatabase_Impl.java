/*
 * Room implementation of JobFlowDatabase that creates the SQLite schema, checks an existing file
 * against it, hands out DAOs and reports table changes to observers. createOpenHelper wraps a
 * RoomOpenHelper delegate whose callbacks create or drop the tables, join tables, indices and
 * job_site_notes_view, turn on foreign keys when the database opens, and compare the live schema
 * with the expected one table by table. Each DAO accessor builds its implementation on first call,
 * passing this database, and caches it in a volatile field under a lock. createInvalidationTracker
 * names the observed tables and the view's source tables, and clearAllTables deletes the entity
 * rows in one transaction.
 */
package nz.tordemex.jobflow.data;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.ViewInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.dao.JobTemplateDao;
import app.dao.JobTemplateDaoImpl;
import app.dao.user.RoleDao;
import app.dao.user.RoleDaoImpl;
import app.dao.SupportDao;
import app.dao.ProductQuantityDaoImpl;
import app.dao.AddressDao;
import app.dao.AddressDao2;
import app.dao.CacheDao;
import app.dao.AddressFileDescriptorDao;
import app.dao.SprayDaoImpl;
import app.dao.CategoryQueries;
import app.dao.ProductCategoryDaoImpl;
import app.dao.HealthAndSafetyDao;
import app.dao.ContactDao;
import app.data.dao.TimeSheetEntryDao;
import app.data.dao.TimeSheetEntryDaoImpl;
import app.data.dao.TaskTemplateDao;
import app.data.dao.TaskTemplateDaoImpl;
import app.dao.ActivityDao;
import app.dao.WeatherReportDaoImpl;
import app.dao.JobActivityDao;
import app.dao.JobDaoImpl;
import app.dao.JobPropertyDaoImpl;
import app.dao.ProductTemplateMarker;
import app.dao.CommentDaoImpl;
import app.dao.ProductTemplateDao;
import app.dao.ProductDao;
import app.dao.ProductDaoImpl;
import app.dao.ResourceMeterDao;
import app.dao.ResourceMeterDaoImpl;
import app.dao.TaskDao;
import app.dao.TaskDaoImpl;
import app.dao.ResourceDao;
import app.dao.ResourceDaoImpl;
import app.dao.AddressQueries;
import app.dao.CoordinateDaoImpl;
import app.cache.sync.SyncActionDao;
import app.cache.sync.SyncActionDaoImpl;
import app.dao.user.UserDao;
import app.dao.user.UserDaoImpl;
import app.dao.FileDescriptorDao;
import app.dao.FileDescriptorDao2;
import app.dao.LoadWeightDao;
import app.dao.LoadWeightDaoImpl;
import app.work.db.PostWorkDao;
import app.work.db.PostWorkDaoImpl;

import outline.shared.common.helpers.Outline;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

/**
 * Room instantiates this class when the database is built, and each DAO implementation receives it
 * through its constructor. Its own instance state is the cached DAO fields. The open connection
 * (mDatabase), the registered callbacks (mCallbacks) and the open helper belong to RoomDatabase
 * and are filled in or read by the methods below.
 */
public final class JobFlowDatabase_Impl extends JobFlowDatabase {
    /**
     * Set to 0 in the static block. It is not the schema version RoomOpenHelper works with; that
     * is the 12 handed to the delegate in createOpenHelper.
     */
    public static final int VERSION;
    /**
     * The DAO caches, one per accessor, each created lazily under synchronized(this). They are
     * volatile so that a thread reading a non-null reference outside the lock also sees the fully
     * constructed object. Field names do not follow accessor or type names: baseDao is filled by
     * activityLogDao() with a JobActivityDao.
     */
    public volatile AddressDao baseDao;
    /**
     * Filled by taskResourceDao() with a ProductCategoryDaoImpl.
     */
    public volatile ProductCategoryDaoImpl codeDao;
    /**
     * Filled by pendingChangeDao() with a RoleDaoImpl.
     */
    public volatile RoleDao roleDao;
    /**
     * Filled by customerDao() with a JobTemplateDaoImpl.
     */
    public volatile JobTemplateDao downloadDao;
    /**
     * Filled by jobDao() with a JobDaoImpl; field and method share a name.
     */
    public volatile JobDaoImpl jobDao;
    /**
     * Filled by weatherReportsTable() with a WeatherReportDaoImpl.
     */
    public volatile ActivityDao historyDao;
    /**
     * Filled by taskProductDao() with a ProductTemplateDao.
     */
    public volatile ProductTemplateDao optionDao;
    /**
     * Filled by resourceDao() with a ResourceDaoImpl.
     */
    public volatile ResourceDao settingDao;
    /**
     * Filled by userDao() with a UserDaoImpl.
     */
    public volatile UserDao userDao;
    /**
     * Filled by jobAddressDao() with a JobPropertyDaoImpl.
     */
    public volatile JobPropertyDaoImpl categoryQueries;
    /**
     * Filled by the messageDao() method with a HealthAndSafetyDao. It is not the field named
     * messageDao.
     */
    public volatile HealthAndSafetyDao contentDao;
    /**
     * Filled by tasksTable() with a TaskDaoImpl.
     */
    public volatile TaskDao routeStopDao;
    /**
     * Filled by syncStateDao() with a SyncActionDaoImpl.
     */
    public volatile SyncActionDao syncStateDao;
    /**
     * Filled by equipmentDao() with a LoadWeightDaoImpl.
     */
    public volatile LoadWeightDao logDao;
    /**
     * Filled by storedFileDao() with a FileDescriptorDao2.
     */
    public volatile FileDescriptorDao fileDao;
    /**
     * Filled by spraysTable() with a SprayDaoImpl.
     */
    public volatile SprayDaoImpl auditDao;
    /**
     * Filled by coordinatesTable() with a CoordinateDaoImpl.
     */
    public volatile AddressQueries siteDao;
    /**
     * Filled by contactDao() with a ContactDao.
     */
    public volatile ContactDao detailDao;
    /**
     * Filled by addressDao() with an AddressDao2.
     */
    public volatile AddressDao2 addressDao;
    /**
     * Filled by timeEntryDao() with a TimeSheetEntryDaoImpl.
     */
    public volatile TimeSheetEntryDao entryDao;
    /**
     * Filled by addressFileDao() with an AddressFileDescriptorDao.
     */
    public volatile CacheDao attachmentDao;
    /**
     * Filled by productDao() with a ProductDaoImpl.
     */
    public volatile ProductDao photoDao;
    /**
     * Filled by vehicleDao() with a ResourceMeterDaoImpl.
     */
    public volatile ResourceMeterDao recordDao;
    /**
     * Filled by uploadDao() with a PostWorkDaoImpl.
     */
    public volatile PostWorkDao postWorkDao;
    /**
     * Filled by formDao() with a TaskTemplateDaoImpl.
     */
    public volatile TaskTemplateDao formDao;
    /**
     * Filled by materialDao() with a ProductQuantityDaoImpl.
     */
    public volatile SupportDao counterCacheDao;
    /**
     * Filled by commentDao() with a CommentDaoImpl. The messageDao() method uses contentDao, not
     * this field.
     */
    public volatile ProductTemplateMarker messageDao;

    static {
        VERSION = 0;
    }

    /**
     * Room calls this while setting up the database and keeps the returned helper; the file is not
     * opened here. The RoomOpenHelper built below becomes the framework helper's callback. On a
     * new file it runs createAllTables and onCreate. On a version change it runs migrations and
     * then validation. On open it checks the stored identity value and then calls onOpen.
     */
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate reports schema version 12, which the framework compares with the file's
        // stored version to choose between create, upgrade and downgrade. The first string after
        // the delegate must equal the value createAllTables writes into room_master_table.
        // RoomOpenHelper rejects a file whose stored value matches neither string. A schema change
        // therefore has to update the CREATE statements, the validation below and this value
        // together.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(12) {
            // Creates the tables, their indices and the view on a file that has none, then stamps
            // room_master_table. IF NOT EXISTS makes a repeated run leave existing tables as they
            // are. Editing a column list here does not change a table that already exists; a
            // migration is needed for that.
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // uuid is nullable but covered by the unique index below. SQLite treats NULLs as
                // distinct there, so many rows may lack a uuid, while a second row with an
                // existing uuid fails to insert. AUTOINCREMENT stops the ids of deleted rows from
                // being handed out again.
                db
                        .execSQL("CREATE TABLE IF NOT EXISTS `activity_log` (`uuid` TEXT, `state` TEXT, `created_at` TEXT, `job_id` INTEGER, `task_id` INTEGER, `task_uuid` TEXT, `resource_id` INTEGER, `notes` TEXT, `reason` TEXT, `manual` INTEGER, `locally_created` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                SupportSQLiteDatabase frameworkDb = db;
                frameworkDb.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `idx_activity_log_uuid` ON `activity_log` (`uuid`)");
                // users has no index on uuid or username, so duplicates are accepted.
                // roles.user_id points here without a foreign key, so deleting a user leaves its
                // roles in place.
                frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `users` (`archived` TEXT, `country` TEXT, `is_locked` INTEGER, `is_suspended` INTEGER, `last_logged_in` TEXT, `name` TEXT, `password_hash_last_set` TEXT, `subscriber_uuid` TEXT, `username` TEXT, `uuid` TEXT, `resource_id` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `roles` (`description` TEXT, `label` TEXT, `name` TEXT, `user_id` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `comments` (`uuid` TEXT, `author` TEXT, `author_id` INTEGER, `job_id` INTEGER, `task_id` INTEGER, `task_uuid` TEXT, `comment` TEXT, `created_at` TEXT, `locally_created` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                frameworkDb.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `idx_comments_uuid` ON `comments` (`uuid`)");
                frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `configs` (`api_access_enabled` INTEGER, `invoicer_type` TEXT, `invoicing_enabled` INTEGER, `is_xero_customer` INTEGER, `use_gl_code_overrides` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // addresses.id is the target of the foreign keys in AddressContactJoin,
                // JobAddressJoin and TaskAddressJoin. While foreign keys are on, deleting an
                // address or changing its id cascades into those join tables.
                frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `addresses` (`uuid` TEXT, `archived` TEXT, `name` TEXT, `address1` TEXT, `address2` TEXT, `suburb` TEXT, `city` TEXT, `region` TEXT, `country` TEXT, `post_code` TEXT, `tanker_number` TEXT, `notes` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `contacts` (`email` TEXT, `mobile` TEXT, `name` TEXT, `phone` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // address_id is required but has no foreign key, so a coordinate row can remain
                // after its address is deleted.
                frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `coordinates` (`address_id` INTEGER NOT NULL, `caption` TEXT, `latitude` TEXT, `longitude` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // jobs.id is referenced with CASCADE by JobAddressJoin.job_id. The job_id columns
                // in other tables, such as tasks, products and comments, carry no constraint.
                frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `jobs` (`uuid` TEXT, `archived` TEXT, `code` TEXT, `name` TEXT, `size` REAL, `size_unit` TEXT, `notes` TEXT, `customer_name` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `job_templates` (`card_type` TEXT, `name` TEXT, `charge_out_unit` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `JobProperties` (`name` TEXT, `type` TEXT, `value` TEXT, `job_id` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `resources` (`uuid` TEXT, `name` TEXT, `description` TEXT, `type` TEXT, `sub_type` TEXT, `archived` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // Keyed by the text uuid rather than id. id is NOT NULL but neither unique nor a
                // key, so two sprays may share an id as long as their uuids differ.
                frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `sprays` (`id` INTEGER NOT NULL, `taskId` INTEGER, `taskUuid` TEXT, `paddocks` TEXT, `comment` TEXT, `total_hectares` REAL, `total_water` REAL, `water_litres_per_hectare` REAL, `withholding_period` REAL, `uuid` TEXT NOT NULL, `locally_created` INTEGER NOT NULL, `is_temporary` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
                // Also keyed by uuid, with id NOT NULL but not unique. TaskResourceJoin and
                // TaskAddressJoin reference tasks.uuid, so deleting a task or changing its uuid
                // cascades into them. Columns elsewhere that hold a task uuid, such as
                // sprays.taskUuid, have no constraint.
                frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `tasks` (`id` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `archived` TEXT, `job_id` INTEGER, `task_order` INTEGER, `planned_start` TEXT, `task_complete` TEXT, `estimated_time` REAL, `estimated_quantity` REAL, `unit` TEXT, `name` TEXT, `card_type` TEXT, `notes` TEXT, PRIMARY KEY(`uuid`))");
                frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `products` (`job_id` INTEGER, `task_id` INTEGER, `task_uuid` TEXT, `template_id` INTEGER, `transaction_type` TEXT, `estimatedQuantity` REAL, `quantity_used` REAL, `locally_created` INTEGER NOT NULL, `original_id` INTEGER, `name` TEXT, `product_category_id` INTEGER, `product_category_name` TEXT, `type` TEXT, `unit` TEXT, `uuid` TEXT, `archived` TEXT, `version` INTEGER, `item_code` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // Keyed by uuid, which the named unique index below also covers. A row inserted
                // without is_spray_quantity gets 0 from the DEFAULT, while transaction_type and
                // from_recommendation must be supplied.
                frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `product_quantities` (`uuid` TEXT NOT NULL, `job_id` INTEGER, `task_id` INTEGER, `task_uuid` TEXT, `recorded` TEXT, `template_id` INTEGER, `quantity` REAL, `transaction_type` TEXT NOT NULL, `archived` TEXT, `from_recommendation` INTEGER NOT NULL, `is_spray_quantity` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`uuid`))");
                frameworkDb.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_product_quantities_uuid` ON `product_quantities` (`uuid`)");
                frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `product_templates` (`name` TEXT, `product_category_id` INTEGER, `product_category_name` TEXT, `type` TEXT, `unit` TEXT, `uuid` TEXT, `archived` TEXT, `version` INTEGER, `item_code` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `weather_reports` (`humidity` TEXT, `notes` TEXT, `reported` TEXT, `task_id` INTEGER, `task_uuid` TEXT, `temperature` TEXT, `uuid` TEXT, `wind_speed` TEXT, `wind_direction` TEXT, `locally_created` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                frameworkDb.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `idx_weather_reports_uuid` ON `weather_reports` (`uuid`)");
                frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `product_categories` (`name` TEXT, `product_id` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // Keyed by uuid. file_uuid is required, while file_id, local_file and size may be
                // NULL.
                frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `address_file_descriptor` (`address_id` INTEGER, `id` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `file_id` INTEGER, `file_uuid` TEXT NOT NULL, `file_name` TEXT, `local_file` TEXT, `description` TEXT, `content_type` TEXT, `size` INTEGER, PRIMARY KEY(`uuid`))");
                // Uses the same descriptor columns as address_file_descriptor and is keyed by
                // uuid, but carries job and task references instead of address_id.
                // include_with_invoice is TEXT while include_on_mobile is INTEGER.
                frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `file_descriptor` (`job_id` INTEGER, `task_id` INTEGER, `task_uuid` TEXT, `include_with_invoice` TEXT, `include_on_mobile` INTEGER, `id` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `file_id` INTEGER, `file_uuid` TEXT NOT NULL, `file_name` TEXT, `local_file` TEXT, `description` TEXT, `content_type` TEXT, `size` INTEGER, PRIMARY KEY(`uuid`))");
                frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `load_weight` (`docket_number` TEXT, `notes` TEXT, `quantity` REAL, `task_id` INTEGER, `task_uuid` TEXT, `unit` TEXT, `uuid` TEXT, `created_at` TEXT, `locally_created` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                frameworkDb.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `idx_load_weight_uuid` ON `load_weight` (`uuid`)");
                frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `time_sheet_entries` (`break_minutes` INTEGER, `override` INTEGER, `override_reason` TEXT, `status` TEXT, `confirmed` TEXT, `created` TEXT, `stop` TEXT, `start` TEXT, `uuid` TEXT, `type` TEXT, `notes` TEXT, `message` TEXT, `user_id` INTEGER, `locally_created` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                frameworkDb.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `idx_time_sheet_entries_uuid` ON `time_sheet_entries` (`uuid`)");
                // The composite key (address_id, contact_id) allows one row per pair, so inserting
                // the same pair twice fails. Both ends cascade, so removing an address or a
                // contact removes the link. `primary` is back-quoted because PRIMARY is an SQL
                // keyword.
                frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `AddressContactJoin` (`address_id` INTEGER NOT NULL, `contact_id` INTEGER NOT NULL, `primary` INTEGER NOT NULL, PRIMARY KEY(`address_id`, `contact_id`), FOREIGN KEY(`address_id`) REFERENCES `addresses`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`contact_id`) REFERENCES `contacts`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                frameworkDb.execSQL("CREATE INDEX IF NOT EXISTS `index_AddressContactJoin_address_id` ON `AddressContactJoin` (`address_id`)");
                // contact_id is not the leading column of the primary key, so this index lets
                // lookups and cascades coming from contacts find their rows.
                frameworkDb.execSQL("CREATE INDEX IF NOT EXISTS `index_AddressContactJoin_contact_id` ON `AddressContactJoin` (`contact_id`)");
                // Holds one row per job and address pair with per-job site data: site_type, rank,
                // the note read by job_site_notes_view, and address_string. Deleting a job or an
                // address removes the pairing.
                frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `JobAddressJoin` (`job_id` INTEGER NOT NULL, `address_id` INTEGER NOT NULL, `site_type` TEXT, `rank` INTEGER, `note` TEXT, `address_string` TEXT, PRIMARY KEY(`job_id`, `address_id`), FOREIGN KEY(`job_id`) REFERENCES `jobs`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`address_id`) REFERENCES `addresses`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                frameworkDb.execSQL("CREATE INDEX IF NOT EXISTS `index_JobAddressJoin_job_id` ON `JobAddressJoin` (`job_id`)");
                frameworkDb.execSQL("CREATE INDEX IF NOT EXISTS `index_JobAddressJoin_address_id` ON `JobAddressJoin` (`address_id`)");
                // spray_uuid ties a row to sprays.uuid by value only. There is no foreign key, so
                // these rows stay when their spray is deleted.
                frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `spray_product_template_relations` (`name` TEXT, `product_template_id` INTEGER, `rate` REAL, `supplied_by_customer` INTEGER, `unit` TEXT, `spray_uuid` TEXT, `locally_created` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // Only task_uuid has a foreign key. resource_id is indexed but unconstrained, so
                // deleting a resource leaves these rows, while deleting a task removes them.
                frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `TaskResourceJoin` (`task_uuid` TEXT NOT NULL, `resource_id` INTEGER NOT NULL, PRIMARY KEY(`task_uuid`, `resource_id`), FOREIGN KEY(`task_uuid`) REFERENCES `tasks`(`uuid`) ON UPDATE CASCADE ON DELETE CASCADE )");
                frameworkDb.execSQL("CREATE INDEX IF NOT EXISTS `index_TaskResourceJoin_task_uuid` ON `TaskResourceJoin` (`task_uuid`)");
                frameworkDb.execSQL("CREATE INDEX IF NOT EXISTS `index_TaskResourceJoin_resource_id` ON `TaskResourceJoin` (`resource_id`)");
                // Both task_uuid and address_id cascade, so removing either the task or the
                // address drops the pairing.
                frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `TaskAddressJoin` (`task_uuid` TEXT NOT NULL, `address_id` INTEGER NOT NULL, PRIMARY KEY(`task_uuid`, `address_id`), FOREIGN KEY(`task_uuid`) REFERENCES `tasks`(`uuid`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`address_id`) REFERENCES `addresses`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                frameworkDb.execSQL("CREATE INDEX IF NOT EXISTS `index_TaskAddressJoin_task_uuid` ON `TaskAddressJoin` (`task_uuid`)");
                frameworkDb.execSQL("CREATE INDEX IF NOT EXISTS `index_TaskAddressJoin_address_id` ON `TaskAddressJoin` (`address_id`)");
                // `unique` is back-quoted because UNIQUE is an SQL keyword. Here it names a plain
                // NOT NULL integer column, not a constraint.
                frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `post_work` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `work_type` TEXT, `unique` INTEGER NOT NULL, `created_at` TEXT, `inputData` TEXT)");
                frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `health_and_safety` (`user_id` INTEGER NOT NULL, `author` TEXT, `last_updated` TEXT, `content` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // Every column is NOT NULL, so a sync action row needs uuid, action, timestamp,
                // type and completed.
                frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `sync_actions` (`uuid` TEXT NOT NULL, `action` TEXT NOT NULL, `timestamp` TEXT NOT NULL, `type` TEXT NOT NULL, `completed` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `resource_meters` (`uuid` TEXT, `resource_id` INTEGER, `name` TEXT, `unit` TEXT, `last_reported` TEXT, `current_value` REAL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `task_templates` (`uuid` TEXT, `name` TEXT, `unit` TEXT, `card_type` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // Collapses blank notes to NULL, so readers test one case. coalesce turns NULL
                // into '', trim strips spaces, and a length of 0 yields NULL. For example, a note
                // of '  ' trims to nothing and gives NULL, and ' Gate 3 ' passes the test and is
                // returned untrimmed. The inner join drops JobAddressJoin rows with no matching
                // address. This text must equal the SQL in onValidateSchema character for
                // character, newlines included.
                frameworkDb.execSQL("CREATE VIEW `job_site_notes_view` AS SELECT JobAddressJoin.job_id, JobAddressJoin.address_id as site_id,\naddresses.name as site_name,\ncase when length(trim(coalesce(JobAddressJoin.note, ''))) > 0 then JobAddressJoin.note else null end as job_site_note,\ncase when length(trim(coalesce(addresses.notes, ''))) > 0 then addresses.notes else null end as site_note\nFROM JobAddressJoin\nINNER JOIN addresses ON addresses.id = JobAddressJoin.address_id");
                // This is Room's bookkeeping table; it holds the identity value RoomOpenHelper
                // checks on open.
                frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on a fixed id overwrites the existing row instead of adding a
                // second one.
                frameworkDb.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '10e38867bd2de909962b9c1ba288e86c')");
            }

            // RoomOpenHelper calls this when it rebuilds the file without a migration, and then
            // runs createAllTables. The DROP list mirrors the CREATE list. A table left out here
            // would survive the rebuild with its old definition, because CREATE TABLE IF NOT
            // EXISTS would then skip it.
            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                SupportSQLiteDatabase frameworkDb = db;
                frameworkDb.execSQL("DROP TABLE IF EXISTS `activity_log`");
                frameworkDb.execSQL("DROP TABLE IF EXISTS `users`");
                frameworkDb.execSQL("DROP TABLE IF EXISTS `roles`");
                frameworkDb.execSQL("DROP TABLE IF EXISTS `comments`");
                frameworkDb.execSQL("DROP TABLE IF EXISTS `configs`");
                frameworkDb.execSQL("DROP TABLE IF EXISTS `addresses`");
                frameworkDb.execSQL("DROP TABLE IF EXISTS `contacts`");
                frameworkDb.execSQL("DROP TABLE IF EXISTS `coordinates`");
                frameworkDb.execSQL("DROP TABLE IF EXISTS `jobs`");
                frameworkDb.execSQL("DROP TABLE IF EXISTS `job_templates`");
                frameworkDb.execSQL("DROP TABLE IF EXISTS `JobProperties`");
                frameworkDb.execSQL("DROP TABLE IF EXISTS `resources`");
                frameworkDb.execSQL("DROP TABLE IF EXISTS `sprays`");
                frameworkDb.execSQL("DROP TABLE IF EXISTS `tasks`");
                frameworkDb.execSQL("DROP TABLE IF EXISTS `products`");
                frameworkDb.execSQL("DROP TABLE IF EXISTS `product_quantities`");
                frameworkDb.execSQL("DROP TABLE IF EXISTS `product_templates`");
                frameworkDb.execSQL("DROP TABLE IF EXISTS `weather_reports`");
                frameworkDb.execSQL("DROP TABLE IF EXISTS `product_categories`");
                frameworkDb.execSQL("DROP TABLE IF EXISTS `address_file_descriptor`");
                frameworkDb.execSQL("DROP TABLE IF EXISTS `file_descriptor`");
                frameworkDb.execSQL("DROP TABLE IF EXISTS `load_weight`");
                frameworkDb.execSQL("DROP TABLE IF EXISTS `time_sheet_entries`");
                frameworkDb.execSQL("DROP TABLE IF EXISTS `AddressContactJoin`");
                frameworkDb.execSQL("DROP TABLE IF EXISTS `JobAddressJoin`");
                frameworkDb.execSQL("DROP TABLE IF EXISTS `spray_product_template_relations`");
                frameworkDb.execSQL("DROP TABLE IF EXISTS `TaskResourceJoin`");
                frameworkDb.execSQL("DROP TABLE IF EXISTS `TaskAddressJoin`");
                frameworkDb.execSQL("DROP TABLE IF EXISTS `post_work`");
                frameworkDb.execSQL("DROP TABLE IF EXISTS `health_and_safety`");
                frameworkDb.execSQL("DROP TABLE IF EXISTS `sync_actions`");
                frameworkDb.execSQL("DROP TABLE IF EXISTS `resource_meters`");
                frameworkDb.execSQL("DROP TABLE IF EXISTS `task_templates`");
                // The view needs its own DROP VIEW; DROP TABLE does not remove views.
                frameworkDb.execSQL("DROP VIEW IF EXISTS `job_site_notes_view`");
                RoomDatabase roomDatabase = JobFlowDatabase_Impl.this;
                int version = JobFlowDatabase_Impl.VERSION;
                List<RoomDatabase.Callback> callbacks = JobFlowDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(JobFlowDatabase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            // RoomOpenHelper calls this after createAllTables on a new file. mCallbacks may be
            // null, and the guard below allows that.
            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                RoomDatabase roomDatabase = JobFlowDatabase_Impl.this;
                int version = JobFlowDatabase_Impl.VERSION;
                List<RoomDatabase.Callback> callbacks = JobFlowDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(JobFlowDatabase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            // Runs when the helper opens the database, after any create or migration and after
            // RoomOpenHelper's identity check. The order of steps below matters.
            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                RoomDatabase roomDatabase = JobFlowDatabase_Impl.this;
                int version = JobFlowDatabase_Impl.VERSION;
                JobFlowDatabase_Impl.this.mDatabase = db;
                db.execSQL("PRAGMA foreign_keys = ON");
                // Prepares the invalidation tracker on this connection before any user callback
                // gets the database.
                JobFlowDatabase_Impl.this.internalInitInvalidationTracker(db);
                // User callbacks run last, with foreign keys already on. A null list means no
                // callbacks were handed over.
                List<RoomDatabase.Callback> callbacks = JobFlowDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        JobFlowDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {}

            // Before migration statements run, this removes the sync triggers Room keeps for FTS
            // tables. The schema declares no FTS tables, as the empty shadow-table map in
            // createInvalidationTracker also shows.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            // RoomOpenHelper calls this after migrations and turns an invalid result into an error
            // that names the first mismatch. The expected definitions are rebuilt from the
            // literals below on each call, so they must agree with createAllTables column for
            // column.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Each table check follows one pattern: build the expected columns, foreign keys
                // and indices, wrap them in a TableInfo, read the live table and compare. This map
                // is sized 12 for activity_log's eleven puts plus the id column passed to the
                // helper. Other maps are sized the same way, for example 2 for TaskResourceJoin.
                HashMap<String, TableInfo.Column> activityLogColumns = new HashMap<>(12);
                // Column arguments are the name, declared type, not-null flag, primary-key
                // position (0 when outside the key), default value text and a creation-source
                // flag. Here uuid is nullable, outside the key and has no default, matching the
                // CREATE statement.
                activityLogColumns.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, 1));
                activityLogColumns.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, 1));
                activityLogColumns.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, 1));
                activityLogColumns.put("job_id", new TableInfo.Column("job_id", "INTEGER", false, 0, null, 1));
                activityLogColumns.put("task_id", new TableInfo.Column("task_id", "INTEGER", false, 0, null, 1));
                activityLogColumns.put("task_uuid", new TableInfo.Column("task_uuid", "TEXT", false, 0, null, 1));
                activityLogColumns.put("resource_id", new TableInfo.Column("resource_id", "INTEGER", false, 0, null, 1));
                activityLogColumns.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, 1));
                activityLogColumns.put("reason", new TableInfo.Column("reason", "TEXT", false, 0, null, 1));
                activityLogColumns.put("manual", new TableInfo.Column("manual", "INTEGER", false, 0, null, 1));
                // notNull is true because the column was created NOT NULL. A file where
                // locally_created allows NULL fails the comparison.
                activityLogColumns.put("locally_created", new TableInfo.Column("locally_created", "INTEGER", true, 0, null, 1));
                // The id column, key position 1 from INTEGER PRIMARY KEY, goes to the helper
                // together with the map instead of through a put of its own. The returned set is
                // passed to TableInfo as its foreign keys. The final argument equals the number of
                // ForeignKey entries added afterwards: 0 here, and 2 for AddressContactJoin.
                HashSet activityLogKeys = Outline.putAndCreateSet(activityLogColumns, "id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1), 0);
                HashSet<TableInfo.Index> activityLogIndices = new HashSet<>(1);
                // Index arguments are the name, the unique flag and the ordered column list. The
                // name must match idx_activity_log_uuid in createAllTables because index names
                // take part in the comparison.
                activityLogIndices.add(new TableInfo.Index("idx_activity_log_uuid", true, Arrays.asList(new String[]{"uuid"})));
                TableInfo activityLogInfo = new TableInfo("activity_log", activityLogColumns, activityLogKeys, activityLogIndices);
                // Reads the live definition of activity_log from the open file, including its
                // columns, foreign keys and indices.
                TableInfo activityLogExisting = TableInfo.read(db, "activity_log");
                // TableInfo equality compares the table name, columns, foreign keys and indices. A
                // changed NOT NULL, a shifted key position or a renamed index counts as a
                // mismatch.
                if (!activityLogInfo.equals(activityLogExisting)) {
                    // Returns at the first mismatching table, so tables checked later in this
                    // method are not examined. The message names the table and its model class and
                    // prints both definitions.
                    return new RoomOpenHelper.ValidationResult(false,
                            Outline.concat("activity_log(nz.tordemex.jobflow.data.job.model.ActivityLog).\n Expected:\n",
                            activityLogInfo, "\n Found:\n", activityLogExisting));
                }
                HashMap<String, TableInfo.Column> usersColumns = new HashMap<>(12);
                usersColumns.put("archived", new TableInfo.Column("archived", "TEXT", false, 0, null, 1));
                usersColumns.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, 1));
                usersColumns.put("is_locked", new TableInfo.Column("is_locked", "INTEGER", false, 0, null, 1));
                usersColumns.put("is_suspended", new TableInfo.Column("is_suspended", "INTEGER", false, 0, null, 1));
                usersColumns.put("last_logged_in", new TableInfo.Column("last_logged_in", "TEXT", false, 0, null, 1));
                usersColumns.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                usersColumns.put("password_hash_last_set", new TableInfo.Column("password_hash_last_set", "TEXT", false, 0, null, 1));
                usersColumns.put("subscriber_uuid", new TableInfo.Column("subscriber_uuid", "TEXT", false, 0, null, 1));
                usersColumns.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, 1));
                usersColumns.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, 1));
                usersColumns.put("resource_id", new TableInfo.Column("resource_id", "INTEGER", false, 0, null, 1));
                HashSet usersKeys = Outline.putAndCreateSet(usersColumns, "id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1), 0);
                // An empty expected index set means an index added to users in the file would make
                // the comparison fail.
                HashSet<TableInfo.Index> usersIndices = new HashSet<>(0);
                TableInfo usersInfo = new TableInfo("users", usersColumns, usersKeys, usersIndices);
                TableInfo usersExisting = TableInfo.read(db, "users");
                if (!usersInfo.equals(usersExisting)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            Outline.concat("users(nz.tordemex.jobflow.data.user.model.User).\n Expected:\n", usersInfo,
                            "\n Found:\n", usersExisting));
                }
                HashMap<String, TableInfo.Column> rolesColumns = new HashMap<>(5);
                rolesColumns.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
                rolesColumns.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, 1));
                rolesColumns.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                rolesColumns.put("user_id", new TableInfo.Column("user_id", "INTEGER", false, 0, null, 1));
                HashSet rolesKeys = Outline.putAndCreateSet(rolesColumns, "id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1), 0);
                HashSet<TableInfo.Index> rolesIndices = new HashSet<>(0);
                TableInfo rolesInfo = new TableInfo("roles", rolesColumns, rolesKeys, rolesIndices);
                TableInfo rolesExisting = TableInfo.read(db, "roles");
                if (!rolesInfo.equals(rolesExisting)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            Outline.concat("roles(nz.tordemex.jobflow.data.user.model.Role).\n Expected:\n", rolesInfo,
                            "\n Found:\n", rolesExisting));
                }
                HashMap<String, TableInfo.Column> commentsColumns = new HashMap<>(10);
                commentsColumns.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, 1));
                commentsColumns.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, 1));
                commentsColumns.put("author_id", new TableInfo.Column("author_id", "INTEGER", false, 0, null, 1));
                commentsColumns.put("job_id", new TableInfo.Column("job_id", "INTEGER", false, 0, null, 1));
                commentsColumns.put("task_id", new TableInfo.Column("task_id", "INTEGER", false, 0, null, 1));
                commentsColumns.put("task_uuid", new TableInfo.Column("task_uuid", "TEXT", false, 0, null, 1));
                commentsColumns.put("comment", new TableInfo.Column("comment", "TEXT", false, 0, null, 1));
                commentsColumns.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, 1));
                commentsColumns.put("locally_created", new TableInfo.Column("locally_created", "INTEGER", true, 0, null, 1));
                HashSet commentsKeys = Outline.putAndCreateSet(commentsColumns, "id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1), 0);
                HashSet<TableInfo.Index> commentsIndices = new HashSet<>(1);
                commentsIndices.add(new TableInfo.Index("idx_comments_uuid", true, Arrays.asList(new String[]{"uuid"})));
                TableInfo commentsInfo = new TableInfo("comments", commentsColumns, commentsKeys, commentsIndices);
                TableInfo commentsExisting = TableInfo.read(db, "comments");
                if (!commentsInfo.equals(commentsExisting)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            Outline.concat("comments(nz.tordemex.jobflow.data.job.model.Comment).\n Expected:\n", commentsInfo,
                            "\n Found:\n", commentsExisting));
                }
                HashMap<String, TableInfo.Column> configsColumns = new HashMap<>(6);
                configsColumns.put("api_access_enabled", new TableInfo.Column("api_access_enabled", "INTEGER", false, 0, null, 1));
                configsColumns.put("invoicer_type", new TableInfo.Column("invoicer_type", "TEXT", false, 0, null, 1));
                configsColumns.put("invoicing_enabled", new TableInfo.Column("invoicing_enabled", "INTEGER", false, 0, null, 1));
                configsColumns.put("is_xero_customer", new TableInfo.Column("is_xero_customer", "INTEGER", false, 0, null, 1));
                configsColumns.put("use_gl_code_overrides", new TableInfo.Column("use_gl_code_overrides", "INTEGER", false, 0, null, 1));
                HashSet configsKeys = Outline.putAndCreateSet(configsColumns, "id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1), 0);
                HashSet<TableInfo.Index> configsIndices = new HashSet<>(0);
                TableInfo configsInfo = new TableInfo("configs", configsColumns, configsKeys, configsIndices);
                TableInfo configsExisting = TableInfo.read(db, "configs");
                if (!configsInfo.equals(configsExisting)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            Outline.concat("configs(nz.tordemex.jobflow.data.config.Config).\n Expected:\n", configsInfo,
                            "\n Found:\n", configsExisting));
                }
                HashMap<String, TableInfo.Column> addressesColumns = new HashMap<>(13);
                addressesColumns.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, 1));
                addressesColumns.put("archived", new TableInfo.Column("archived", "TEXT", false, 0, null, 1));
                addressesColumns.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                addressesColumns.put("address1", new TableInfo.Column("address1", "TEXT", false, 0, null, 1));
                addressesColumns.put("address2", new TableInfo.Column("address2", "TEXT", false, 0, null, 1));
                addressesColumns.put("suburb", new TableInfo.Column("suburb", "TEXT", false, 0, null, 1));
                addressesColumns.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, 1));
                addressesColumns.put("region", new TableInfo.Column("region", "TEXT", false, 0, null, 1));
                addressesColumns.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, 1));
                addressesColumns.put("post_code", new TableInfo.Column("post_code", "TEXT", false, 0, null, 1));
                addressesColumns.put("tanker_number", new TableInfo.Column("tanker_number", "TEXT", false, 0, null, 1));
                addressesColumns.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, 1));
                HashSet addressesKeys = Outline.putAndCreateSet(addressesColumns, "id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1), 0);
                HashSet<TableInfo.Index> addressesIndices = new HashSet<>(0);
                TableInfo addressesInfo = new TableInfo("addresses", addressesColumns, addressesKeys, addressesIndices);
                TableInfo addressesExisting = TableInfo.read(db, "addresses");
                if (!addressesInfo.equals(addressesExisting)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            Outline.concat("addresses(nz.tordemex.jobflow.data.job.model.Address).\n Expected:\n", addressesInfo,
                            "\n Found:\n", addressesExisting));
                }
                HashMap<String, TableInfo.Column> contactsColumns = new HashMap<>(5);
                contactsColumns.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
                contactsColumns.put("mobile", new TableInfo.Column("mobile", "TEXT", false, 0, null, 1));
                contactsColumns.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                contactsColumns.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, 1));
                HashSet contactsKeys = Outline.putAndCreateSet(contactsColumns, "id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1), 0);
                HashSet<TableInfo.Index> contactsIndices = new HashSet<>(0);
                TableInfo contactsInfo = new TableInfo("contacts", contactsColumns, contactsKeys, contactsIndices);
                TableInfo contactsExisting = TableInfo.read(db, "contacts");
                if (!contactsInfo.equals(contactsExisting)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            Outline.concat("contacts(nz.tordemex.jobflow.data.job.model.Contact).\n Expected:\n", contactsInfo,
                            "\n Found:\n", contactsExisting));
                }
                HashMap<String, TableInfo.Column> coordinatesColumns = new HashMap<>(5);
                // address_id is expected NOT NULL, matching the coordinates CREATE statement,
                // although it has no foreign key.
                coordinatesColumns.put("address_id", new TableInfo.Column("address_id", "INTEGER", true, 0, null, 1));
                coordinatesColumns.put("caption", new TableInfo.Column("caption", "TEXT", false, 0, null, 1));
                coordinatesColumns.put("latitude", new TableInfo.Column("latitude", "TEXT", false, 0, null, 1));
                coordinatesColumns.put("longitude", new TableInfo.Column("longitude", "TEXT", false, 0, null, 1));
                HashSet coordinatesKeys = Outline.putAndCreateSet(coordinatesColumns, "id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1), 0);
                HashSet<TableInfo.Index> coordinatesIndices = new HashSet<>(0);
                TableInfo coordinatesInfo = new TableInfo("coordinates", coordinatesColumns, coordinatesKeys, coordinatesIndices);
                TableInfo coordinatesExisting = TableInfo.read(db, "coordinates");
                if (!coordinatesInfo.equals(coordinatesExisting)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            Outline.concat("coordinates(nz.tordemex.jobflow.data.job.model.Coordinate).\n Expected:\n",
                            coordinatesInfo, "\n Found:\n", coordinatesExisting));
                }
                HashMap<String, TableInfo.Column> jobsColumns = new HashMap<>(9);
                jobsColumns.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, 1));
                jobsColumns.put("archived", new TableInfo.Column("archived", "TEXT", false, 0, null, 1));
                jobsColumns.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, 1));
                jobsColumns.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                jobsColumns.put("size", new TableInfo.Column("size", "REAL", false, 0, null, 1));
                jobsColumns.put("size_unit", new TableInfo.Column("size_unit", "TEXT", false, 0, null, 1));
                jobsColumns.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, 1));
                jobsColumns.put("customer_name", new TableInfo.Column("customer_name", "TEXT", false, 0, null, 1));
                HashSet jobsKeys = Outline.putAndCreateSet(jobsColumns, "id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1), 0);
                HashSet<TableInfo.Index> jobsIndices = new HashSet<>(0);
                TableInfo jobsInfo = new TableInfo("jobs", jobsColumns, jobsKeys, jobsIndices);
                TableInfo jobsExisting = TableInfo.read(db, "jobs");
                if (!jobsInfo.equals(jobsExisting)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            Outline.concat("jobs(nz.tordemex.jobflow.data.job.model.Job).\n Expected:\n", jobsInfo,
                            "\n Found:\n", jobsExisting));
                }
                HashMap<String, TableInfo.Column> jobTemplatesColumns = new HashMap<>(4);
                jobTemplatesColumns.put("card_type", new TableInfo.Column("card_type", "TEXT", false, 0, null, 1));
                jobTemplatesColumns.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                jobTemplatesColumns.put("charge_out_unit", new TableInfo.Column("charge_out_unit", "TEXT", false, 0, null, 1));
                HashSet jobTemplatesKeys = Outline.putAndCreateSet(jobTemplatesColumns, "id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1), 0);
                HashSet<TableInfo.Index> jobTemplatesIndices = new HashSet<>(0);
                TableInfo jobTemplatesInfo = new TableInfo("job_templates", jobTemplatesColumns, jobTemplatesKeys, jobTemplatesIndices);
                TableInfo jobTemplatesExisting = TableInfo.read(db, "job_templates");
                if (!jobTemplatesInfo.equals(jobTemplatesExisting)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            Outline.concat("job_templates(nz.tordemex.jobflow.data.job.model.JobTemplate).\n Expected:\n",
                            jobTemplatesInfo, "\n Found:\n", jobTemplatesExisting));
                }
                HashMap<String, TableInfo.Column> jobPropertiesColumns = new HashMap<>(5);
                jobPropertiesColumns.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                jobPropertiesColumns.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
                jobPropertiesColumns.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, 1));
                jobPropertiesColumns.put("job_id", new TableInfo.Column("job_id", "INTEGER", false, 0, null, 1));
                HashSet jobPropertiesKeys = Outline.putAndCreateSet(jobPropertiesColumns, "id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1), 0);
                HashSet<TableInfo.Index> jobPropertiesIndices = new HashSet<>(0);
                TableInfo jobPropertiesInfo = new TableInfo("JobProperties", jobPropertiesColumns, jobPropertiesKeys, jobPropertiesIndices);
                TableInfo jobPropertiesExisting = TableInfo.read(db, "JobProperties");
                if (!jobPropertiesInfo.equals(jobPropertiesExisting)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            Outline.concat("JobProperties(nz.tordemex.jobflow.data.job.model.JobProperty).\n Expected:\n",
                            jobPropertiesInfo, "\n Found:\n", jobPropertiesExisting));
                }
                HashMap<String, TableInfo.Column> resourcesColumns = new HashMap<>(7);
                resourcesColumns.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, 1));
                resourcesColumns.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                resourcesColumns.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
                resourcesColumns.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
                resourcesColumns.put("sub_type", new TableInfo.Column("sub_type", "TEXT", false, 0, null, 1));
                resourcesColumns.put("archived", new TableInfo.Column("archived", "TEXT", false, 0, null, 1));
                HashSet resourcesKeys = Outline.putAndCreateSet(resourcesColumns, "id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1), 0);
                HashSet<TableInfo.Index> resourcesIndices = new HashSet<>(0);
                TableInfo resourcesInfo = new TableInfo("resources", resourcesColumns, resourcesKeys, resourcesIndices);
                TableInfo resourcesExisting = TableInfo.read(db, "resources");
                if (!resourcesInfo.equals(resourcesExisting)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            Outline.concat("resources(nz.tordemex.jobflow.data.job.model.Resource).\n Expected:\n", resourcesInfo,
                            "\n Found:\n", resourcesExisting));
                }
                HashMap<String, TableInfo.Column> spraysColumns = new HashMap<>(12);
                // id is NOT NULL with key position 0. In sprays the key is uuid, given position 1
                // below.
                spraysColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
                spraysColumns.put("taskId", new TableInfo.Column("taskId", "INTEGER", false, 0, null, 1));
                spraysColumns.put("taskUuid", new TableInfo.Column("taskUuid", "TEXT", false, 0, null, 1));
                spraysColumns.put("paddocks", new TableInfo.Column("paddocks", "TEXT", false, 0, null, 1));
                spraysColumns.put("comment", new TableInfo.Column("comment", "TEXT", false, 0, null, 1));
                spraysColumns.put("total_hectares", new TableInfo.Column("total_hectares", "REAL", false, 0, null, 1));
                spraysColumns.put("total_water", new TableInfo.Column("total_water", "REAL", false, 0, null, 1));
                spraysColumns.put("water_litres_per_hectare",
                        new TableInfo.Column("water_litres_per_hectare", "REAL", false, 0, null, 1));
                spraysColumns.put("withholding_period", new TableInfo.Column("withholding_period", "REAL", false, 0, null, 1));
                // Position 1 marks uuid as the sole key column, matching PRIMARY KEY(`uuid`).
                spraysColumns.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, 1));
                spraysColumns.put("locally_created", new TableInfo.Column("locally_created", "INTEGER", true, 0, null, 1));
                // is_temporary, the last column in the CREATE statement, goes through the helper
                // the way id does for activity_log. sprays has no foreign keys, hence the final 0.
                HashSet spraysKeys = Outline.putAndCreateSet(spraysColumns, "is_temporary",
                        new TableInfo.Column("is_temporary", "INTEGER", true, 0, null, 1), 0);
                HashSet<TableInfo.Index> spraysIndices = new HashSet<>(0);
                TableInfo spraysInfo = new TableInfo("sprays", spraysColumns, spraysKeys, spraysIndices);
                TableInfo spraysExisting = TableInfo.read(db, "sprays");
                if (!spraysInfo.equals(spraysExisting)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            Outline.concat("sprays(nz.tordemex.jobflow.data.job.model.Spray).\n Expected:\n", spraysInfo,
                            "\n Found:\n", spraysExisting));
                }
                HashMap<String, TableInfo.Column> tasksColumns = new HashMap<>(13);
                tasksColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
                // uuid at key position 1 is what the TaskResourceJoin and TaskAddressJoin foreign
                // keys point at. Changing the key here also breaks those references.
                tasksColumns.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, 1));
                tasksColumns.put("archived", new TableInfo.Column("archived", "TEXT", false, 0, null, 1));
                tasksColumns.put("job_id", new TableInfo.Column("job_id", "INTEGER", false, 0, null, 1));
                tasksColumns.put("task_order", new TableInfo.Column("task_order", "INTEGER", false, 0, null, 1));
                tasksColumns.put("planned_start", new TableInfo.Column("planned_start", "TEXT", false, 0, null, 1));
                tasksColumns.put("task_complete", new TableInfo.Column("task_complete", "TEXT", false, 0, null, 1));
                tasksColumns.put("estimated_time", new TableInfo.Column("estimated_time", "REAL", false, 0, null, 1));
                tasksColumns.put("estimated_quantity", new TableInfo.Column("estimated_quantity", "REAL", false, 0, null, 1));
                tasksColumns.put("unit", new TableInfo.Column("unit", "TEXT", false, 0, null, 1));
                tasksColumns.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                tasksColumns.put("card_type", new TableInfo.Column("card_type", "TEXT", false, 0, null, 1));
                // notes is nullable and outside the key. It is passed through the helper as the
                // table's last column.
                HashSet tasksKeys = Outline.putAndCreateSet(tasksColumns, "notes", new TableInfo.Column("notes", "TEXT", false, 0, null, 1), 0);
                HashSet<TableInfo.Index> tasksIndices = new HashSet<>(0);
                TableInfo tasksInfo = new TableInfo("tasks", tasksColumns, tasksKeys, tasksIndices);
                TableInfo tasksExisting = TableInfo.read(db, "tasks");
                if (!tasksInfo.equals(tasksExisting)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            Outline.concat("tasks(nz.tordemex.jobflow.data.job.model.Task).\n Expected:\n", tasksInfo,
                            "\n Found:\n", tasksExisting));
                }
                HashMap<String, TableInfo.Column> productsColumns = new HashMap<>(19);
                productsColumns.put("job_id", new TableInfo.Column("job_id", "INTEGER", false, 0, null, 1));
                productsColumns.put("task_id", new TableInfo.Column("task_id", "INTEGER", false, 0, null, 1));
                productsColumns.put("task_uuid", new TableInfo.Column("task_uuid", "TEXT", false, 0, null, 1));
                productsColumns.put("template_id", new TableInfo.Column("template_id", "INTEGER", false, 0, null, 1));
                productsColumns.put("transaction_type", new TableInfo.Column("transaction_type", "TEXT", false, 0, null, 1));
                productsColumns.put("estimatedQuantity", new TableInfo.Column("estimatedQuantity", "REAL", false, 0, null, 1));
                productsColumns.put("quantity_used", new TableInfo.Column("quantity_used", "REAL", false, 0, null, 1));
                productsColumns.put("locally_created", new TableInfo.Column("locally_created", "INTEGER", true, 0, null, 1));
                productsColumns.put("original_id", new TableInfo.Column("original_id", "INTEGER", false, 0, null, 1));
                productsColumns.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                productsColumns.put("product_category_id", new TableInfo.Column("product_category_id", "INTEGER", false, 0, null, 1));
                productsColumns.put("product_category_name", new TableInfo.Column("product_category_name", "TEXT", false, 0, null, 1));
                productsColumns.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
                productsColumns.put("unit", new TableInfo.Column("unit", "TEXT", false, 0, null, 1));
                productsColumns.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, 1));
                productsColumns.put("archived", new TableInfo.Column("archived", "TEXT", false, 0, null, 1));
                productsColumns.put("version", new TableInfo.Column("version", "INTEGER", false, 0, null, 1));
                productsColumns.put("item_code", new TableInfo.Column("item_code", "TEXT", false, 0, null, 1));
                HashSet productsKeys = Outline.putAndCreateSet(productsColumns, "id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1), 0);
                HashSet<TableInfo.Index> productsIndices = new HashSet<>(0);
                TableInfo productsInfo = new TableInfo("products", productsColumns, productsKeys, productsIndices);
                TableInfo productsExisting = TableInfo.read(db, "products");
                if (!productsInfo.equals(productsExisting)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            Outline.concat("products(nz.tordemex.jobflow.data.job.model.Product).\n Expected:\n", productsInfo,
                            "\n Found:\n", productsExisting));
                }
                HashMap<String, TableInfo.Column> productQuantitiesColumns = new HashMap<>(11);
                // uuid is both the key (position 1) and the column of the unique index expected
                // below.
                productQuantitiesColumns.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, 1));
                productQuantitiesColumns.put("job_id", new TableInfo.Column("job_id", "INTEGER", false, 0, null, 1));
                productQuantitiesColumns.put("task_id", new TableInfo.Column("task_id", "INTEGER", false, 0, null, 1));
                productQuantitiesColumns.put("task_uuid", new TableInfo.Column("task_uuid", "TEXT", false, 0, null, 1));
                productQuantitiesColumns.put("recorded", new TableInfo.Column("recorded", "TEXT", false, 0, null, 1));
                productQuantitiesColumns.put("template_id", new TableInfo.Column("template_id", "INTEGER", false, 0, null, 1));
                productQuantitiesColumns.put("quantity", new TableInfo.Column("quantity", "REAL", false, 0, null, 1));
                // transaction_type is one of the NOT NULL columns of product_quantities, so the
                // not-null flag is true.
                productQuantitiesColumns.put("transaction_type", new TableInfo.Column("transaction_type", "TEXT", true, 0, null, 1));
                productQuantitiesColumns.put("archived", new TableInfo.Column("archived", "TEXT", false, 0, null, 1));
                productQuantitiesColumns.put("from_recommendation", new TableInfo.Column("from_recommendation", "INTEGER", true, 0, null, 1));
                // The "0" default mirrors DEFAULT 0 in the CREATE statement, so the two texts have
                // to stay in step.
                HashSet productQuantitiesKeys = Outline.putAndCreateSet(productQuantitiesColumns, "is_spray_quantity",
                        new TableInfo.Column("is_spray_quantity", "INTEGER", true, 0, "0", 1), 0);
                HashSet<TableInfo.Index> productQuantitiesIndices = new HashSet<>(1);
                // This expected index is unique on uuid, matching index_product_quantities_uuid in
                // createAllTables.
                productQuantitiesIndices.add(new TableInfo.Index("index_product_quantities_uuid", true, Arrays.asList(new String[]{"uuid"})));
                TableInfo productQuantitiesInfo = new TableInfo("product_quantities", productQuantitiesColumns, productQuantitiesKeys, productQuantitiesIndices);
                TableInfo productQuantitiesExisting = TableInfo.read(db, "product_quantities");
                if (!productQuantitiesInfo.equals(productQuantitiesExisting)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            Outline.concat("product_quantities(nz.tordemex.jobflow.data.job.model.ProductQuantity).\n Expected:\n",
                            productQuantitiesInfo, "\n Found:\n", productQuantitiesExisting));
                }
                HashMap<String, TableInfo.Column> productTemplatesColumns = new HashMap<>(10);
                productTemplatesColumns.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                productTemplatesColumns.put("product_category_id", new TableInfo.Column("product_category_id", "INTEGER", false, 0, null, 1));
                productTemplatesColumns.put("product_category_name", new TableInfo.Column("product_category_name", "TEXT", false, 0, null, 1));
                productTemplatesColumns.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
                productTemplatesColumns.put("unit", new TableInfo.Column("unit", "TEXT", false, 0, null, 1));
                productTemplatesColumns.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, 1));
                productTemplatesColumns.put("archived", new TableInfo.Column("archived", "TEXT", false, 0, null, 1));
                productTemplatesColumns.put("version", new TableInfo.Column("version", "INTEGER", false, 0, null, 1));
                productTemplatesColumns.put("item_code", new TableInfo.Column("item_code", "TEXT", false, 0, null, 1));
                HashSet productTemplatesKeys = Outline.putAndCreateSet(productTemplatesColumns, "id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1), 0);
                HashSet<TableInfo.Index> productTemplatesIndices = new HashSet<>(0);
                TableInfo productTemplatesInfo = new TableInfo("product_templates", productTemplatesColumns, productTemplatesKeys, productTemplatesIndices);
                TableInfo productTemplatesExisting = TableInfo.read(db, "product_templates");
                if (!productTemplatesInfo.equals(productTemplatesExisting)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            Outline.concat("product_templates(nz.tordemex.jobflow.data.job.model.ProductTemplate).\n Expected:\n",
                            productTemplatesInfo, "\n Found:\n", productTemplatesExisting));
                }
                HashMap<String, TableInfo.Column> weatherReportsColumns = new HashMap<>(11);
                weatherReportsColumns.put("humidity", new TableInfo.Column("humidity", "TEXT", false, 0, null, 1));
                weatherReportsColumns.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, 1));
                weatherReportsColumns.put("reported", new TableInfo.Column("reported", "TEXT", false, 0, null, 1));
                weatherReportsColumns.put("task_id", new TableInfo.Column("task_id", "INTEGER", false, 0, null, 1));
                weatherReportsColumns.put("task_uuid", new TableInfo.Column("task_uuid", "TEXT", false, 0, null, 1));
                weatherReportsColumns.put("temperature", new TableInfo.Column("temperature", "TEXT", false, 0, null, 1));
                weatherReportsColumns.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, 1));
                weatherReportsColumns.put("wind_speed", new TableInfo.Column("wind_speed", "TEXT", false, 0, null, 1));
                weatherReportsColumns.put("wind_direction", new TableInfo.Column("wind_direction", "TEXT", false, 0, null, 1));
                weatherReportsColumns.put("locally_created", new TableInfo.Column("locally_created", "INTEGER", true, 0, null, 1));
                HashSet weatherReportsKeys = Outline.putAndCreateSet(weatherReportsColumns, "id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1), 0);
                HashSet<TableInfo.Index> weatherReportsIndices = new HashSet<>(1);
                weatherReportsIndices.add(new TableInfo.Index("idx_weather_reports_uuid", true, Arrays.asList(new String[]{"uuid"})));
                TableInfo weatherReportsInfo = new TableInfo("weather_reports", weatherReportsColumns, weatherReportsKeys, weatherReportsIndices);
                TableInfo weatherReportsExisting = TableInfo.read(db, "weather_reports");
                if (!weatherReportsInfo.equals(weatherReportsExisting)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            Outline.concat("weather_reports(nz.tordemex.jobflow.data.job.model.WeatherReport).\n Expected:\n",
                            weatherReportsInfo, "\n Found:\n", weatherReportsExisting));
                }
                HashMap<String, TableInfo.Column> productCategoriesColumns = new HashMap<>(3);
                productCategoriesColumns.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                productCategoriesColumns.put("product_id", new TableInfo.Column("product_id", "INTEGER", false, 0, null, 1));
                HashSet productCategoriesKeys = Outline.putAndCreateSet(productCategoriesColumns, "id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1), 0);
                HashSet<TableInfo.Index> productCategoriesIndices = new HashSet<>(0);
                TableInfo productCategoriesInfo = new TableInfo("product_categories", productCategoriesColumns, productCategoriesKeys, productCategoriesIndices);
                TableInfo productCategoriesExisting = TableInfo.read(db, "product_categories");
                if (!productCategoriesInfo.equals(productCategoriesExisting)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            Outline.concat("product_categories(nz.tordemex.jobflow.data.job.model.ProductCategory).\n Expected:\n",
                            productCategoriesInfo, "\n Found:\n", productCategoriesExisting));
                }
                HashMap<String, TableInfo.Column> addressFilesColumns = new HashMap<>(10);
                addressFilesColumns.put("address_id", new TableInfo.Column("address_id", "INTEGER", false, 0, null, 1));
                addressFilesColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
                // Key position 1 on uuid, while id above is NOT NULL with position 0, as in the
                // CREATE statement.
                addressFilesColumns.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, 1));
                addressFilesColumns.put("file_id", new TableInfo.Column("file_id", "INTEGER", false, 0, null, 1));
                // file_uuid is NOT NULL, unlike file_id, so the not-null flag is true.
                addressFilesColumns.put("file_uuid", new TableInfo.Column("file_uuid", "TEXT", true, 0, null, 1));
                addressFilesColumns.put("file_name", new TableInfo.Column("file_name", "TEXT", false, 0, null, 1));
                addressFilesColumns.put("local_file", new TableInfo.Column("local_file", "TEXT", false, 0, null, 1));
                addressFilesColumns.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
                addressFilesColumns.put("content_type", new TableInfo.Column("content_type", "TEXT", false, 0, null, 1));
                // size is nullable and the last column, so it is passed through the helper. The
                // table has no foreign keys, hence 0.
                HashSet addressFilesKeys = Outline.putAndCreateSet(addressFilesColumns, "size", new TableInfo.Column("size", "INTEGER", false, 0, null, 1), 0);
                HashSet<TableInfo.Index> addressFilesIndices = new HashSet<>(0);
                TableInfo addressFilesInfo = new TableInfo("address_file_descriptor", addressFilesColumns, addressFilesKeys, addressFilesIndices);
                TableInfo addressFilesExisting = TableInfo.read(db, "address_file_descriptor");
                if (!addressFilesInfo.equals(addressFilesExisting)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            Outline.concat("address_file_descriptor(nz.tordemex.jobflow.data.job.model.AddressFileDescriptor).\n Expected:\n",
                            addressFilesInfo, "\n Found:\n", addressFilesExisting));
                }
                // The file_descriptor expectations repeat the address_file_descriptor columns plus
                // job and task references. Keys and nullability must match the CREATE statement in
                // the same way.
                HashMap<String, TableInfo.Column> jobFilesColumns = new HashMap<>(14);
                jobFilesColumns.put("job_id", new TableInfo.Column("job_id", "INTEGER", false, 0, null, 1));
                jobFilesColumns.put("task_id", new TableInfo.Column("task_id", "INTEGER", false, 0, null, 1));
                jobFilesColumns.put("task_uuid", new TableInfo.Column("task_uuid", "TEXT", false, 0, null, 1));
                jobFilesColumns.put("include_with_invoice", new TableInfo.Column("include_with_invoice", "TEXT", false, 0, null, 1));
                jobFilesColumns.put("include_on_mobile", new TableInfo.Column("include_on_mobile", "INTEGER", false, 0, null, 1));
                jobFilesColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
                jobFilesColumns.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, 1));
                jobFilesColumns.put("file_id", new TableInfo.Column("file_id", "INTEGER", false, 0, null, 1));
                jobFilesColumns.put("file_uuid", new TableInfo.Column("file_uuid", "TEXT", true, 0, null, 1));
                jobFilesColumns.put("file_name", new TableInfo.Column("file_name", "TEXT", false, 0, null, 1));
                jobFilesColumns.put("local_file", new TableInfo.Column("local_file", "TEXT", false, 0, null, 1));
                jobFilesColumns.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
                jobFilesColumns.put("content_type", new TableInfo.Column("content_type", "TEXT", false, 0, null, 1));
                HashSet jobFilesKeys = Outline.putAndCreateSet(jobFilesColumns, "size", new TableInfo.Column("size", "INTEGER", false, 0, null, 1), 0);
                HashSet<TableInfo.Index> jobFilesIndices = new HashSet<>(0);
                TableInfo jobFilesInfo = new TableInfo("file_descriptor", jobFilesColumns, jobFilesKeys, jobFilesIndices);
                TableInfo jobFilesExisting = TableInfo.read(db, "file_descriptor");
                if (!jobFilesInfo.equals(jobFilesExisting)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            Outline.concat("file_descriptor(nz.tordemex.jobflow.data.job.model.JobFileDescriptor).\n Expected:\n",
                            jobFilesInfo, "\n Found:\n", jobFilesExisting));
                }
                HashMap<String, TableInfo.Column> loadWeightColumns = new HashMap<>(10);
                loadWeightColumns.put("docket_number", new TableInfo.Column("docket_number", "TEXT", false, 0, null, 1));
                loadWeightColumns.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, 1));
                loadWeightColumns.put("quantity", new TableInfo.Column("quantity", "REAL", false, 0, null, 1));
                loadWeightColumns.put("task_id", new TableInfo.Column("task_id", "INTEGER", false, 0, null, 1));
                loadWeightColumns.put("task_uuid", new TableInfo.Column("task_uuid", "TEXT", false, 0, null, 1));
                loadWeightColumns.put("unit", new TableInfo.Column("unit", "TEXT", false, 0, null, 1));
                loadWeightColumns.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, 1));
                loadWeightColumns.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, 1));
                loadWeightColumns.put("locally_created", new TableInfo.Column("locally_created", "INTEGER", true, 0, null, 1));
                HashSet loadWeightKeys = Outline.putAndCreateSet(loadWeightColumns, "id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1), 0);
                HashSet<TableInfo.Index> loadWeightIndices = new HashSet<>(1);
                loadWeightIndices.add(new TableInfo.Index("idx_load_weight_uuid", true, Arrays.asList(new String[]{"uuid"})));
                TableInfo loadWeightInfo = new TableInfo("load_weight", loadWeightColumns, loadWeightKeys, loadWeightIndices);
                TableInfo loadWeightExisting = TableInfo.read(db, "load_weight");
                if (!loadWeightInfo.equals(loadWeightExisting)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            Outline.concat("load_weight(nz.tordemex.jobflow.data.job.model.LoadWeight).\n Expected:\n",
                            loadWeightInfo, "\n Found:\n", loadWeightExisting));
                }
                // Sized 15: fourteen puts plus id through the helper.
                HashMap<String, TableInfo.Column> timeSheetEntriesColumns = new HashMap<>(15);
                timeSheetEntriesColumns.put("break_minutes", new TableInfo.Column("break_minutes", "INTEGER", false, 0, null, 1));
                timeSheetEntriesColumns.put("override", new TableInfo.Column("override", "INTEGER", false, 0, null, 1));
                timeSheetEntriesColumns.put("override_reason", new TableInfo.Column("override_reason", "TEXT", false, 0, null, 1));
                timeSheetEntriesColumns.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
                timeSheetEntriesColumns.put("confirmed", new TableInfo.Column("confirmed", "TEXT", false, 0, null, 1));
                timeSheetEntriesColumns.put("created", new TableInfo.Column("created", "TEXT", false, 0, null, 1));
                timeSheetEntriesColumns.put("stop", new TableInfo.Column("stop", "TEXT", false, 0, null, 1));
                timeSheetEntriesColumns.put("start", new TableInfo.Column("start", "TEXT", false, 0, null, 1));
                timeSheetEntriesColumns.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, 1));
                timeSheetEntriesColumns.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
                timeSheetEntriesColumns.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, 1));
                timeSheetEntriesColumns.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, 1));
                timeSheetEntriesColumns.put("user_id", new TableInfo.Column("user_id", "INTEGER", false, 0, null, 1));
                timeSheetEntriesColumns.put("locally_created", new TableInfo.Column("locally_created", "INTEGER", true, 0, null, 1));
                HashSet timeSheetEntriesKeys = Outline.putAndCreateSet(timeSheetEntriesColumns, "id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1), 0);
                HashSet<TableInfo.Index> timeSheetEntriesIndices = new HashSet<>(1);
                timeSheetEntriesIndices.add(new TableInfo.Index("idx_time_sheet_entries_uuid", true, Arrays.asList(new String[]{"uuid"})));
                TableInfo timeSheetEntriesInfo = new TableInfo("time_sheet_entries", timeSheetEntriesColumns, timeSheetEntriesKeys, timeSheetEntriesIndices);
                TableInfo timeSheetEntriesExisting = TableInfo.read(db, "time_sheet_entries");
                if (!timeSheetEntriesInfo.equals(timeSheetEntriesExisting)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            Outline.concat("time_sheet_entries(nz.tordemex.jobflow.data.timesheet.model.TimeSheetEntry).\n Expected:\n",
                            timeSheetEntriesInfo, "\n Found:\n", timeSheetEntriesExisting));
                }
                // A composite key: address_id is position 1 and contact_id position 2, in the
                // order of PRIMARY KEY(address_id, contact_id). Swapping the positions fails
                // validation.
                HashMap<String, TableInfo.Column> addressContactsColumns = new HashMap<>(3);
                addressContactsColumns.put("address_id", new TableInfo.Column("address_id", "INTEGER", true, 1, null, 1));
                addressContactsColumns.put("contact_id", new TableInfo.Column("contact_id", "INTEGER", true, 2, null, 1));
                // primary, the last column, goes through the helper. Its final 2 matches the two
                // ForeignKey entries added next.
                HashSet addressContactsKeys = Outline.putAndCreateSet(addressContactsColumns, "primary", new TableInfo.Column("primary", "INTEGER", true, 0, null, 1), 2);
                // ForeignKey arguments are the referenced table, the ON DELETE action, the ON
                // UPDATE action, the local columns and the referenced columns. Both actions are
                // CASCADE, as in the CREATE statement.
                addressContactsKeys.add(new TableInfo.ForeignKey("addresses", "CASCADE", "CASCADE", Arrays.asList(new String[]{"address_id"}),
                        Arrays.asList(new String[]{"id"})));
                addressContactsKeys.add(new TableInfo.ForeignKey("contacts", "CASCADE", "CASCADE", Arrays.asList(new String[]{"contact_id"}),
                        Arrays.asList(new String[]{"id"})));
                HashSet<TableInfo.Index> addressContactsIndices = new HashSet<>(2);
                // Not unique, because one address_id appears once per linked contact.
                addressContactsIndices.add(new TableInfo.Index("index_AddressContactJoin_address_id", false,
                        Arrays.asList(new String[]{"address_id"})));
                addressContactsIndices.add(new TableInfo.Index("index_AddressContactJoin_contact_id", false,
                        Arrays.asList(new String[]{"contact_id"})));
                TableInfo addressContactsInfo = new TableInfo("AddressContactJoin", addressContactsColumns, addressContactsKeys, addressContactsIndices);
                TableInfo addressContactsExisting = TableInfo.read(db, "AddressContactJoin");
                if (!addressContactsInfo.equals(addressContactsExisting)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            Outline.concat("AddressContactJoin(nz.tordemex.jobflow.data.job.model.AddressContactJoin).\n Expected:\n",
                            addressContactsInfo, "\n Found:\n", addressContactsExisting));
                }
                // Composite key job_id (position 1) and address_id (position 2). The other columns
                // are nullable per-pair data.
                HashMap<String, TableInfo.Column> jobAddressesColumns = new HashMap<>(6);
                jobAddressesColumns.put("job_id", new TableInfo.Column("job_id", "INTEGER", true, 1, null, 1));
                jobAddressesColumns.put("address_id", new TableInfo.Column("address_id", "INTEGER", true, 2, null, 1));
                jobAddressesColumns.put("site_type", new TableInfo.Column("site_type", "TEXT", false, 0, null, 1));
                jobAddressesColumns.put("rank", new TableInfo.Column("rank", "INTEGER", false, 0, null, 1));
                jobAddressesColumns.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, 1));
                // address_string goes through the helper. The final 2 counts the jobs and
                // addresses foreign keys added below.
                HashSet jobAddressesKeys = Outline.putAndCreateSet(jobAddressesColumns, "address_string",
                        new TableInfo.Column("address_string", "TEXT", false, 0, null, 1), 2);
                jobAddressesKeys.add(new TableInfo.ForeignKey("jobs", "CASCADE", "CASCADE", Arrays.asList(new String[]{"job_id"}),
                        Arrays.asList(new String[]{"id"})));
                jobAddressesKeys.add(new TableInfo.ForeignKey("addresses", "CASCADE", "CASCADE", Arrays.asList(new String[]{"address_id"}),
                        Arrays.asList(new String[]{"id"})));
                HashSet<TableInfo.Index> jobAddressesIndices = new HashSet<>(2);
                jobAddressesIndices.add(new TableInfo.Index("index_JobAddressJoin_job_id", false, Arrays.asList(new String[]{"job_id"})));
                jobAddressesIndices.add(new TableInfo.Index("index_JobAddressJoin_address_id", false,
                        Arrays.asList(new String[]{"address_id"})));
                TableInfo jobAddressesInfo = new TableInfo("JobAddressJoin", jobAddressesColumns, jobAddressesKeys, jobAddressesIndices);
                TableInfo jobAddressesExisting = TableInfo.read(db, "JobAddressJoin");
                if (!jobAddressesInfo.equals(jobAddressesExisting)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            Outline.concat("JobAddressJoin(nz.tordemex.jobflow.data.job.model.JobAddressJoin).\n Expected:\n",
                            jobAddressesInfo, "\n Found:\n", jobAddressesExisting));
                }
                HashMap<String, TableInfo.Column> sprayProductTemplatesColumns = new HashMap<>(8);
                sprayProductTemplatesColumns.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                sprayProductTemplatesColumns.put("product_template_id", new TableInfo.Column("product_template_id", "INTEGER", false, 0, null, 1));
                sprayProductTemplatesColumns.put("rate", new TableInfo.Column("rate", "REAL", false, 0, null, 1));
                sprayProductTemplatesColumns.put("supplied_by_customer", new TableInfo.Column("supplied_by_customer", "INTEGER", false, 0, null, 1));
                sprayProductTemplatesColumns.put("unit", new TableInfo.Column("unit", "TEXT", false, 0, null, 1));
                sprayProductTemplatesColumns.put("spray_uuid", new TableInfo.Column("spray_uuid", "TEXT", false, 0, null, 1));
                sprayProductTemplatesColumns.put("locally_created", new TableInfo.Column("locally_created", "INTEGER", true, 0, null, 1));
                HashSet sprayProductTemplatesKeys = Outline.putAndCreateSet(sprayProductTemplatesColumns, "id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1), 0);
                HashSet<TableInfo.Index> sprayProductTemplatesIndices = new HashSet<>(0);
                TableInfo sprayProductTemplatesInfo = new TableInfo("spray_product_template_relations", sprayProductTemplatesColumns, sprayProductTemplatesKeys, sprayProductTemplatesIndices);
                TableInfo sprayProductTemplatesExisting = TableInfo.read(db, "spray_product_template_relations");
                if (!sprayProductTemplatesInfo.equals(sprayProductTemplatesExisting)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            Outline.concat("spray_product_template_relations(nz.tordemex.jobflow.data.job.model.SprayProductTemplateRelation).\n Expected:\n",
                            sprayProductTemplatesInfo, "\n Found:\n", sprayProductTemplatesExisting));
                }
                // Sized 2: task_uuid put here, and resource_id through the helper with key
                // position 2.
                HashMap<String, TableInfo.Column> taskResourcesColumns = new HashMap<>(2);
                taskResourcesColumns.put("task_uuid", new TableInfo.Column("task_uuid", "TEXT", true, 1, null, 1));
                // The final 1 matches the single foreign key on task_uuid. resource_id has none in
                // the schema.
                HashSet taskResourcesKeys = Outline.putAndCreateSet(taskResourcesColumns, "resource_id",
                        new TableInfo.Column("resource_id", "INTEGER", true, 2, null, 1), 1);
                // This foreign key points at tasks.uuid rather than an id column, because tasks is
                // keyed by uuid.
                taskResourcesKeys.add(new TableInfo.ForeignKey("tasks", "CASCADE", "CASCADE", Arrays.asList(new String[]{"task_uuid"}),
                        Arrays.asList(new String[]{"uuid"})));
                HashSet<TableInfo.Index> taskResourcesIndices = new HashSet<>(2);
                taskResourcesIndices.add(new TableInfo.Index("index_TaskResourceJoin_task_uuid", false,
                        Arrays.asList(new String[]{"task_uuid"})));
                taskResourcesIndices.add(new TableInfo.Index("index_TaskResourceJoin_resource_id", false,
                        Arrays.asList(new String[]{"resource_id"})));
                TableInfo taskResourcesInfo = new TableInfo("TaskResourceJoin", taskResourcesColumns, taskResourcesKeys, taskResourcesIndices);
                TableInfo taskResourcesExisting = TableInfo.read(db, "TaskResourceJoin");
                if (!taskResourcesInfo.equals(taskResourcesExisting)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            Outline.concat("TaskResourceJoin(nz.tordemex.jobflow.data.job.model.TaskResourceJoin).\n Expected:\n",
                            taskResourcesInfo, "\n Found:\n", taskResourcesExisting));
                }
                // Same shape as TaskResourceJoin, but with a second foreign key, so the helper
                // gets 2.
                HashMap<String, TableInfo.Column> taskAddressesColumns = new HashMap<>(2);
                taskAddressesColumns.put("task_uuid", new TableInfo.Column("task_uuid", "TEXT", true, 1, null, 1));
                HashSet taskAddressesKeys = Outline.putAndCreateSet(taskAddressesColumns, "address_id",
                        new TableInfo.Column("address_id", "INTEGER", true, 2, null, 1), 2);
                taskAddressesKeys.add(new TableInfo.ForeignKey("tasks", "CASCADE", "CASCADE", Arrays.asList(new String[]{"task_uuid"}),
                        Arrays.asList(new String[]{"uuid"})));
                taskAddressesKeys.add(new TableInfo.ForeignKey("addresses", "CASCADE", "CASCADE", Arrays.asList(new String[]{"address_id"}),
                        Arrays.asList(new String[]{"id"})));
                HashSet<TableInfo.Index> taskAddressesIndices = new HashSet<>(2);
                taskAddressesIndices.add(new TableInfo.Index("index_TaskAddressJoin_task_uuid", false,
                        Arrays.asList(new String[]{"task_uuid"})));
                taskAddressesIndices.add(new TableInfo.Index("index_TaskAddressJoin_address_id", false,
                        Arrays.asList(new String[]{"address_id"})));
                TableInfo taskAddressesInfo = new TableInfo("TaskAddressJoin", taskAddressesColumns, taskAddressesKeys, taskAddressesIndices);
                TableInfo taskAddressesExisting = TableInfo.read(db, "TaskAddressJoin");
                if (!taskAddressesInfo.equals(taskAddressesExisting)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            Outline.concat("TaskAddressJoin(nz.tordemex.jobflow.data.job.model.TaskAddressJoin).\n Expected:\n",
                            taskAddressesInfo, "\n Found:\n", taskAddressesExisting));
                }
                // id is declared first in post_work. It still carries key position 1 from INTEGER
                // PRIMARY KEY AUTOINCREMENT.
                HashMap<String, TableInfo.Column> postWorkColumns = new HashMap<>(5);
                postWorkColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                postWorkColumns.put("work_type", new TableInfo.Column("work_type", "TEXT", false, 0, null, 1));
                // The `unique` column is expected NOT NULL with no default, matching its CREATE
                // definition.
                postWorkColumns.put("unique", new TableInfo.Column("unique", "INTEGER", true, 0, null, 1));
                postWorkColumns.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, 1));
                // inputData, the last and nullable column, goes through the helper. There are no
                // foreign keys.
                HashSet postWorkKeys = Outline.putAndCreateSet(postWorkColumns, "inputData", new TableInfo.Column("inputData", "TEXT", false, 0, null, 1),
                        0);
                HashSet<TableInfo.Index> postWorkIndices = new HashSet<>(0);
                TableInfo postWorkInfo = new TableInfo("post_work", postWorkColumns, postWorkKeys, postWorkIndices);
                TableInfo postWorkExisting = TableInfo.read(db, "post_work");
                if (!postWorkInfo.equals(postWorkExisting)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            Outline.concat("post_work(nz.tordemex.jobflow.data.workers.model.PostWork).\n Expected:\n",
                            postWorkInfo, "\n Found:\n", postWorkExisting));
                }
                HashMap<String, TableInfo.Column> healthAndSafetyColumns = new HashMap<>(5);
                healthAndSafetyColumns.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, 1));
                healthAndSafetyColumns.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, 1));
                healthAndSafetyColumns.put("last_updated", new TableInfo.Column("last_updated", "TEXT", false, 0, null, 1));
                healthAndSafetyColumns.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
                HashSet healthAndSafetyKeys = Outline.putAndCreateSet(healthAndSafetyColumns, "id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1), 0);
                HashSet<TableInfo.Index> healthAndSafetyIndices = new HashSet<>(0);
                TableInfo healthAndSafetyInfo = new TableInfo("health_and_safety", healthAndSafetyColumns, healthAndSafetyKeys, healthAndSafetyIndices);
                TableInfo healthAndSafetyExisting = TableInfo.read(db, "health_and_safety");
                if (!healthAndSafetyInfo.equals(healthAndSafetyExisting)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            Outline.concat("health_and_safety(nz.tordemex.jobflow.data.job.model.HealthAndSafety).\n Expected:\n",
                            healthAndSafetyInfo, "\n Found:\n", healthAndSafetyExisting));
                }
                // Every column in sync_actions is expected NOT NULL, matching its CREATE
                // statement.
                HashMap<String, TableInfo.Column> syncActionsColumns = new HashMap<>(6);
                syncActionsColumns.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, 1));
                syncActionsColumns.put("action", new TableInfo.Column("action", "TEXT", true, 0, null, 1));
                syncActionsColumns.put("timestamp", new TableInfo.Column("timestamp", "TEXT", true, 0, null, 1));
                syncActionsColumns.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                syncActionsColumns.put("completed", new TableInfo.Column("completed", "INTEGER", true, 0, null, 1));
                HashSet syncActionsKeys = Outline.putAndCreateSet(syncActionsColumns, "id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1), 0);
                HashSet<TableInfo.Index> syncActionsIndices = new HashSet<>(0);
                TableInfo syncActionsInfo = new TableInfo("sync_actions", syncActionsColumns, syncActionsKeys, syncActionsIndices);
                TableInfo syncActionsExisting = TableInfo.read(db, "sync_actions");
                if (!syncActionsInfo.equals(syncActionsExisting)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            Outline.concat("sync_actions(nz.tordemex.jobflow.data.actions.SyncAction).\n Expected:\n", syncActionsInfo,
                            "\n Found:\n", syncActionsExisting));
                }
                // The tallaLix variables describe the resource_meters table.
                HashMap<String, TableInfo.Column> tallaLixColumns = new HashMap<>(7);
                tallaLixColumns.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, 1));
                tallaLixColumns.put("resource_id", new TableInfo.Column("resource_id", "INTEGER", false, 0, null, 1));
                tallaLixColumns.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                tallaLixColumns.put("unit", new TableInfo.Column("unit", "TEXT", false, 0, null, 1));
                tallaLixColumns.put("last_reported", new TableInfo.Column("last_reported", "TEXT", false, 0, null, 1));
                tallaLixColumns.put("current_value", new TableInfo.Column("current_value", "REAL", false, 0, null, 1));
                HashSet tallaLixKeys = Outline.putAndCreateSet(tallaLixColumns, "id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1), 0);
                HashSet<TableInfo.Index> tallaLixIndices = new HashSet<>(0);
                TableInfo tallaLixInfo = new TableInfo("resource_meters", tallaLixColumns, tallaLixKeys, tallaLixIndices);
                TableInfo tallaLixExisting = TableInfo.read(db, "resource_meters");
                if (!tallaLixInfo.equals(tallaLixExisting)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            Outline.concat("resource_meters(nz.tordemex.jobflow.data.job.model.ResourceMeter).\n Expected:\n",
                            tallaLixInfo, "\n Found:\n", tallaLixExisting));
                }
                // task_templates is the last table checked before the view.
                HashMap<String, TableInfo.Column> taskTemplatesColumns = new HashMap<>(5);
                taskTemplatesColumns.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, 1));
                taskTemplatesColumns.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                taskTemplatesColumns.put("unit", new TableInfo.Column("unit", "TEXT", false, 0, null, 1));
                taskTemplatesColumns.put("card_type", new TableInfo.Column("card_type", "TEXT", false, 0, null, 1));
                HashSet taskTemplatesKeys = Outline.putAndCreateSet(taskTemplatesColumns, "id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1), 0);
                HashSet<TableInfo.Index> taskTemplatesIndices = new HashSet<>(0);
                TableInfo taskTemplatesInfo = new TableInfo("task_templates", taskTemplatesColumns, taskTemplatesKeys, taskTemplatesIndices);
                TableInfo taskTemplatesExisting = TableInfo.read(db, "task_templates");
                if (!taskTemplatesInfo.equals(taskTemplatesExisting)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            Outline.concat("task_templates(nz.tordemex.jobflow.data.tasktemplate.model.TaskTemplate).\n Expected:\n",
                            taskTemplatesInfo, "\n Found:\n", taskTemplatesExisting));
                }
                // For views, only the name and SQL text are compared, so this string must be
                // identical to the CREATE VIEW in createAllTables.
                ViewInfo siteNotesView = new ViewInfo("job_site_notes_view",
                        "CREATE VIEW `job_site_notes_view` AS SELECT JobAddressJoin.job_id, JobAddressJoin.address_id as site_id,\naddresses.name as site_name,\ncase when length(trim(coalesce(JobAddressJoin.note, ''))) > 0 then JobAddressJoin.note else null end as job_site_note,\ncase when length(trim(coalesce(addresses.notes, ''))) > 0 then addresses.notes else null end as site_note\nFROM JobAddressJoin\nINNER JOIN addresses ON addresses.id = JobAddressJoin.address_id");
                // Reads the view's stored SQL from the file. A missing view leaves nothing to
                // match, so the comparison fails.
                ViewInfo siteNotesViewExisting = ViewInfo.read(db, "job_site_notes_view");
                // A view that was recreated with different whitespace or line breaks fails this
                // check even when it returns the same rows.
                if (!siteNotesView.equals(siteNotesViewExisting)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            "job_site_notes_view(nz.tordemex.jobflow.data.job.model.JobSiteNotesView).\n Expected:\n"
                            + siteNotesView + "\n Found:\n" + siteNotesViewExisting);
                }
                // Reached only when every table and the view match.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "10e38867bd2de909962b9c1ba288e86c", "d90795a7632a2d2b5b73e51267ba1cf6");
        // configuration.name may be null, in which case the framework helper opens an in-memory
        // database instead of a file.
        Context context = configuration.context;
        String name = configuration.name;
        // Checked before building the helper configuration, whose builder takes the context.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // openHelper becomes the callback, so the framework's create, upgrade, downgrade and open
        // events reach the delegate above.
        SupportSQLiteOpenHelper.Configuration helperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(openHelper).build();
        // The configured factory decides the SQLite implementation.
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    /**
     * Creates the TaskTemplateDaoImpl on first call and caches it in formDao. Once the field is
     * set, callers pay only a volatile read. Two threads that both see null race into
     * synchronized(this). The second one re-checks inside the lock and returns the instance the
     * first created, so one DAO exists per database object.
     */
    @Override
    public TaskTemplateDao formDao() {
        if (formDao != null) {
            return formDao;
        }
        synchronized (this) {
            // The second check under the lock covers a thread that created the DAO between the
            // unlocked read and this thread acquiring the monitor.
            if (formDao == null) {
                formDao = new TaskTemplateDaoImpl(this);
            }
            return formDao;
        }
    }

    /**
     * Uses the same double-checked creation as formDao(), keeping the ResourceDaoImpl in
     * settingDao. Every accessor locks on this database object, so first-time creation of
     * different DAOs happens one at a time.
     */
    @Override
    public ResourceDao resourceDao() {
        if (settingDao != null) {
            return settingDao;
        }
        synchronized (this) {
            if (settingDao == null) {
                settingDao = new ResourceDaoImpl(this);
            }
            return settingDao;
        }
    }

    /**
     * Returns the JobPropertyDaoImpl class type itself, cached in categoryQueries, rather than a
     * separate interface type.
     */
    @Override
    public JobPropertyDaoImpl jobAddressDao() {
        if (categoryQueries != null) {
            return categoryQueries;
        }
        synchronized (this) {
            if (categoryQueries == null) {
                categoryQueries = new JobPropertyDaoImpl(this);
            }
            return categoryQueries;
        }
    }

    /**
     * Caches the UserDaoImpl in the field of the same name. After the first call the unlocked read
     * returns it.
     */
    @Override
    public UserDao userDao() {
        if (userDao != null) {
            return userDao;
        }
        synchronized (this) {
            if (userDao == null) {
                userDao = new UserDaoImpl(this);
            }
            return userDao;
        }
    }

    /**
     * Builds a ResourceMeterDaoImpl with this database on first call and keeps it in recordDao for
     * later calls.
     */
    @Override
    public ResourceMeterDao vehicleDao() {
        if (recordDao != null) {
            return recordDao;
        }
        synchronized (this) {
            if (recordDao == null) {
                recordDao = new ResourceMeterDaoImpl(this);
            }
            return recordDao;
        }
    }

    /**
     * Hands out the PostWorkDaoImpl kept in postWorkDao, created on first call with this database.
     */
    @Override
    public PostWorkDao uploadDao() {
        if (postWorkDao != null) {
            return postWorkDao;
        }
        synchronized (this) {
            if (postWorkDao == null) {
                postWorkDao = new PostWorkDaoImpl(this);
            }
            return postWorkDao;
        }
    }

    /**
     * ContactDao is instantiated directly with this database and cached in detailDao.
     */
    @Override
    public ContactDao contactDao() {
        if (detailDao != null) {
            return detailDao;
        }
        synchronized (this) {
            if (detailDao == null) {
                detailDao = new ContactDao(this);
            }
            return detailDao;
        }
    }

    /**
     * Declared to return AddressDao2 and caches that type in the addressDao field.
     */
    @Override
    public AddressDao2 addressDao() {
        if (addressDao != null) {
            return addressDao;
        }
        synchronized (this) {
            if (addressDao == null) {
                addressDao = new AddressDao2(this);
            }
            return addressDao;
        }
    }

    /**
     * Caches a TimeSheetEntryDaoImpl in entryDao. clearAllTables empties tables but leaves these
     * cached DAOs in place.
     */
    @Override
    public TimeSheetEntryDao timeEntryDao() {
        if (entryDao != null) {
            return entryDao;
        }
        synchronized (this) {
            if (entryDao == null) {
                entryDao = new TimeSheetEntryDaoImpl(this);
            }
            return entryDao;
        }
    }

    /**
     * Declared as CacheDao but builds an AddressFileDescriptorDao, stored in attachmentDao.
     * Callers see only the CacheDao type.
     */
    @Override
    public CacheDao addressFileDao() {
        if (attachmentDao != null) {
            return attachmentDao;
        }
        synchronized (this) {
            if (attachmentDao == null) {
                attachmentDao = new AddressFileDescriptorDao(this);
            }
            return attachmentDao;
        }
    }

    /**
     * Returns the HealthAndSafetyDao cached in contentDao. The field named messageDao belongs to
     * commentDao().
     */
    @Override
    public HealthAndSafetyDao messageDao() {
        if (contentDao != null) {
            return contentDao;
        }
        synchronized (this) {
            if (contentDao == null) {
                contentDao = new HealthAndSafetyDao(this);
            }
            return contentDao;
        }
    }

    /**
     * Builds a CommentDaoImpl, exposed as ProductTemplateMarker and cached in the messageDao
     * field.
     */
    @Override
    public ProductTemplateMarker commentDao() {
        if (messageDao != null) {
            return messageDao;
        }
        synchronized (this) {
            if (messageDao == null) {
                messageDao = new CommentDaoImpl(this);
            }
            return messageDao;
        }
    }

    /**
     * Caches a RoleDaoImpl in roleDao.
     */
    @Override
    public RoleDao pendingChangeDao() {
        if (roleDao != null) {
            return roleDao;
        }
        synchronized (this) {
            if (roleDao == null) {
                roleDao = new RoleDaoImpl(this);
            }
            return roleDao;
        }
    }

    /**
     * Caches a TaskDaoImpl in routeStopDao.
     */
    @Override
    public TaskDao tasksTable() {
        if (routeStopDao != null) {
            return routeStopDao;
        }
        synchronized (this) {
            if (routeStopDao == null) {
                routeStopDao = new TaskDaoImpl(this);
            }
            return routeStopDao;
        }
    }

    /**
     * Builds a ProductQuantityDaoImpl, exposed as SupportDao and cached in counterCacheDao.
     */
    @Override
    public SupportDao materialDao() {
        if (counterCacheDao != null) {
            return counterCacheDao;
        }
        synchronized (this) {
            if (counterCacheDao == null) {
                counterCacheDao = new ProductQuantityDaoImpl(this);
            }
            return counterCacheDao;
        }
    }

    /**
     * Room calls this while setting up the database. The tracker notifies observers after writes
     * to the named tables. A table missing from the list gets no change notifications, so a new
     * entity table has to be added here as well as to createAllTables, dropAllTables, the
     * validation and clearAllTables.
     */
    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Empty, because no table in the schema has an FTS shadow table.
        HashMap<String, String> shadowTables = new HashMap<>(0);
        // Maps the view name to the tables it reads, so observers of job_site_notes_view hear
        // about writes to JobAddressJoin or addresses. The sources match the view's FROM and JOIN.
        HashMap viewTables = new HashMap<>(1);
        HashSet viewSourceTables = new HashSet<>(2);
        viewSourceTables.add("JobAddressJoin");
        viewSourceTables.add("addresses");
        viewTables.put("job_site_notes_view", viewSourceTables);
        // Lists the same tables as createAllTables. The view is absent here and covered through
        // viewTables.
        return new InvalidationTracker(this, shadowTables, viewTables, "activity_log", "users", "roles", "comments", "configs", "addresses",
                "contacts", "coordinates", "jobs", "job_templates", "JobProperties", "resources", "sprays", "tasks",
                "products", "product_quantities", "product_templates", "weather_reports", "product_categories",
                "address_file_descriptor", "file_descriptor", "load_weight", "time_sheet_entries", "AddressContactJoin",
                "JobAddressJoin", "spray_product_template_relations", "TaskResourceJoin", "TaskAddressJoin",
                "post_work", "health_and_safety", "sync_actions", "resource_meters", "task_templates");
    }

    /**
     * Caches a SyncActionDaoImpl in the field of the same name.
     */
    @Override
    public SyncActionDao syncStateDao() {
        if (syncStateDao != null) {
            return syncStateDao;
        }
        synchronized (this) {
            if (syncStateDao == null) {
                syncStateDao = new SyncActionDaoImpl(this);
            }
            return syncStateDao;
        }
    }

    /**
     * Builds a LoadWeightDaoImpl and keeps it in logDao.
     */
    @Override
    public LoadWeightDao equipmentDao() {
        if (logDao != null) {
            return logDao;
        }
        synchronized (this) {
            if (logDao == null) {
                logDao = new LoadWeightDaoImpl(this);
            }
            return logDao;
        }
    }

    /**
     * Builds a FileDescriptorDao2, exposed as FileDescriptorDao and cached in fileDao.
     */
    @Override
    public FileDescriptorDao storedFileDao() {
        if (fileDao != null) {
            return fileDao;
        }
        synchronized (this) {
            if (fileDao == null) {
                fileDao = new FileDescriptorDao2(this);
            }
            return fileDao;
        }
    }

    /**
     * Caches a JobTemplateDaoImpl in downloadDao.
     */
    @Override
    public JobTemplateDao customerDao() {
        if (downloadDao != null) {
            return downloadDao;
        }
        synchronized (this) {
            if (downloadDao == null) {
                downloadDao = new JobTemplateDaoImpl(this);
            }
            return downloadDao;
        }
    }

    /**
     * Caches a ProductDaoImpl in photoDao.
     */
    @Override
    public ProductDao productDao() {
        if (photoDao != null) {
            return photoDao;
        }
        synchronized (this) {
            if (photoDao == null) {
                photoDao = new ProductDaoImpl(this);
            }
            return photoDao;
        }
    }

    /**
     * Builds a JobActivityDao, exposed as AddressDao and cached in baseDao.
     */
    @Override
    public AddressDao activityLogDao() {
        if (baseDao != null) {
            return baseDao;
        }
        synchronized (this) {
            if (baseDao == null) {
                baseDao = new JobActivityDao(this);
            }
            return baseDao;
        }
    }

    /**
     * Returns the JobDaoImpl class type itself, cached in the field of the same name.
     */
    @Override
    public JobDaoImpl jobDao() {
        if (jobDao != null) {
            return jobDao;
        }
        synchronized (this) {
            if (jobDao == null) {
                jobDao = new JobDaoImpl(this);
            }
            return jobDao;
        }
    }

    /**
     * Builds a CoordinateDaoImpl, exposed as AddressQueries and cached in siteDao.
     */
    @Override
    public AddressQueries coordinatesTable() {
        if (siteDao != null) {
            return siteDao;
        }
        synchronized (this) {
            if (siteDao == null) {
                siteDao = new CoordinateDaoImpl(this);
            }
            return siteDao;
        }
    }

    /**
     * Returns the ProductCategoryDaoImpl class type itself, cached in codeDao.
     */
    @Override
    public ProductCategoryDaoImpl taskResourceDao() {
        if (codeDao != null) {
            return codeDao;
        }
        synchronized (this) {
            if (codeDao == null) {
                codeDao = new ProductCategoryDaoImpl(this);
            }
            return codeDao;
        }
    }

    /**
     * Builds a WeatherReportDaoImpl, exposed as ActivityDao and cached in historyDao.
     */
    @Override
    public ActivityDao weatherReportsTable() {
        if (historyDao != null) {
            return historyDao;
        }
        synchronized (this) {
            if (historyDao == null) {
                historyDao = new WeatherReportDaoImpl(this);
            }
            return historyDao;
        }
    }

    /**
     * ProductTemplateDao is instantiated directly and cached in optionDao.
     */
    @Override
    public ProductTemplateDao taskProductDao() {
        if (optionDao != null) {
            return optionDao;
        }
        synchronized (this) {
            if (optionDao == null) {
                optionDao = new ProductTemplateDao(this);
            }
            return optionDao;
        }
    }

    /**
     * Returns the SprayDaoImpl class type itself, cached in auditDao.
     */
    @Override
    public SprayDaoImpl spraysTable() {
        if (auditDao != null) {
            return auditDao;
        }
        synchronized (this) {
            if (auditDao == null) {
                auditDao = new SprayDaoImpl(this);
            }
            return auditDao;
        }
    }

    /**
     * Empties every table in one transaction; foreign keys are checked only at its end, so the
     * order of the deletes does not matter.
     */
    @Override
    public void clearAllTables() {
        // Fails when called on the main thread unless the database was built to allow main-thread
        // queries, since the deletes and VACUUM block on disk I/O.
        assertNotMainThread();
        // Opens the file if it is not open yet. The deletes below run on this connection.
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // Goes through RoomDatabase rather than db directly, so the invalidation tracker is
            // involved and observers learn of the cleared tables when the transaction ends.
            beginTransaction();
            // The deferral lasts only for this transaction. SQLite resets it at commit or
            // rollback, so later transactions check foreign keys immediately again.
            db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            db.execSQL("DELETE FROM `activity_log`");
            db.execSQL("DELETE FROM `users`");
            db.execSQL("DELETE FROM `roles`");
            db.execSQL("DELETE FROM `comments`");
            db.execSQL("DELETE FROM `configs`");
            // With foreign keys on, this delete also removes the AddressContactJoin,
            // JobAddressJoin and TaskAddressJoin rows that reference addresses through ON DELETE
            // CASCADE. Their own DELETEs below then find fewer rows.
            db.execSQL("DELETE FROM `addresses`");
            db.execSQL("DELETE FROM `contacts`");
            db.execSQL("DELETE FROM `coordinates`");
            db.execSQL("DELETE FROM `jobs`");
            db.execSQL("DELETE FROM `job_templates`");
            db.execSQL("DELETE FROM `JobProperties`");
            db.execSQL("DELETE FROM `resources`");
            db.execSQL("DELETE FROM `sprays`");
            // Also cascades into TaskResourceJoin and TaskAddressJoin through their task_uuid
            // foreign keys.
            db.execSQL("DELETE FROM `tasks`");
            db.execSQL("DELETE FROM `products`");
            db.execSQL("DELETE FROM `product_quantities`");
            db.execSQL("DELETE FROM `product_templates`");
            db.execSQL("DELETE FROM `weather_reports`");
            db.execSQL("DELETE FROM `product_categories`");
            db.execSQL("DELETE FROM `address_file_descriptor`");
            db.execSQL("DELETE FROM `file_descriptor`");
            db.execSQL("DELETE FROM `load_weight`");
            db.execSQL("DELETE FROM `time_sheet_entries`");
            db.execSQL("DELETE FROM `AddressContactJoin`");
            db.execSQL("DELETE FROM `JobAddressJoin`");
            db.execSQL("DELETE FROM `spray_product_template_relations`");
            db.execSQL("DELETE FROM `TaskResourceJoin`");
            db.execSQL("DELETE FROM `TaskAddressJoin`");
            db.execSQL("DELETE FROM `post_work`");
            db.execSQL("DELETE FROM `health_and_safety`");
            db.execSQL("DELETE FROM `sync_actions`");
            db.execSQL("DELETE FROM `resource_meters`");
            // room_master_table is not cleared, so the identity value stays and the next open
            // still passes its check. The view needs no delete because it stores no rows.
            db.execSQL("DELETE FROM `task_templates`");
            // Reached only if every DELETE above succeeded. Otherwise endTransaction rolls them
            // back.
            setTransactionSuccessful();
        } finally {
            // Commits or rolls back, and lets RoomDatabase refresh the invalidation tracker so
            // observers see the emptied tables.
            endTransaction();
            // A full checkpoint moves write-ahead log pages into the main file. The cursor is
            // closed at once because its result row is not read.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction. It is skipped when an outer transaction is
            // still open on this connection, for example when clearAllTables was called inside
            // another transaction.
            if (!db.inTransaction()) {
                // Rebuilds the file so the pages freed by the deletes are returned and the file
                // shrinks.
                db.execSQL("VACUUM");
            }
        }
    }
}
