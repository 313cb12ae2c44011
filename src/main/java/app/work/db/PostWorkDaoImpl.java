/*
 * Room DAO implementation that keeps the database and one shared prepared statement for deleting a
 * post_work row by id. PostWorkRepository.deleteTask acquires, binds, runs and releases that
 * statement.
 */
package app.work.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

public final class PostWorkDaoImpl implements PostWorkDao{
    public final RoomDatabase database;
    public final SharedSQLiteStatement deleteQuery;

    public PostWorkDaoImpl(RoomDatabase database) {
        this.database = database;
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.deleteQuery = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() { return  "DELETE FROM post_work WHERE id = ?"; }
        };
    }
}
