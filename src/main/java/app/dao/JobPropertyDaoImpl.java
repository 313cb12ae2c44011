/*
 * Gives Room data access to the JobProperties table through two pieces. An insertion adapter
 * writes one JobProperty as an insert-or-replace row, and a shared statement deletes every row.
 * insert hands the write to JobPropertyInsertCallable, which runs on Room's coroutine executor
 * inside a transaction and returns the row id. deleteAll runs synchronously on the calling thread.
 */
package app.dao;

import java.util.concurrent.atomic.AtomicBoolean;

import nz.tordemex.jobflow.data.job.model.JobProperty;

public final class JobPropertyDaoImpl implements CategoryQueries {

    public final androidx.room.RoomDatabase database;
    /**
     * Read by JobPropertyInsertCallable, which calls insertAndReturnId on it.
     */
    public final androidx.room.EntityInsertionAdapter<JobProperty> insertAdapter;

    public final androidx.room.SharedSQLiteStatement deleteStatement;

    public JobPropertyDaoImpl(androidx.room.RoomDatabase database) {
        this.database = database;

        insertAdapter = new androidx.room.EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                // OR REPLACE overwrites a row that conflicts on a unique key instead of failing.
                // nullif writes an id of 0 as NULL rather than as the literal 0.
                return "INSERT OR REPLACE INTO `JobProperties` (`name`,`type`,`value`,`job_id`,`id`) VALUES (?,?,?,?,nullif(?, 0))";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object item) {
                JobProperty property = (JobProperty) item;
                // Each nullable string binds NULL when absent. Placeholders are 1-based and follow
                // the column order of the query.
                if (property.getName() == null) {
                    statement.bindNull(1);
                } else {
                    String name = property.getName();
                    statement.bindString(1, name);
                }
                if (property.getType() == null) {
                    statement.bindNull(2);
                } else {
                    String type = property.getType();
                    statement.bindString(2, type);
                }
                if (property.getValue() == null) {
                    statement.bindNull(3);
                } else {
                    String value = property.getValue();
                    statement.bindString(3, value);
                }
                if (property.getJobId() == null) {
                    statement.bindNull(4);
                } else {
                    // The job id is narrowed through intValue and then widened to long for
                    // binding.
                    long job_id = property.getJobId().intValue();
                    statement.bindLong(4, job_id);
                }
                // The id is always bound; a value of 0 turns into NULL through the query's nullif.
                long id = property.getId();
                statement.bindLong(5, id);
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);

        deleteStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM JobProperties";
                return _query;
            }
        };
        new AtomicBoolean(false);
    }

    @Override
    public void deleteAll() {
        // Room rejects this blocking call when it is made from within a suspending transaction.
        database.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteStatement.acquire();
        database.beginTransaction();
        try {
            try {
                _stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            // Release sits in the outer finally, so the shared statement is handed back even when
            // the delete or the transaction fails.
            deleteStatement.release(_stmt);
        }
    }

    @Override
    public Object insert(JobProperty item, kotlin.coroutines.Continuation continuation) {
        JobProperty mItem = (JobProperty) item;
        // The true flag makes CoroutinesRoom run the callable in a transaction on Room's executor.
        // The suspend result is the row id that the callable returns.
        return androidx.room.CoroutinesRoom.execute(database, true, new JobPropertyInsertCallable(this, mItem), continuation);
    }
}
