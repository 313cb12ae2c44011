/*
 * Holds the Room insertion adapter and shared statements for the resource_meters table. The
 * adapter writes uuid, resource id, name, unit, last-reported time, current value and id,
 * replacing any row with a clashing key. UUID and date-time values pass through the Converters
 * instance as strings. One shared statement empties the table, and another sets a single meter's
 * current value by id.
 */
package app.dao;

import java.util.concurrent.atomic.AtomicBoolean;

import app.database.migration.Converters;

import nz.tordemex.jobflow.data.job.model.ResourceMeter;

@SuppressWarnings("unchecked")
public final class ResourceMeterDaoImpl implements ResourceMeterDao {
    public final androidx.room.RoomDatabase database;
    public final androidx.room.EntityInsertionAdapter<ResourceMeter> insertionAdapter;
    /**
     * Converts UUIDs and date-times to their stored strings for the adapter.
     */
    public final Converters converter = new Converters();
    /** The converter under the name that ResourceMeterRepository reads. */
    public final Converters converters = converter;
    public final androidx.room.SharedSQLiteStatement deleteAllStatement;
    public final androidx.room.SharedSQLiteStatement updateCurrentValueStatement;


    public ResourceMeterDaoImpl(androidx.room.RoomDatabase database) {
        this.database = database;

        insertionAdapter = new androidx.room.EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                // nullif stores NULL in id instead of 0, so a meter not yet saved with id 0 never
                // writes a literal 0 key.
                return "INSERT OR REPLACE INTO `resource_meters` (`uuid`,`resource_id`,`name`,`unit`,`last_reported`,`current_value`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Object o) {
                ResourceMeter value = (ResourceMeter) o;
                String _tmp;
                _tmp = converter.fromUuid(value.getUuid());
                if (_tmp == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, _tmp);
                }

                if (value.getResourceId() == null) {
                    stmt.bindNull(2);
                } else {
                    // Null resource ids and current values bind SQL NULL, so they read back as
                    // null rather than 0.
                    stmt.bindLong(2, value.getResourceId());
                }

                if (value.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getName());
                }

                if (value.getUnit() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getUnit());
                }

                String _tmp_1;
                _tmp_1 = converter.fromDateTime(value.getLastReported());
                if (_tmp_1 == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmp_1);
                }

                if (value.getCurrentValue() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindDouble(6, value.getCurrentValue());
                }
                // An id of 0 bound here becomes NULL through the nullif in the INSERT.
                stmt.bindLong(7, value.getId());
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);

        deleteAllStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM resource_meters";
            }
        };
        new AtomicBoolean(false);

        updateCurrentValueStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Takes two parameters in order: first the new current value, then the meter id;
                // an id with no row updates nothing.
                return "UPDATE resource_meters set current_value = ? where id = ?";
            }
        };
    }


}
