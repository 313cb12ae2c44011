package app.database.migration;

import i.s.c.k_2;

/**
 * Step 9 to 10 of the schema; tasks becomes keyed by uuid rather than id, and every child table
 * gains a task uuid column.
 */
public final class Migration9To10 {
    public static final e.u.s.a MIGRATION_9_10 = new e.u.s.a(9, 10) {
        @Override // e.u.s.a
        public void a(e.w.a.b_2 database) {
            k_2.f(database, "database");
            ((e.w.a.f.a) database).g.execSQL("\n            CREATE TABLE IF NOT EXISTS `task_templates` (\n                `uuid` TEXT,\n                `name` TEXT,\n                `unit` TEXT,\n                `card_type` TEXT,\n                `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL\n            )\n        ");
            ((e.w.a.f.a) database).g.execSQL(" alter table activity_log add column task_uuid TEXT;");
            ((e.w.a.f.a) database).g.execSQL(" update activity_log set task_uuid = (select uuid from tasks where id = activity_log.task_id)");
            ((e.w.a.f.a) database).g.execSQL(" alter table products add column task_uuid TEXT;");
            ((e.w.a.f.a) database).g.execSQL(" update products set task_uuid = (select uuid from tasks where id = products.task_id)");
            ((e.w.a.f.a) database).g.execSQL(" alter table product_quantities add column task_uuid TEXT;");
            ((e.w.a.f.a) database).g.execSQL(" update product_quantities set task_uuid = (select uuid from tasks where id = product_quantities.task_id)");
            ((e.w.a.f.a) database).g.execSQL(" alter table sprays add column taskUuid TEXT;");
            ((e.w.a.f.a) database).g.execSQL(" update sprays set taskUuid = (select uuid from tasks where id = sprays.taskId)");
            ((e.w.a.f.a) database).g.execSQL(" alter table weather_reports add column task_uuid TEXT;");
            ((e.w.a.f.a) database).g.execSQL(" update weather_reports set task_uuid = (select uuid from tasks where id = weather_reports.task_id)");
            ((e.w.a.f.a) database).g.execSQL(" alter table comments add column task_uuid TEXT;");
            ((e.w.a.f.a) database).g.execSQL(" update comments set task_uuid = (select uuid from tasks where id = comments.task_id)");
            ((e.w.a.f.a) database).g.execSQL(" alter table file_descriptor add column task_uuid TEXT;");
            ((e.w.a.f.a) database).g.execSQL(" update file_descriptor set task_uuid = (select uuid from tasks where id = file_descriptor.task_id)");
            ((e.w.a.f.a) database).g.execSQL(" alter table load_weight add column task_uuid TEXT;");
            ((e.w.a.f.a) database).g.execSQL(" update load_weight set task_uuid = (select uuid from tasks where id = load_weight.task_id)");
            ((e.w.a.f.a) database).g.execSQL("\n            CREATE TABLE IF NOT EXISTS `new_tasks` (`id` INTEGER NOT NULL,\n                 `uuid` TEXT NOT NULL,\n                 `archived` TEXT,\n                 `job_id` INTEGER,\n                 `task_order` INTEGER,\n                 `planned_start` TEXT,\n                 `task_complete` TEXT,\n                 `estimated_time` REAL,\n                 `estimated_quantity` REAL,\n                 `unit` TEXT,\n                 `name` TEXT,\n                 `card_type` TEXT,\n                 `notes` TEXT,\n                 PRIMARY KEY(`uuid`))\n        ");
            ((e.w.a.f.a) database).g.execSQL("\n            insert into new_tasks (id, uuid, archived, job_id, task_order, planned_start, task_complete, estimated_time, estimated_quantity, unit, name, card_type, notes) \n            select id, uuid, archived, job_id, task_order, planned_start, task_complete, estimated_time, estimated_quantity, unit, name, card_type, notes from tasks\n        ");
            ((e.w.a.f.a) database).g.execSQL(" alter table tasks rename to old_tasks");
            ((e.w.a.f.a) database).g.execSQL(" alter table new_tasks rename to tasks");
            ((e.w.a.f.a) database).g.execSQL(" drop table old_tasks ");
            ((e.w.a.f.a) database).g.execSQL(" drop index index_TaskResourceJoin_task_id");
            ((e.w.a.f.a) database).g.execSQL(" drop index index_TaskResourceJoin_resource_id");
            ((e.w.a.f.a) database).g.execSQL("CREATE TABLE IF NOT EXISTS `newTaskResourceJoin` (\n`task_uuid` TEXT NOT NULL, \n`resource_id` INTEGER NOT NULL, \nPRIMARY KEY(`task_uuid`, `resource_id`), \nFOREIGN KEY(`task_uuid`) REFERENCES `tasks`(`uuid`) ON UPDATE CASCADE ON DELETE CASCADE , \nFOREIGN KEY(`resource_id`) REFERENCES `resources`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
            ((e.w.a.f.a) database).g.execSQL("insert into newTaskResourceJoin (task_uuid, resource_id)\nselect tasks.uuid, TaskResourceJoin.resource_id\nfrom TaskResourceJoin join tasks on tasks.id = TaskResourceJoin.task_id\n    ");
            ((e.w.a.f.a) database).g.execSQL("alter table TaskResourceJoin rename to OldTaskResourceJoin");
            ((e.w.a.f.a) database).g.execSQL("alter table newTaskResourceJoin rename to TaskResourceJoin");
            ((e.w.a.f.a) database).g.execSQL(" create index index_TaskResourceJoin_task_uuid on TaskResourceJoin (task_uuid);");
            ((e.w.a.f.a) database).g.execSQL(" create index index_TaskResourceJoin_resource_id on TaskResourceJoin (resource_id);");
            ((e.w.a.f.a) database).g.execSQL("drop table OldTaskResourceJoin ");
        }
    };
}
