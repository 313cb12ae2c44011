package app.dao;

import java.util.concurrent.atomic.AtomicBoolean;

import app.database.migration.Converters;
import nz.tordemex.jobflow.data.job.model.WeatherReport;

public final class WeatherReportDaoImpl implements ActivityDao {
    public final Converters converter;
    public final e.u.i_2 database;
    public final e.u.d<WeatherReport> insertionAdapter;
    public final e.u.p deleteAllStatement;
    public final e.u.p deleteByIdStatement;

    public Object insertWeatherReport(Object item, i.p.d continuation) {
        return e.u.b_2.a(this.database, true, new WeatherReportInsertCallable(this, (WeatherReport) item), continuation);
    }

    public WeatherReportDaoImpl(final e.u.i_2 database) {
        e.u.d<WeatherReport> adapter = new e.u.d<WeatherReport>(database) {
            @Override
            public String b() {
                StringBuilder sb = new StringBuilder();
                sb.append("INSERT OR REPLACE INTO `");
                sb.append("weather_reports");
                sb.append("` ");
                // An id of 0 is bound as NULL through nullif, so SQLite assigns a new row id; with
                // INSERT OR REPLACE, a matching key replaces the existing row.
                sb.append("(`humidity`,`notes`,`reported`,`task_id`,`task_uuid`,`temperature`,`uuid`,`wind_speed`,`wind_direction`,`locally_created`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,nullif(?, 0))");
                return sb.toString();
            }

            @Override
            public void d(e.w.a.f.f_2 statement, WeatherReport weatherReport) {
                if (weatherReport.getHumidity() == null) {
                    statement.f.bindNull(1);
                } else {
                    statement.f.bindString(1, weatherReport.getHumidity());
                }
                if (weatherReport.getNotes() == null) {
                    statement.f.bindNull(2);
                } else {
                    statement.f.bindString(2, weatherReport.getNotes());
                }
                if (weatherReport.getReported() == null) {
                    statement.f.bindNull(3);
                } else {
                    statement.f.bindString(3, weatherReport.getReported());
                }
                if (weatherReport.getTaskId() == null) {
                    statement.f.bindNull(4);
                } else {
                    statement.f.bindLong(4, (long) weatherReport.getTaskId().intValue());
                }
                // The task UUID goes through the converter, and a null result is bound as NULL.
                String fromUuid = WeatherReportDaoImpl.this.converter.fromUuid(weatherReport.getTaskUuid());
                if (fromUuid == null) {
                    statement.f.bindNull(5);
                } else {
                    statement.f.bindString(5, fromUuid);
                }
                if (weatherReport.getTemperature() == null) {
                    statement.f.bindNull(6);
                } else {
                    statement.f.bindString(6, weatherReport.getTemperature());
                }
                if (weatherReport.getUuid() == null) {
                    statement.f.bindNull(7);
                } else {
                    statement.f.bindString(7, weatherReport.getUuid());
                }
                if (weatherReport.getWindSpeed() == null) {
                    statement.f.bindNull(8);
                } else {
                    statement.f.bindString(8, weatherReport.getWindSpeed());
                }
                if (weatherReport.getWindDirection() == null) {
                    statement.f.bindNull(9);
                } else {
                    statement.f.bindString(9, weatherReport.getWindDirection());
                }
                // The boolean is stored as 1 or 0.
                statement.f.bindLong(10, (long) (weatherReport.getLocallyCreated() ? 1 : 0));
                // Index 11 is the nullif(?, 0) slot, so an id of 0 means a new row.
                statement.f.bindLong(11, (long) weatherReport.getId());
            }
        };
        this.insertionAdapter = adapter;
        // These flags are never read in the shown code.
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        AtomicBoolean atomicBoolean2 = new AtomicBoolean(false);
        this.deleteAllStatement = new e.u.p(database) {
            @Override
            public String b() {
                StringBuilder sb = new StringBuilder();
                sb.append("DELETE FROM ");
                sb.append("weather_reports");
                return sb.toString();
            }
        };
        // The id is bound to the single ? placeholder when the statement is run.
        this.deleteByIdStatement = new e.u.p(database) {
            @Override
            public String b() {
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
