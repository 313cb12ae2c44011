package app.dao;

import java.util.concurrent.atomic.AtomicBoolean;

import app.database.migration.Converters;

import nz.tordemex.jobflow.data.job.model.ResourceMeter;

/**
 * Binds ResourceMeter rows into resource_meters; column order must match the bind indexes.
 */
@SuppressWarnings("unchecked")
public final class ResourceMeterDaoImpl implements ResourceMeterDao {
    public final e.u.i_2 database;
    public final e.u.d<ResourceMeter> insertionAdapter;
    public final Converters converter = new Converters();
    public final e.u.p deleteAllStatement;
    public final e.u.p updateCurrentValueStatement;


    public ResourceMeterDaoImpl(e.u.i_2 database) {
        this.database = database;

        insertionAdapter = new e.u.d(database) {
            @Override
            public String b() {
                // An id of 0 becomes NULL via nullif so SQLite assigns a new id.
                return "INSERT OR REPLACE INTO `resource_meters` (`uuid`,`resource_id`,`name`,`unit`,`last_reported`,`current_value`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            public void d(e.w.a.f.f_2 stmt, Object o) {
                ResourceMeter value = (ResourceMeter) o;
                String _tmp;
                _tmp = converter.fromUuid(value.getUuid());
                if (_tmp == null) {
                    stmt.f.bindNull(1);
                } else {
                    stmt.f.bindString(1, _tmp);
                }

                if (value.getResourceId() == null) {
                    stmt.f.bindNull(2);
                } else {
                    // A null resource id is stored as SQL NULL, not 0.
                    stmt.f.bindLong(2, value.getResourceId());
                }

                if (value.getName() == null) {
                    stmt.f.bindNull(3);
                } else {
                    stmt.f.bindString(3, value.getName());
                }

                if (value.getUnit() == null) {
                    stmt.f.bindNull(4);
                } else {
                    stmt.f.bindString(4, value.getUnit());
                }

                String _tmp_1;
                _tmp_1 = converter.fromDateTime(value.getLastReported());
                if (_tmp_1 == null) {
                    stmt.f.bindNull(5);
                } else {
                    stmt.f.bindString(5, _tmp_1);
                }

                if (value.getCurrentValue() == null) {
                    stmt.f.bindNull(6);
                } else {
                    // Current value is kept as a real number and may be null when never reported.
                    stmt.f.bindDouble(6, value.getCurrentValue());
                }
                stmt.f.bindLong(7, value.getId());
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);

        deleteAllStatement = new e.u.p(database) {
            @Override
            public String b() {
                // Removes every meter row.
                return "DELETE FROM resource_meters";
            }
        };
        new AtomicBoolean(false);

        updateCurrentValueStatement = new e.u.p(database) {
            @Override
            public String b() {
                // Updates one meter by its id; current value is bound first, then id.
                return "UPDATE resource_meters set current_value = ? where id = ?";
            }
        };
    }


}
