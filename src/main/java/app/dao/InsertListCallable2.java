/*
 * Inserts a list of items through the DAO's insertion adapter inside one transaction and returns
 * Unit. The transaction is marked successful only if the insert returns normally, and it is ended
 * in every case.
 */
package app.dao;

import java.util.List;
import java.util.concurrent.Callable;

public class InsertListCallable2
        implements Callable {
    public final ResourceMeterDaoImpl dao;
    public final List items;

    public InsertListCallable2(ResourceMeterDaoImpl daoImpl, List items) {
        this.dao = daoImpl;
        this.items = items;
    }

    @Override
    public Object call() {
        this.dao.database.beginTransaction();
        try {
            this.dao.insertionAdapter.insert(this.items);
            this.dao.database.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
