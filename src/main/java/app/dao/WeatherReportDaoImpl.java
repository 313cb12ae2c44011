/*
 * Writes weather_reports rows through Room. The constructor builds an INSERT OR REPLACE adapter
 * and two reusable DELETE statements, one clearing the table and one removing a row by id, all on
 * the same database, plus the converter that turns task uuids into text. insertWeatherReport is a
 * suspending call that runs a WeatherReportInsertCallable inside a transaction, and that callable
 * uses the adapter held here.
 */
package app.dao;

import java.util.concurrent.atomic.AtomicBoolean;

import app.database.migration.Converters;
import nz.tordemex.jobflow.data.job.model.WeatherReport;

public final class WeatherReportDaoImpl implements ActivityDao {
    public final Converters converter;
    public final androidx.room.RoomDatabase database;
    public final androidx.room.EntityInsertionAdapter<WeatherReport> insertionAdapter;
    public final androidx.room.SharedSQLiteStatement deleteAllStatement;
    public final androidx.room.SharedSQLiteStatement deleteByIdStatement;

    /**
     * The Continuation argument and Object return follow the coroutine calling convention; true
     * asks Room to wrap the insert in a transaction.
     */
    public Object insertWeatherReport(Object item, kotlin.coroutines.Continuation continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new WeatherReportInsertCallable(this, (WeatherReport) item), continuation);
    }

    public WeatherReportDaoImpl(final androidx.room.RoomDatabase database) {
        // REPLACE means a report whose key already exists overwrites the stored row instead of
        // failing.
        androidx.room.EntityInsertionAdapter<WeatherReport> adapter = new androidx.room.EntityInsertionAdapter<WeatherReport>(database) {
            @Override
            public String createQuery() {
                StringBuilder sb = new StringBuilder();
                sb.append("INSERT OR REPLACE INTO `");
                sb.append("weather_reports");
                sb.append("` ");
                // Eleven placeholders in column order; nullif on the last one turns an id of 0
                // into NULL so the database assigns the id of a new report.
                sb.append("(`humidity`,`notes`,`reported`,`task_id`,`task_uuid`,`temperature`,`uuid`,`wind_speed`,`wind_direction`,`locally_created`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,nullif(?, 0))");
                return sb.toString();
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, WeatherReport weatherReport) {
                // Humidity, temperature, wind speed and wind direction are all held and stored as
                // text, each bound as NULL when absent.
                if (weatherReport.getHumidity() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, weatherReport.getHumidity());
                }
                if (weatherReport.getNotes() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, weatherReport.getNotes());
                }
                if (weatherReport.getReported() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, weatherReport.getReported());
                }
                if (weatherReport.getTaskId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, (long) weatherReport.getTaskId().intValue());
                }
                // task_uuid is the only field converted first: the UUID becomes text through the
                // shared converter, and a null result binds NULL.
                String fromUuid = WeatherReportDaoImpl.this.converter.fromUuid(weatherReport.getTaskUuid());
                if (fromUuid == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, fromUuid);
                }
                if (weatherReport.getTemperature() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, weatherReport.getTemperature());
                }
                if (weatherReport.getUuid() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, weatherReport.getUuid());
                }
                if (weatherReport.getWindSpeed() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, weatherReport.getWindSpeed());
                }
                if (weatherReport.getWindDirection() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, weatherReport.getWindDirection());
                }
                // locally_created is stored as 1 or 0, and id goes in last so nullif can map 0 to
                // NULL.
                statement.bindLong(10, (long) (weatherReport.getLocallyCreated() ? 1 : 0));
                statement.bindLong(11, (long) weatherReport.getId());
            }
        };
        this.insertionAdapter = adapter;
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        AtomicBoolean atomicBoolean2 = new AtomicBoolean(false);
        // Deletes every weather report in one statement; the compiled statement is reused across
        // runs.
        this.deleteAllStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                StringBuilder sb = new StringBuilder();
                sb.append("DELETE FROM ");
                sb.append("weather_reports");
                return sb.toString();
            }
        };
        // The placeholder takes the id of the report to remove and must be bound before each run.
        this.deleteByIdStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                StringBuilder sb = new StringBuilder();
                sb.append("DELETE FROM ");
                sb.append("weather_reports");
                sb.append(" WHERE ");
                sb.append("id");
                sb.append(" = ?");
                return sb.toString();
            }
        };
        this.database = database;
        this.converter = new Converters();
    }
}
