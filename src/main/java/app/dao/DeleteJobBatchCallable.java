/*
 * Writes every entity in the list through the JobActivityDao insertion adapter, whose SQL is
 * INSERT OR REPLACE into activity_log, inside one Room transaction, and returns Unit.
 */
package app.dao;

import java.util.List;
import java.util.concurrent.Callable;

public class DeleteJobBatchCallable implements Callable {
    public final List entities;
    public final JobActivityDao dao;

    public DeleteJobBatchCallable(JobActivityDao dao, List entities) {
        this.dao = dao;
        this.entities = entities;
    }

    @Override
    public Object call() {
        this.dao.database.beginTransaction();

        Object result;
        try {
            this.dao.insertionAdapter.insert(this.entities);
            this.dao.database.setTransactionSuccessful();
            result = kotlin.Unit.INSTANCE;
        } finally {
            // If insert threw, setTransactionSuccessful never ran, so ending the transaction rolls
            // back any rows already written.
            this.dao.database.endTransaction();
        }

        return result;
    }
}
