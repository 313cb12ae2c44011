/*
 * Inserts one task template with the DAO's insertion adapter inside a Room transaction, returning
 * the row id from insertAndReturnId as a Long.
 */
package app.data.dao;

import java.util.concurrent.Callable;

import nz.tordemex.jobflow.data.tasktemplate.model.TaskTemplate;

public class InsertTemplateCallable implements Callable {
    public final TaskTemplate template;
    public final TaskTemplateDaoImpl dao;

    public InsertTemplateCallable(TaskTemplateDaoImpl dao, TaskTemplate taskTemplate) {
        this.dao = dao;
        this.template = taskTemplate;
    }

    @Override
    public Object call() {
        androidx.room.RoomDatabase __db = this.dao.db;
        __db.beginTransaction();
        try {
            long _result = this.dao.insertionAdapter.insertAndReturnId(this.template);
            __db = this.dao.db;
            // Skipped when the insert throws, so endTransaction in the finally block rolls back
            // instead of committing.
            __db.setTransactionSuccessful();
            return Long.valueOf(_result);
        } finally {
            this.dao.db.endTransaction();
        }
    }
}
