/*
 * Moves the schema from version 9 to 10 so that tasks are keyed by uuid instead of id. It adds a
 * task_templates table and gives each table that held a task id a matching task uuid column filled
 * from tasks. It then rebuilds tasks with uuid as the primary key and rebuilds TaskResourceJoin to
 * join on the task uuid. Each rebuild creates the new table, copies the rows, renames the tables
 * and drops the old one.
 */
package app.database.migration;

import kotlin.jvm.internal.Intrinsics;

public final class Migration9To10 {
    public static final androidx.room.migration.Migration MIGRATION_9_10 = new androidx.room.migration.Migration(9, 10) {
        @Override // e.u.s.a
        public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");
            database.execSQL("\n            CREATE TABLE IF NOT EXISTS `task_templates` (\n                `uuid` TEXT,\n                `name` TEXT,\n                `unit` TEXT,\n                `card_type` TEXT,\n                `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL\n            )\n        ");
            // Each pair of statements adds a nullable task uuid column and fills it through a
            // correlated subquery on tasks.id; a row whose task id is NULL or matches no task gets
            // NULL.
            database.execSQL(" alter table activity_log add column task_uuid TEXT;");
            database.execSQL(" update activity_log set task_uuid = (select uuid from tasks where id = activity_log.task_id)");
            database.execSQL(" alter table products add column task_uuid TEXT;");
            database.execSQL(" update products set task_uuid = (select uuid from tasks where id = products.task_id)");
            database.execSQL(" alter table product_quantities add column task_uuid TEXT;");
            database.execSQL(" update product_quantities set task_uuid = (select uuid from tasks where id = product_quantities.task_id)");
            // sprays uses camel-case column names, so its new column is taskUuid, looked up
            // through taskId.
            database.execSQL(" alter table sprays add column taskUuid TEXT;");
            database.execSQL(" update sprays set taskUuid = (select uuid from tasks where id = sprays.taskId)");
            database.execSQL(" alter table weather_reports add column task_uuid TEXT;");
            database.execSQL(" update weather_reports set task_uuid = (select uuid from tasks where id = weather_reports.task_id)");
            database.execSQL(" alter table comments add column task_uuid TEXT;");
            database.execSQL(" update comments set task_uuid = (select uuid from tasks where id = comments.task_id)");
            database.execSQL(" alter table file_descriptor add column task_uuid TEXT;");
            database.execSQL(" update file_descriptor set task_uuid = (select uuid from tasks where id = file_descriptor.task_id)");
            database.execSQL(" alter table load_weight add column task_uuid TEXT;");
            database.execSQL(" update load_weight set task_uuid = (select uuid from tasks where id = load_weight.task_id)");
            // id stays NOT NULL but is no longer the key. Only the listed columns are carried
            // over, so any other column tasks had is dropped.
            database.execSQL("\n            CREATE TABLE IF NOT EXISTS `new_tasks` (`id` INTEGER NOT NULL,\n                 `uuid` TEXT NOT NULL,\n                 `archived` TEXT,\n                 `job_id` INTEGER,\n                 `task_order` INTEGER,\n                 `planned_start` TEXT,\n                 `task_complete` TEXT,\n                 `estimated_time` REAL,\n                 `estimated_quantity` REAL,\n                 `unit` TEXT,\n                 `name` TEXT,\n                 `card_type` TEXT,\n                 `notes` TEXT,\n                 PRIMARY KEY(`uuid`))\n        ");
            // The copy fails if a task has a NULL uuid or two tasks share one.
            database.execSQL("\n            insert into new_tasks (id, uuid, archived, job_id, task_order, planned_start, task_complete, estimated_time, estimated_quantity, unit, name, card_type, notes) \n            select id, uuid, archived, job_id, task_order, planned_start, task_complete, estimated_time, estimated_quantity, unit, name, card_type, notes from tasks\n        ");
            // Renaming tasks away first frees the name for new_tasks; old_tasks is dropped only
            // once the new table holds the name.
            database.execSQL(" alter table tasks rename to old_tasks");
            database.execSQL(" alter table new_tasks rename to tasks");
            database.execSQL(" drop table old_tasks ");
            // The old indexes are dropped by name first because the index created below reuses
            // index_TaskResourceJoin_resource_id, and index names must be unique across the
            // database while the old table still exists.
            database.execSQL(" drop index index_TaskResourceJoin_task_id");
            database.execSQL(" drop index index_TaskResourceJoin_resource_id");
            database.execSQL("CREATE TABLE IF NOT EXISTS `newTaskResourceJoin` (\n`task_uuid` TEXT NOT NULL, \n`resource_id` INTEGER NOT NULL, \nPRIMARY KEY(`task_uuid`, `resource_id`), \nFOREIGN KEY(`task_uuid`) REFERENCES `tasks`(`uuid`) ON UPDATE CASCADE ON DELETE CASCADE , \nFOREIGN KEY(`resource_id`) REFERENCES `resources`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
            // The inner join swaps each task_id for that task's uuid; a join row whose task_id has
            // no task is left out.
            database.execSQL("insert into newTaskResourceJoin (task_uuid, resource_id)\nselect tasks.uuid, TaskResourceJoin.resource_id\nfrom TaskResourceJoin join tasks on tasks.id = TaskResourceJoin.task_id\n    ");
            database.execSQL("alter table TaskResourceJoin rename to OldTaskResourceJoin");
            database.execSQL("alter table newTaskResourceJoin rename to TaskResourceJoin");
            database.execSQL(" create index index_TaskResourceJoin_task_uuid on TaskResourceJoin (task_uuid);");
            database.execSQL(" create index index_TaskResourceJoin_resource_id on TaskResourceJoin (resource_id);");
            // The old join table is dropped last, after its rows are copied and the new table
            // holds the name.
            database.execSQL("drop table OldTaskResourceJoin ");
        }
    };
}
