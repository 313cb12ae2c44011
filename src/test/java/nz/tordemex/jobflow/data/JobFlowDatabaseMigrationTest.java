/*
 * Builds a version-1 database by hand with raw SQLite, then opens it through the app's factory so
 * that Room runs its migrations up to version 12 and checks the result. The asserts read back rows
 * seeded at version 1 to show that the migrations convert values along the way: a planned start
 * with an offset becomes UTC, and links held as numeric ids gain the uuid of the row they point
 * at. The seed rows and the queries rely on the same ids and names, so changing one side means
 * changing the other.
 */
package nz.tordemex.jobflow.data;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

import app.database.migration.DatabaseFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A database left at schema 1 opens through the app's factory, runs the app's migrations 1 to 12
 * and passes Room's check of schema 12, with its rows carried over.
 */
@RunWith(RobolectricTestRunner.class)
public class JobFlowDatabaseMigrationTest {
    // Schema 1: schema 12 as the migrations take it back, step by step.
    private static final String[] VERSION_1 = {
        "CREATE TABLE `activity_log` (`uuid` TEXT, `state` TEXT, `created_at` TEXT, `job_id` INTEGER, `task_id` INTEGER, `resource_id` INTEGER, `notes` TEXT, `reason` TEXT, `manual` INTEGER, `locally_created` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
        "CREATE TABLE `users` (`archived` TEXT, `country` TEXT, `is_locked` INTEGER, `is_suspended` INTEGER, `last_logged_in` TEXT, `name` TEXT, `password_hash_last_set` TEXT, `subscriber_uuid` TEXT, `username` TEXT, `uuid` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
        "CREATE TABLE `roles` (`description` TEXT, `label` TEXT, `name` TEXT, `user_id` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
        "CREATE TABLE `comments` (`uuid` TEXT, `author` TEXT, `author_id` INTEGER, `job_id` INTEGER, `task_id` INTEGER, `comment` TEXT, `created_at` TEXT, `locally_created` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
        "CREATE TABLE `configs` (`api_access_enabled` INTEGER, `invoicer_type` TEXT, `invoicing_enabled` INTEGER, `is_xero_customer` INTEGER, `use_gl_code_overrides` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
        "CREATE TABLE `addresses` (`uuid` TEXT, `archived` TEXT, `name` TEXT, `address1` TEXT, `address2` TEXT, `suburb` TEXT, `city` TEXT, `region` TEXT, `country` TEXT, `post_code` TEXT, `tanker_number` TEXT, `notes` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
        "CREATE TABLE `contacts` (`email` TEXT, `mobile` TEXT, `name` TEXT, `phone` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
        "CREATE TABLE `coordinates` (`address_id` INTEGER NOT NULL, `caption` TEXT, `latitude` TEXT, `longitude` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
        "CREATE TABLE `AddressContactJoin` (`address_id` INTEGER NOT NULL, `contact_id` INTEGER NOT NULL, `primary` INTEGER NOT NULL, PRIMARY KEY(`address_id`, `contact_id`), FOREIGN KEY(`address_id`) REFERENCES `addresses`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`contact_id`) REFERENCES `contacts`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
        "CREATE INDEX `index_AddressContactJoin_address_id` ON `AddressContactJoin` (`address_id`)",
        "CREATE INDEX `index_AddressContactJoin_contact_id` ON `AddressContactJoin` (`contact_id`)",
        "CREATE TABLE `jobs` (`uuid` TEXT, `archived` TEXT, `code` TEXT, `name` TEXT, `size` REAL, `size_unit` TEXT, `notes` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
        "CREATE TABLE `JobAddressJoin` (`job_id` INTEGER NOT NULL, `address_id` INTEGER NOT NULL, `site_type` TEXT, `rank` INTEGER, `note` TEXT, `address_string` TEXT, PRIMARY KEY(`job_id`, `address_id`), FOREIGN KEY(`job_id`) REFERENCES `jobs`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`address_id`) REFERENCES `addresses`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
        "CREATE INDEX `index_JobAddressJoin_address_id` ON `JobAddressJoin` (`address_id`)",
        "CREATE INDEX `index_JobAddressJoin_job_id` ON `JobAddressJoin` (`job_id`)",
        "CREATE TABLE `JobProperties` (`name` TEXT, `type` TEXT, `value` TEXT, `job_id` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
        "CREATE TABLE `file_descriptor` (`job_id` INTEGER, `task_id` INTEGER, `include_with_invoice` TEXT, `include_on_mobile` INTEGER, `id` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `file_id` INTEGER, `file_uuid` TEXT NOT NULL, `file_name` TEXT, `local_file` TEXT, `description` TEXT, `content_type` TEXT, `size` INTEGER, PRIMARY KEY(`uuid`))",
        "CREATE TABLE `job_templates` (`card_type` TEXT, `name` TEXT, `charge_out_unit` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
        "CREATE TABLE `load_weight` (`docket_number` TEXT, `notes` TEXT, `quantity` REAL, `task_id` INTEGER, `unit` TEXT, `uuid` TEXT, `created_at` TEXT, `locally_created` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
        "CREATE TABLE `post_work` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `work_type` TEXT, `unique` INTEGER NOT NULL, `created_at` TEXT, `inputData` TEXT)",
        "CREATE TABLE `product_categories` (`name` TEXT, `product_id` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
        "CREATE TABLE `product_quantities` (`uuid` TEXT NOT NULL, `job_id` INTEGER, `task_id` INTEGER, `recorded` TEXT, `template_id` INTEGER, `quantity` REAL, `transaction_type` TEXT NOT NULL, `from_recommendation` INTEGER NOT NULL, PRIMARY KEY(`uuid`))",
        "CREATE INDEX `index_product_quantities_task_id_template_id_transaction_type` ON `product_quantities` (`task_id`, `template_id`, `transaction_type`)",
        "CREATE TABLE `product_templates` (`name` TEXT, `product_category_id` INTEGER, `product_category_name` TEXT, `type` TEXT, `unit` TEXT, `uuid` TEXT, `archived` TEXT, `version` INTEGER, `item_code` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
        "CREATE TABLE `products` (`job_id` INTEGER, `task_id` INTEGER, `template_id` INTEGER, `transaction_type` TEXT, `estimatedQuantity` REAL, `quantity_used` REAL, `locally_created` INTEGER NOT NULL, `original_id` INTEGER, `name` TEXT, `product_category_id` INTEGER, `product_category_name` TEXT, `type` TEXT, `unit` TEXT, `uuid` TEXT, `archived` TEXT, `version` INTEGER, `item_code` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
        "CREATE TABLE `resources` (`uuid` TEXT, `name` TEXT, `description` TEXT, `type` TEXT, `sub_type` TEXT, `archived` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
        "CREATE TABLE `spray_product_template_relations` (`name` TEXT, `product_template_id` INTEGER, `rate` REAL, `supplied_by_customer` INTEGER, `unit` TEXT, `spray_id` INTEGER, `locally_created` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
        "CREATE TABLE `sprays` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `taskId` INTEGER, `paddocks` TEXT, `comment` TEXT, `total_hectares` REAL, `total_water` REAL, `water_litres_per_hectare` REAL, `withholding_period` REAL, `uuid` TEXT NOT NULL, `locally_created` INTEGER NOT NULL, `is_temporary` INTEGER NOT NULL)",
        "CREATE TABLE `tasks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `archived` TEXT, `job_id` INTEGER, `task_order` INTEGER, `planned_start` TEXT, `task_complete` TEXT, `estimated_time` REAL, `estimated_quantity` REAL, `unit` TEXT, `name` TEXT, `card_type` TEXT, `notes` TEXT)",
        "CREATE TABLE `TaskResourceJoin` (`task_id` INTEGER NOT NULL, `resource_id` INTEGER NOT NULL, PRIMARY KEY(`task_id`, `resource_id`), FOREIGN KEY(`task_id`) REFERENCES `tasks`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`resource_id`) REFERENCES `resources`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
        "CREATE INDEX `index_TaskResourceJoin_task_id` ON `TaskResourceJoin` (`task_id`)",
        "CREATE INDEX `index_TaskResourceJoin_resource_id` ON `TaskResourceJoin` (`resource_id`)",
        "CREATE TABLE `time_sheet_entries` (`break_minutes` INTEGER, `override` INTEGER, `override_reason` TEXT, `status` TEXT, `confirmed` TEXT, `created` TEXT, `stop` TEXT, `start` TEXT, `uuid` TEXT, `type` TEXT, `notes` TEXT, `message` TEXT, `user_id` INTEGER, `locally_created` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
        "CREATE TABLE `weather_reports` (`humidity` TEXT, `notes` TEXT, `reported` TEXT, `task_id` INTEGER, `temperature` TEXT, `uuid` TEXT, `wind_speed` TEXT, `wind_direction` TEXT, `locally_created` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
        "INSERT INTO resources (name, id) VALUES ('Tractor', 3)",
        "INSERT INTO tasks (id, uuid, name, planned_start) VALUES (7, '00000000-0000-0000-0000-000000000007', 'Spraying', '2024-05-01T09:30:00+12:00')",
        "INSERT INTO TaskResourceJoin (task_id, resource_id) VALUES (7, 3)",
        "INSERT INTO activity_log (uuid, state, task_id, locally_created) VALUES ('log-1', 'START', 7, 0)",
        "INSERT INTO sprays (id, taskId, uuid, locally_created, is_temporary) VALUES (5, 7, '00000000-0000-0000-0000-000000000005', 0, 0)",
        "INSERT INTO spray_product_template_relations (name, spray_id, locally_created) VALUES ('Glyphosate', 5, 0)",
    };

    @Test
    public void version1MigratesTo12() {
        Context context = RuntimeEnvironment.getApplication();
        // The file name JobFlowDb must be the one the factory opens; otherwise Room would create
        // an empty database at the latest version, and the row checks would find nothing.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("JobFlowDb"), null);
        // Statements run in array order, so each table exists before its INSERTs, and tasks and
        // resources are seeded before the join row that names them.
        for (String sql : VERSION_1) {
            old.execSQL(sql);
        }
        // setVersion writes SQLite's user_version, which Room reads on open to choose the
        // migration path starting at 1; without it the file would report version 0, which no
        // migration from 1 covers.
        old.setVersion(1);
        // Closing releases this connection and its writes before Room opens the same file with its
        // own.
        old.close();

        // The factory's result is cast to JobFlowDatabase; building a Room database does not open
        // the file, so no migration has run yet at this point.
        JobFlowDatabase database = (JobFlowDatabase) DatabaseFactory.INSTANCE.invoke(context);
        // getWritableDatabase opens the file, runs each migration from 1 through 12 in turn and
        // then Room's schema check; a missing step or a table that differs from the entities
        // throws here.
        SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();

        // Confirms that the file now records the target version.
        assertEquals(12, db.getVersion());
        // The seeded planned_start is 09:30 at offset +12:00; subtracting the offset gives 21:30
        // UTC on the previous day, stored as an ISO string ending in Z.
        assertEquals("2024-04-30T21:30:00Z", single(db, "SELECT planned_start FROM tasks WHERE id = 7"));
        // The join row seeded as task 7 with resource 3 now carries a task_uuid column holding the
        // uuid of the tasks row whose id was 7.
        assertEquals("00000000-0000-0000-0000-000000000007", single(db, "SELECT task_uuid FROM TaskResourceJoin WHERE resource_id = 3"));
        // The activity log's task_id of 7 resolves to that same task uuid.
        assertEquals("00000000-0000-0000-0000-000000000007", single(db, "SELECT task_uuid FROM activity_log WHERE uuid = 'log-1'"));
        // The relation pointed at spray 5 through spray_id; it now holds spray 5's uuid, a lookup
        // through the sprays table rather than tasks.
        assertEquals("00000000-0000-0000-0000-000000000005", single(db, "SELECT spray_uuid FROM spray_product_template_relations WHERE name = 'Glyphosate'"));
        // Closing releases the connection Room opened for this file.
        database.close();
    }

    /**
     * Returns the first column of the first row as a string; with no rows, moveToFirst returns
     * false and getString throws, so a missing row fails the test instead of yielding null.
     */
    private static String single(SupportSQLiteDatabase db, String sql) {
        // try-with-resources closes the cursor even when getString throws.
        try (Cursor cursor = db.query(sql)) {
            cursor.moveToFirst();
            return cursor.getString(0);
        }
    }
}
