/*
 * Inserts the given list through the owner's __insertionAdapterOfTaskResourceJoin in one
 * transaction and returns Unit. If an insert throws, the missing success mark makes endTransaction
 * roll back the whole list.
 */
package app.dao;

import java.util.List;
import java.util.concurrent.Callable;

public class TaskDeleteCallable implements Callable {

    public final TaskDaoImpl owner;
    public final List items;

    public TaskDeleteCallable(TaskDaoImpl owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object call() {
        owner.database.beginTransaction();
        try {
            owner.__insertionAdapterOfTaskResourceJoin.insert(items);
            owner.database.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
        } finally {
            owner.database.endTransaction();
        }
    }
}
