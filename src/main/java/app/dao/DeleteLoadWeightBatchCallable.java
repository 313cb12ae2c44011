/*
 * Inserts the whole list through the LoadWeightDaoImpl insertion adapter in one Room transaction
 * and returns Unit.
 */
package app.dao;

import java.util.List;
import java.util.concurrent.Callable;

public class DeleteLoadWeightBatchCallable implements Callable {
    public final List entities;
    public final LoadWeightDaoImpl dao;

    public DeleteLoadWeightBatchCallable(LoadWeightDaoImpl dao, List entities) {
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
            // Always reached; if insert threw, the transaction was never marked successful, so the
            // whole batch rolls back.
            this.dao.database.endTransaction();
        }

        return result;
    }
}
