/*
 * Inserts one Task through TaskDaoImpl's insertion adapter within a transaction and returns the
 * row id produced; a throwing insert leaves the transaction unmarked, so it rolls back.
 */
package app.dao;

import java.util.concurrent.Callable;

import nz.tordemex.jobflow.data.job.model.Task;

public class InsertTaskCallable implements Callable<Long> {
    public final Task task;
    public final TaskDaoImpl dao;

    public InsertTaskCallable(TaskDaoImpl dao, Task task) {
        this.dao = dao;
        this.task = task;
    }

    @Override
    public Long call() {
        dao.database.beginTransaction();
        try {
            long result =  dao.__insertionAdapterOfTask.insertAndReturnId(task);
            dao.database.setTransactionSuccessful();
            return result;
        } finally {
            dao.database.endTransaction();
        }
    }
}
