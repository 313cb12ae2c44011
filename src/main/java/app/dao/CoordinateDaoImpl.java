/*
 * Sets up Room statements for the coordinates table against one database. The first is an
 * insert-or-replace adapter that writes Coordinate objects. The second is a shared statement that
 * deletes every row. Both are built once in the constructor and kept in public fields, and
 * CoordinateQueryCallable reads the database field from here to run its own queries.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

import nz.tordemex.jobflow.data.job.model.Coordinate;

public final class CoordinateDaoImpl implements AddressQueries {

    public final RoomDatabase database;

    public final EntityInsertionAdapter<Coordinate> coordinateInsertionAdapter;

    public final SharedSQLiteStatement deleteAllStatement;

    public CoordinateDaoImpl(RoomDatabase database) {
        this.database = database;
        coordinateInsertionAdapter = new EntityInsertionAdapter<Coordinate>(database) {
            @Override public String createQuery() {
                // INSERT OR REPLACE overwrites a row that clashes on a key. nullif turns an id of
                // 0 into NULL, so a coordinate that has not been saved yet is inserted without an
                // id of 0.
                return "INSERT OR REPLACE INTO `coordinates` (`address_id`,`caption`,`latitude`,`longitude`,`id`) VALUES (?,?,?,?,nullif(?, 0))";
            }

            // The bind indexes 1 to 5 follow the column list in the SQL above. Caption, latitude
            // and longitude may be null, and are then bound as SQL NULL; latitude and longitude
            // are stored as text.
            @Override public void bind(final androidx.sqlite.db.SupportSQLiteStatement stmt, final Coordinate value) {
                stmt.bindLong(1, value.getAddressId());
                if (value.getCaption() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCaption());
                }
                if (value.getLatitude() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getLatitude());
                }
                if (value.getLongitude() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getLongitude());
                }
                stmt.bindLong(5, value.getId());
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        // The DELETE is compiled on first use and then reused through acquire and release instead
        // of being prepared on every call.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override public String createQuery() {
                final String _query = "DELETE FROM coordinates";
                return _query;
            }
        };
        new AtomicBoolean(false);
    }
}
