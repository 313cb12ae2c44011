package app.data.dao;

import app.database.migration.Converters;

import e.u.p;

import java.util.concurrent.atomic.AtomicBoolean;

import nz.tordemex.jobflow.data.tasktemplate.model.TaskTemplate;

/**
 * Holds the statements for the task_templates table; all of them run against the one database
 * passed in.
 */
public final class TaskTemplateDaoImpl implements TaskTemplateDao {
    public final Converters converter = new Converters();
    public final e.u.i_2 db;
    public final p deleteAll;
    public final e.u.d<TaskTemplate> insertionAdapter;

    public TaskTemplateDaoImpl(e.u.i_2 database) {
        this.db = database;
        this.insertionAdapter = new e.u.d(database) {
            @Override
            public void d(e.w.a.f.f_2 statement, Object object) {
                TaskTemplate entity = (TaskTemplate) object;
                // The uuid goes through the same converter that reads it back, so both directions
                // must stay matched.
                String _tmp = TaskTemplateDaoImpl.this.converter.fromUuid(entity.getUuid());
                if (_tmp == null) {
                    statement.f.bindNull(1);
                } else {
                    statement.f.bindString(1, _tmp);
                }
                if (entity.getName() == null) {
                    statement.f.bindNull(2);
                } else {
                    statement.f.bindString(2, entity.getName());
                }
                if (entity.getUnit() == null) {
                    statement.f.bindNull(3);
                } else {
                    statement.f.bindString(3, entity.getUnit());
                }
                if (entity.getCardType() == null) {
                    statement.f.bindNull(4);
                } else {
                    statement.f.bindString(4, entity.getCardType());
                }
                // An id of 0 is turned into NULL by nullif in the SQL, so the database assigns a
                // fresh id.
                statement.f.bindLong(5, (long) entity.getId());
            }

            @Override
            public String b() {
                // Placeholder order must match the bind indexes 1 to 5 above; a row with the same
                // key is replaced rather than rejected.
                return "INSERT OR REPLACE INTO `task_templates` (`uuid`,`name`,`unit`,`card_type`,`id`) VALUES (?,?,?,?,nullif(?, 0))";
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.deleteAll = new p(database) {
            @Override
            public String b() {
                return "DELETE FROM task_templates";
            }
        };
    }

    /**
     * Runs the insert through the coroutine helper inside a transaction; the result is the new row
     * id as a Long.
     */
    public Object insert(Object obj, i.p.d continuation) {
        TaskTemplate template = (TaskTemplate) obj;
        return e.u.b_2.a(this.db, true, new InsertTemplateCallable(this, template), continuation);
    }
}
