/*
 * Repository that supplies the app's default coroutine context and deletes post_work rows
 * synchronously. Each delete runs through PostWorkDaoImpl's shared statement inside a Room
 * transaction.
 */
package app.work.db;

import app.common.AppCoroutineScope;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

public final class PostWorkRepository implements AppCoroutineScope {
    public final PostWorkDao postWorkDao;

    public PostWorkRepository(PostWorkDao postWorkDao) {
        Intrinsics.checkNotNullParameter(postWorkDao, "postWorkDao");
        this.postWorkDao = postWorkDao;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return AppCoroutineScope.ViewUtils.defaultContext();
    }

    /**
     * Deletes the post_work row with the given id through the DAO's prepared statement.
     */
    public final void deleteTask(long id) {
        // The cast means deleteTask works only with a PostWorkDaoImpl; any other PostWorkDao
        // implementation throws ClassCastException.
        PostWorkDaoImpl dao = (PostWorkDaoImpl) this.postWorkDao;
        // Room throws here if this blocking call is made from inside a suspending transaction.
        dao.database.assertNotSuspendingTransaction();
        // The shared statement is acquired here, and the finally block releases it even when the
        // delete throws.
        androidx.sqlite.db.SupportSQLiteStatement statement = dao.deleteQuery.acquire();
        // An id with no matching row simply deletes nothing.
        statement.bindLong(1, id);
        dao.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            // If executeUpdateDelete throws, this line is skipped, and endTransaction then rolls
            // the delete back.
            dao.database.setTransactionSuccessful();
        } finally {
            dao.database.endTransaction();
            dao.deleteQuery.release(statement);
        }
    }
}
