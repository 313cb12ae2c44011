/*
 * Room access for the task_templates table: an insertion adapter that writes TaskTemplate rows, a
 * shared delete-all statement, a suspending insert and a live count of templates. The insert hands
 * InsertTemplateCallable to CoroutinesRoom, which runs it in a transaction and resumes the caller
 * with the new row id. The callables read db, converter and insertionAdapter through this object,
 * so uuid values are written and read by the same converter.
 */
package app.data.dao;

import app.database.migration.Converters;

import androidx.room.SharedSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

import nz.tordemex.jobflow.data.tasktemplate.model.TaskTemplate;

public final class TaskTemplateDaoImpl implements TaskTemplateDao {
    public final Converters converter = new Converters();
    public final androidx.room.RoomDatabase db;
    public final SharedSQLiteStatement deleteAll;
    public final androidx.room.EntityInsertionAdapter<TaskTemplate> insertionAdapter;

    public TaskTemplateDaoImpl(androidx.room.RoomDatabase database) {
        this.db = database;
        // The bind positions 1 to 5 follow the column order in createQuery; reordering one
        // requires the same change in the other.
        this.insertionAdapter = new androidx.room.EntityInsertionAdapter(database) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object object) {
                TaskTemplate entity = (TaskTemplate) object;
                String _tmp = TaskTemplateDaoImpl.this.converter.fromUuid(entity.getUuid());
                if (_tmp == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, _tmp);
                }
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getName());
                }
                if (entity.getUnit() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getUnit());
                }
                if (entity.getCardType() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getCardType());
                }
                // Id is always bound as a number; the SQL's nullif turns 0 into NULL, so a
                // template with id 0 is inserted without an explicit id.
                statement.bindLong(5, (long) entity.getId());
            }

            @Override
            public String createQuery() {
                // OR REPLACE deletes any existing row that conflicts on a unique key, such as an
                // id already taken, and writes the new one in its place.
                return "INSERT OR REPLACE INTO `task_templates` (`uuid`,`name`,`unit`,`card_type`,`id`) VALUES (?,?,?,?,nullif(?, 0))";
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        // SharedSQLiteStatement compiles this DELETE once and reuses it between acquire and
        // release.
        this.deleteAll = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM task_templates";
            }
        };
    }

    public Object insert(Object obj, kotlin.coroutines.Continuation continuation) {
        TaskTemplate template = (TaskTemplate) obj;
        // Called from Java, the suspend call returns either Room's suspension marker or the Long
        // row id.
        return androidx.room.CoroutinesRoom.execute(this.db, true, new InsertTemplateCallable(this, template), continuation);
    }

    /**
     * Counts the stored task templates again whenever the task_templates table changes, while the
     * result is observed.
     */
    @Override
    public androidx.lifecycle.LiveData<Integer> getTaskTemplateCount() {
        final androidx.room.RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM task_templates", 0);
        return this.db.getInvalidationTracker().createLiveData(new String[]{"task_templates"}, false, new java.util.concurrent.Callable<Integer>() {
            @Override
            public Integer call() {
                android.database.Cursor cursor = androidx.room.util.DBUtil.query(TaskTemplateDaoImpl.this.db, statement, false, null);
                try {
                    // COUNT(*) returns one row, so the 0 fallback only covers a cursor with no
                    // rows.
                    return cursor.moveToFirst() ? cursor.getInt(0) : 0;
                } finally {
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Every re-run reuses the same statement, so it goes back to the pool only when
                // this callable is collected.
                statement.release();
            }
        });
    }
}
