/*
 * Inserts a list through an AddressFileDescriptorDao's insertion adapter in a single transaction,
 * keeping all rows or none if any insert throws, and returns Unit for Kotlin callers.
 */
package app.dao;

import java.util.List;
import java.util.concurrent.Callable;

public class InsertListCallable implements Callable<kotlin.Unit> {
    public final List items;
    public final AddressFileDescriptorDao dao;

    public InsertListCallable(AddressFileDescriptorDao dao, List items) {
        this.items = items;
        this.dao = dao;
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
