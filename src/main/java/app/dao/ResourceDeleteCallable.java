/*
 * Inserts the given list through the owner's __insertionAdapterOfTaskAddressJoin in one
 * transaction and returns Unit. If any insert throws, the transaction is never marked successful,
 * so endTransaction rolls all of the rows back.
 */
package app.dao;

import java.util.List;
import java.util.concurrent.Callable;

public class ResourceDeleteCallable implements Callable {

    public final TaskDaoImpl owner;
    public final List items;

    public ResourceDeleteCallable(TaskDaoImpl owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object call() {
        owner.database.beginTransaction();
        try {
            owner.__insertionAdapterOfTaskAddressJoin.insert(items);
            owner.database.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
        } finally {
            owner.database.endTransaction();
        }
    }
}
