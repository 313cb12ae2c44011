/*
 * Inserts a list through HealthAndSafetyDao's insertion adapter in one transaction, keeping all
 * rows or none if an insert throws, and returns Unit for Kotlin callers.
 */
package app.dao;

import java.util.List;
import java.util.concurrent.Callable;

public class ReplaceListCallable implements Callable<kotlin.Unit> {
    public final List items;
    public final HealthAndSafetyDao dao;

    public ReplaceListCallable(HealthAndSafetyDao dao, List items) {
        this.dao = dao;
        this.items = items;
    }

    @Override
    public kotlin.Unit call() {
        dao.database.beginTransaction();
        try {
            dao.insertionAdapter.insert(items);
            dao.database.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
        } finally {
            dao.database.endTransaction();
        }
    }
}
