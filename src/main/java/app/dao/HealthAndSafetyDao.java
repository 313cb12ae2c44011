package app.dao;

import java.util.concurrent.atomic.AtomicBoolean;

import app.database.migration.Converters;
import nz.tordemex.jobflow.data.job.model.HealthAndSafety;

public final class HealthAndSafetyDao implements JobflowMarker {
    public final Converters converters = new Converters();
    public final e.u.i_2 database;
    public final e.u.d<HealthAndSafety> insertionAdapter;
    public final e.u.p deleteAllStatement;

    public HealthAndSafetyDao(e.u.i_2 database) {
        this.database = database;
        this.insertionAdapter = new e.u.d(database) {

            @Override
            public String b() {
                // nullif(?, 0) turns an id of 0 into NULL, so an item that was never saved gets a
                // new id assigned instead of replacing row 0.
                return "INSERT OR REPLACE INTO `health_and_safety` (`user_id`,`author`,`last_updated`,`content`,`id`) VALUES (?,?,?,?,nullif(?, 0))";
            }

            @Override
            public void d(e.w.a.f.f_2 stmt, Object o) {
                HealthAndSafety value = (HealthAndSafety) o;
                stmt.f.bindLong(1, value.getUserId());
                if (value.getAuthor() == null) {
                    stmt.f.bindNull(2);
                } else {
                    stmt.f.bindString(2, value.getAuthor());
                }
                // The last-updated time is stored as the string from the converter, and is NULL
                // when the converter returns null.
                String _tmp = HealthAndSafetyDao.this.converters.fromDateTime(value.getLastUpdated());
                if (_tmp == null) {
                    stmt.f.bindNull(3);
                } else {
                    stmt.f.bindString(3, _tmp);
                }
                if (value.getContent() == null) {
                    stmt.f.bindNull(4);
                } else {
                    stmt.f.bindString(4, value.getContent());
                }
                stmt.f.bindLong(5, (long) value.getId());
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.deleteAllStatement = new e.u.p(database) {

            @Override
            public String b() {
                return "DELETE FROM health_and_safety";
            }
        };
        new AtomicBoolean(false);
    }
}
