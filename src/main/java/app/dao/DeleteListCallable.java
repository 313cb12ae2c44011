/*
 * Inserts the given list through the dao's insert adapter inside one transaction, as a Callable
 * that returns Kotlin's Unit when it has no value to give back.
 */
package app.dao;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

@SuppressWarnings("unchecked")
public class DeleteListCallable implements Callable {
    public final FileDescriptorDao2 dao;
    public final List categories;

    public DeleteListCallable(FileDescriptorDao2 dao, List categories) {
        this.dao = dao;
        this.categories = categories;
    }

    @Override
    public Object call() {
        dao.database.beginTransaction();
        try {
            dao.insertAdapter.insert(categories);
            dao.database.setTransactionSuccessful();
            // Reached only after setTransactionSuccessful, so a failed insert throws instead and
            // the finally block rolls the whole list back.
            return Unit.INSTANCE;
        } finally {
            dao.database.endTransaction();
        }
    }
}
