/*
 * Inserts a list of resources through the DAO's insertion adapter in one transaction and returns
 * Unit. Either every row is written, or, when one insert throws, none is.
 */
package app.dao;

import java.util.List;
import java.util.concurrent.Callable;

public class ResourceInsertCallable implements Callable {

    public final ResourceDaoImpl dao;
    public final List items;

    public ResourceInsertCallable(ResourceDaoImpl dao, List items) {
        this.dao = dao;
        this.items = items;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object call() {
        dao.database.beginTransaction();
        try {
            dao.insertAdapter.insert(items);
            dao.database.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
        } finally {
            dao.database.endTransaction();
        }
    }
}
