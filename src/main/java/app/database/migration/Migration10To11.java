/*
 * Adds the TaskAddressJoin table, which links tasks by uuid to addresses by id, as the step from
 * schema version 10 to 11.
 */
package app.database.migration;

import kotlin.jvm.internal.Intrinsics;

public final class Migration10To11 {
    public static final androidx.room.migration.Migration MIGRATION_10_11 = new androidx.room.migration.Migration(10, 11) {
        @Override // e.u.s.a
        public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");
            // Both foreign keys cascade, so changing or deleting a task uuid or an address id
            // updates or removes its join rows. The composite key stops the same task–address pair
            // from being stored twice.
            database.execSQL("\n            CREATE TABLE IF NOT EXISTS `TaskAddressJoin` (\n                `task_uuid` TEXT NOT NULL, \n                `address_id` INTEGER NOT NULL, \n                PRIMARY KEY(`task_uuid`, `address_id`), \n                FOREIGN KEY(`task_uuid`) REFERENCES `tasks`(`uuid`) ON UPDATE CASCADE ON DELETE CASCADE , \n                FOREIGN KEY(`address_id`) REFERENCES `addresses`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )\n        ");
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_TaskAddressJoin_task_uuid` ON `TaskAddressJoin` (`task_uuid`)");
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_TaskAddressJoin_address_id` ON `TaskAddressJoin` (`address_id`)");
        }
    };
}
