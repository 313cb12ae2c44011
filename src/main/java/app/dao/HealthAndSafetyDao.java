/*
 * Prepares the statements for storing HealthAndSafety records in the health_and_safety table, both
 * created in the constructor against the supplied RoomDatabase. One is an insertion adapter that
 * binds each record's five fields, and the other is a shared statement that deletes every row.
 */
package app.dao;

import java.util.concurrent.atomic.AtomicBoolean;

import app.database.migration.Converters;
import nz.tordemex.jobflow.data.job.model.HealthAndSafety;

public final class HealthAndSafetyDao implements JobflowMarker {
    public final Converters converters = new Converters();
    public final androidx.room.RoomDatabase database;
    public final androidx.room.EntityInsertionAdapter<HealthAndSafety> insertionAdapter;
    public final androidx.room.SharedSQLiteStatement deleteAllStatement;

    public HealthAndSafetyDao(androidx.room.RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new androidx.room.EntityInsertionAdapter(database) {

            @Override
            public String createQuery() {
                // nullif turns a bound id of 0 into NULL, so a record still holding id 0 is not
                // stored under 0. For an integer primary key, SQLite then assigns the next free
                // rowid.
                return "INSERT OR REPLACE INTO `health_and_safety` (`user_id`,`author`,`last_updated`,`content`,`id`) VALUES (?,?,?,?,nullif(?, 0))";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Object o) {
                HealthAndSafety value = (HealthAndSafety) o;
                // userId is a primitive, so it is always bound and never NULL.
                stmt.bindLong(1, value.getUserId());
                if (value.getAuthor() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getAuthor());
                }
                // lastUpdated is stored as the string that fromDateTime returns; a null result
                // becomes SQL NULL.
                String _tmp = HealthAndSafetyDao.this.converters.fromDateTime(value.getLastUpdated());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
                if (value.getContent() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getContent());
                }
                stmt.bindLong(5, (long) value.getId());
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.deleteAllStatement = new androidx.room.SharedSQLiteStatement(database) {

            @Override
            public String createQuery() {
                return "DELETE FROM health_and_safety";
            }
        };
        new AtomicBoolean(false);
    }
}
