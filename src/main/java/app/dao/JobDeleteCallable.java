/*
 * Inserts a list of coordinate rows through the given DAO's coordinate insertion adapter in a
 * single transaction and returns Unit, the value a Kotlin Unit-returning suspend call expects.
 */
package app.dao;

import java.util.List;
import java.util.concurrent.Callable;

public class JobDeleteCallable implements Callable {

    public final CoordinateDaoImpl dao;
    public final List items;

    public JobDeleteCallable(CoordinateDaoImpl dao, List items) {
        this.dao = dao;
        this.items = items;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object call() {
        dao.database.beginTransaction();
        try {
            dao.coordinateInsertionAdapter.insert(items);
            // Skipped if insert throws, in which case endTransaction rolls back every row of the
            // list.
            dao.database.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
        } finally {
            dao.database.endTransaction();
        }
    }
}
