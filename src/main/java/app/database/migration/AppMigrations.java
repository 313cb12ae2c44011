/*
 * Holds the schema steps that carry the local SQLite database from version 1 up to 12. Each step
 * is a Room Migration whose migrate body runs raw SQL against the open database. Room picks and
 * chains the steps by their start and end versions, so ALL_MIGRATIONS needs one step for each
 * consecutive pair; the 9→10 and 10→11 steps live in their own classes and are pulled into the
 * same array. Several steps rebuild a table by creating a new copy, copying the rows, dropping the
 * old table and renaming the copy, because SQLite's ALTER TABLE cannot change a primary key in
 * place.
 */
package app.database.migration;

import android.database.Cursor;

import org.threeten.bp.jdk8.Jdk8Methods;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AppMigrations {
    /**
     * Adds an empty health_and_safety table; IF NOT EXISTS lets the step run without failing where
     * the table already exists.
     */
    public static final androidx.room.migration.Migration migration1To2 = new androidx.room.migration.Migration(1, 2) {
        @Override // e.u.s.a
        public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
            // Throws before any SQL runs if Room passes a null database; every migrate body below
            // starts the same way.
            Intrinsics.checkNotNullParameter(database, "database");
            database.execSQL("\n            CREATE TABLE IF NOT EXISTS `health_and_safety` (\n                `user_id` INTEGER NOT NULL, \n                `author` TEXT, \n                `last_updated` TEXT, \n                `content` TEXT, \n                `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL\n            )\n        ");
        }
    };
    public static final androidx.room.migration.Migration migration2To3 = new androidx.room.migration.Migration(2, 3) {
        @Override // e.u.s.a
        public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");
            // Adds a nullable resource_id column to users; the concatenated backtick characters
            // quote the column name, and existing rows get NULL because no default is given.
            database.execSQL("\n             ALTER TABLE `users`\n                ADD COLUMN" + ((Object) '`') + "resource_id" + ((Object) '`') + " INTEGER\n        ");
        }
    };
    public static final androidx.room.migration.Migration migration3To4 = new androidx.room.migration.Migration(3, 4) {
        @Override // e.u.s.a
        public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");
            // Each uuid index is UNIQUE, so creating it fails, and the whole step with it, if a
            // table already holds two rows with the same non-null uuid.
            database.execSQL("\n            CREATE UNIQUE INDEX IF NOT EXISTS index_product_quantities_uuid on product_quantities (uuid)\n        ");
            database.execSQL("\n            CREATE UNIQUE INDEX IF NOT EXISTS idx_activity_log_uuid on activity_log (uuid)\n        ");
            database.execSQL("\n            CREATE UNIQUE INDEX IF NOT EXISTS idx_time_sheet_entries_uuid on time_sheet_entries (uuid)\n        ");
            database.execSQL("\n            CREATE UNIQUE INDEX IF NOT EXISTS idx_load_weight_uuid on load_weight (uuid)\n        ");
            database.execSQL("\n            CREATE UNIQUE INDEX IF NOT EXISTS idx_comments_uuid on comments (uuid)\n        ");
            database.execSQL("\n            CREATE UNIQUE INDEX IF NOT EXISTS idx_weather_reports_uuid on weather_reports (uuid)\n        ");
            database.execSQL("\n                CREATE TABLE IF NOT EXISTS sync_actions (\n                    `uuid` TEXT NOT NULL, \n                    `action` TEXT NOT NULL, \n                    `timestamp` TEXT NOT NULL, \n                    `type` TEXT NOT NULL, \n                    `completed` INTEGER NOT NULL, \n                    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)\n                ");
            // Rebuilds spray_product_template_relations so it refers to a spray by spray_uuid
            // instead of spray_id; the old table is still read by the copy below, so it is dropped
            // only afterwards.
            database.execSQL("\n                CREATE TABLE IF NOT EXISTS new_spray_product_template_relations (\n                     `name` TEXT,\n                     `product_template_id` INTEGER,\n                     `rate` REAL,\n                     `supplied_by_customer` INTEGER,\n                     `unit` TEXT,\n                     `spray_uuid` TEXT,\n                     `locally_created` INTEGER NOT NULL,\n                     `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)\n                ");
            // The correlated subquery looks up each row's spray by id and copies its uuid; a row
            // whose spray_id matches no spray gets a NULL spray_uuid. Copying id keeps the
            // existing row ids.
            database.execSQL("\n                INSERT INTO new_spray_product_template_relations (\n                     name,\n                     product_template_id,\n                     rate,\n                     supplied_by_customer,\n                     unit,\n                     spray_uuid,\n                     locally_created,\n                     id\n                     )\n                SELECT \n                     name,\n                     product_template_id,\n                     rate,\n                     supplied_by_customer,\n                     unit,\n                    (SELECT uuid FROM sprays \n                    WHERE sprays.id = spray_product_template_relations.spray_id),\n                     locally_created,\n                     id\n                     FROM spray_product_template_relations\n        ");
            database.execSQL("DROP TABLE spray_product_template_relations");
            database.execSQL("ALTER TABLE new_spray_product_template_relations RENAME TO spray_product_template_relations");
            // The new sprays table makes uuid the primary key and keeps id as a plain NOT NULL
            // column.
            database.execSQL("\n                CREATE TABLE IF NOT EXISTS `new_sprays` (\n                    `id` INTEGER NOT NULL, \n                    `taskId` INTEGER, \n                    `paddocks` TEXT, \n                    `comment` TEXT, \n                    `total_hectares` REAL, \n                    `total_water` REAL, \n                    `water_litres_per_hectare` REAL, \n                    `withholding_period` REAL, \n                    `uuid` TEXT NOT NULL, \n                    `locally_created` INTEGER NOT NULL, \n                    `is_temporary` INTEGER NOT NULL, PRIMARY KEY(`uuid`))\n        ");
            // This copy fails if any spray has a NULL uuid or two sprays share one, because uuid
            // is now NOT NULL and the key.
            database.execSQL("\n                INSERT INTO `new_sprays` (\n                    id, taskId, paddocks, comment, total_hectares, total_water,\n                    water_litres_per_hectare, withholding_period, uuid, locally_created,\n                    is_temporary\n                 ) SELECT \n                    id, taskId, paddocks, comment, total_hectares, total_water,\n                    water_litres_per_hectare, withholding_period, uuid, locally_created,\n                    is_temporary\n                    FROM " + ((Object) '`') + "sprays" + ((Object) '`') + "\n        ");
            database.execSQL("DROP TABLE sprays");
            // The copy takes back the old name, which the 9→10 step alters again.
            database.execSQL("ALTER TABLE new_sprays RENAME TO sprays");
        }
    };
    public static final androidx.room.migration.Migration migration4To5 = new androidx.room.migration.Migration(4, 5) {
        @Override // e.u.s.a
        public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");
            // Existing jobs get NULL in the new customer_name column.
            database.execSQL("\n             ALTER TABLE `jobs`\n                ADD COLUMN `customer_name` TEXT\n        ");
        }
    };
    public static final androidx.room.migration.Migration migration5To6 = new androidx.room.migration.Migration(5, 6) {
        @Override // e.u.s.a
        public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");
            // The table is keyed by uuid; file_uuid is also required, while the address and file
            // ids may be NULL.
            database.execSQL("\n        CREATE TABLE IF NOT EXISTS `address_file_descriptor` (`address_id` INTEGER,\n             `id` INTEGER NOT NULL,\n             `uuid` TEXT NOT NULL,\n             `file_id` INTEGER,\n             `file_uuid` TEXT NOT NULL,\n             `file_name` TEXT,\n             `local_file` TEXT,\n             `description` TEXT,\n             `content_type` TEXT,\n             `size` INTEGER,\n             PRIMARY KEY(`uuid`))\n        ");
            // The view pairs each JobAddressJoin row with its address and turns blank notes into
            // NULL. A note of three spaces trims to an empty string of length 0, so job_site_note
            // is NULL. A NULL note is coalesced to an empty string first, with the same result.
            // The INNER JOIN leaves out join rows whose address_id has no address.
            database.execSQL("CREATE VIEW `job_site_notes_view` AS SELECT JobAddressJoin.job_id, JobAddressJoin.address_id as site_id,\naddresses.name as site_name,\ncase when length(trim(coalesce(JobAddressJoin.note, ''))) > 0 then JobAddressJoin.note else null end as job_site_note,\ncase when length(trim(coalesce(addresses.notes, ''))) > 0 then addresses.notes else null end as site_note\nFROM JobAddressJoin\nINNER JOIN addresses ON addresses.id = JobAddressJoin.address_id");
        }
    };
    public static final androidx.room.migration.Migration migration6To7 = new androidx.room.migration.Migration(6, 7) {
        @Override // e.u.s.a
        public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");
            // IF EXISTS keeps the step from failing where this index was never created.
            database.execSQL("\n            DROP INDEX IF EXISTS index_product_quantities_task_id_template_id_transaction_type\n        ");
            database.execSQL("\n            ALTER TABLE product_quantities add column archived TEXT default null\n        ");
            // SQLite only lets a NOT NULL column be added with a non-null default, so every
            // existing row gets is_spray_quantity = 0.
            database.execSQL("\n            ALTER TABLE product_quantities add column is_spray_quantity INTEGER not null default 0\n        ");
        }
    };
    public static final androidx.room.migration.Migration migration7To8 = new androidx.room.migration.Migration(7, 8) {
        @Override // e.u.s.a
        public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");
            database.execSQL("\n            CREATE TABLE IF NOT EXISTS `resource_meters` (\n                `uuid` TEXT, \n                `resource_id` INTEGER, \n                `name` TEXT, \n                `last_reported` TEXT, \n                `current_value` REAL, \n                `unit` TEXT, \n                `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL\n            )\n        ");
        }
    };
    public static final androidx.room.migration.Migration migration8To9 = new androidx.room.migration.Migration(8, 9) {
        // Re-parses each task's planned_start and stores the converted date-time back.
        @Override // e.u.s.a
        public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");
            // All rows are read into this map first and written only after the cursor is closed,
            // so no update runs while the query is still being walked.
            Map<Integer, String> map = new LinkedHashMap<>();
            Cursor cursor = database.query(new androidx.sqlite.db.SimpleSQLiteQuery("select id, planned_start from tasks"));
            try {
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(0);
                    String plannedStart = cursor.getString(1);
                    // Every task must have a non-null planned_start: a NULL makes this check
                    // throw, which closes the cursor through the catch below and aborts the
                    // migration.
                    Intrinsics.checkNotNullExpressionValue(plannedStart, "plannedStart");
                    map.put(id, plannedStart);
                }
            } catch (Throwable throwable) {
                // closeFinally closes the cursor, adds any failure on close to the pending
                // throwable, and then the throwable is rethrown.
                kotlin.io.CloseableKt.closeFinally(cursor, throwable);
                throw throwable;
            }
            // On the normal path the cursor is closed before any update runs.
            kotlin.io.CloseableKt.closeFinally(cursor, null);
            for (Map.Entry<Integer, String> entry : map.entrySet()) {
                int taskId = ((Number) entry.getKey()).intValue();
                String str = entry.getValue();
                // ISO_OFFSET_DATE_TIME needs a date, a time and an offset. A stored value without
                // an offset, or in any other layout, throws DateTimeParseException.
                org.threeten.bp.format.DateTimeFormatter formatter = org.threeten.bp.format.DateTimeFormatter.ISO_OFFSET_DATE_TIME;
                Jdk8Methods.requireNonNull(formatter, "formatter");
                org.threeten.bp.OffsetDateTime parsed;
                try {
                    parsed = formatter.parse(str, org.threeten.bp.OffsetDateTime.FROM);
                } catch (org.threeten.bp.format.DateTimeParseException e) {
                    // A value that does not parse is left unchanged in the table and does not fail
                    // the step.
                    parsed = null;
                }
                // toInstant moves the time to UTC, so a value with offset +12:00 becomes the same
                // moment with a clock time twelve hours earlier.
                org.threeten.bp.Instant dateTime = parsed == null ? null : parsed.toInstant();
                if (dateTime != null) {
                    database.execSQL("update tasks set planned_start = ? where id = ?", new Object[]{dateTime, Integer.valueOf(taskId)});
                }
            }
        }
    };
    /**
     * Rebuilds TaskResourceJoin with only the foreign key to tasks.uuid. The table built in 9→10
     * also referenced resources; after this step, join rows no longer cascade when a resource
     * changes or is deleted.
     */
    public static final androidx.room.migration.Migration migration11To12 = new androidx.room.migration.Migration(11, 12) {
        @Override // e.u.s.a
        public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");
            androidx.sqlite.db.SupportSQLiteDatabase sqliteDatabase = database;
            sqliteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `TaskResourceJoin_update` (`task_uuid` TEXT NOT NULL,\n   `resource_id` INTEGER NOT NULL,\n   PRIMARY KEY(`task_uuid`,\n   `resource_id`),\n   FOREIGN KEY(`task_uuid`) REFERENCES `tasks`(`uuid`) ON UPDATE CASCADE ON DELETE CASCADE)");
            sqliteDatabase.execSQL("insert into TaskResourceJoin_update (task_uuid, resource_id) select task_uuid, resource_id from TaskResourceJoin");
            // Dropping the old table also drops its indexes, which frees the index names created
            // again below.
            sqliteDatabase.execSQL("drop table TaskResourceJoin");
            sqliteDatabase.execSQL("alter table TaskResourceJoin_update rename to TaskResourceJoin");
            sqliteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_TaskResourceJoin_task_uuid` ON `TaskResourceJoin` (`task_uuid`)");
            sqliteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_TaskResourceJoin_resource_id` ON `TaskResourceJoin` (`resource_id`)");
        }
    };
    /**
     * Room chains the steps by version number, so leaving one out leaves databases below that
     * version with no path to 12.
     */
    public static final androidx.room.migration.Migration[] ALL_MIGRATIONS = {migration1To2, migration2To3, migration3To4, migration4To5, migration5To6, migration6To7, migration7To8, migration8To9, Migration9To10.MIGRATION_9_10, Migration10To11.MIGRATION_10_11, migration11To12};
}
