package app.dao;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Applies the insertion adapter to the list inside one transaction; a failure rolls back every
 * row.
 */
public class DeleteLoadWeightBatchCallable implements Callable {
    public final List entities;
    public final LoadWeightDaoImpl dao;

    public DeleteLoadWeightBatchCallable(LoadWeightDaoImpl dao, List entities) {
        this.dao = dao;
        this.entities = entities;
    }

    @Override
    public Object call() {
        // An empty list still opens and commits an empty transaction.
        this.dao.database.c();

        Object result;
        try {
            this.dao.insertionAdapter.e(this.entities);
            this.dao.database.l();
            result = kotlin.Unit.INSTANCE;
        } finally {
            this.dao.database.g();
        }

        return result;
    }
}
