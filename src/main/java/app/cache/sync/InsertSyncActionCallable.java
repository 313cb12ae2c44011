/*
 * Inserts one SyncAction in its own transaction and returns the new row id, serving as the
 * Callable that SyncActionDaoImpl.insertSyncAction hands to CoroutinesRoom.execute.
 */
package app.cache.sync;

import java.util.concurrent.Callable;

public class InsertSyncActionCallable implements Callable<Long> {
    public final SyncAction action;
    public final SyncActionDaoImpl dao;
    
    public InsertSyncActionCallable(SyncActionDaoImpl dao, SyncAction action) {
        this.dao = dao;
        this.action = action;
    }
    
    @Override
    public Long call() {
        dao.__db.beginTransaction();
        try {
            long result = dao.__insertionAdapterOfSyncAction.insertAndReturnId(action);
            dao.__db.setTransactionSuccessful();
            return result;
        } finally {
            dao.__db.endTransaction();
        }
    }
}
