package app.database.migration;

import i.s.c.k_2;

/**
 * Step 10 to 11 of the schema, which adds the join table between tasks and addresses.
 */
public final class Migration10To11 {
    /**
     * The join keys tasks by uuid, matching the uuid primary key that tasks gets in the 9 to 10
     * step.
     */
    public static final e.u.s.a MIGRATION_10_11 = new e.u.s.a(10, 11) {
        @Override // e.u.s.a
        public void a(e.w.a.b_2 database) {
            k_2.f(database, "database");
            ((e.w.a.f.a) database).g.execSQL("\n            CREATE TABLE IF NOT EXISTS `TaskAddressJoin` (\n                `task_uuid` TEXT NOT NULL, \n                `address_id` INTEGER NOT NULL, \n                PRIMARY KEY(`task_uuid`, `address_id`), \n                FOREIGN KEY(`task_uuid`) REFERENCES `tasks`(`uuid`) ON UPDATE CASCADE ON DELETE CASCADE , \n                FOREIGN KEY(`address_id`) REFERENCES `addresses`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )\n        ");
            ((e.w.a.f.a) database).g.execSQL("CREATE INDEX IF NOT EXISTS `index_TaskAddressJoin_task_uuid` ON `TaskAddressJoin` (`task_uuid`)");
            ((e.w.a.f.a) database).g.execSQL("CREATE INDEX IF NOT EXISTS `index_TaskAddressJoin_address_id` ON `TaskAddressJoin` (`address_id`)");
        }
    };
}
