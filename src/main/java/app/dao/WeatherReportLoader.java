/*
 * Reads one weather report for the stored query and returns it as a WeatherReport, or null when
 * the query yields no row. Calls on the database bracket the read: c() runs before the cursor is
 * opened and l() only after the row is mapped without error. g() runs last in every case, and
 * query.x() runs once the cursor is closed.
 */
package app.dao;

import android.database.Cursor;

import java.util.concurrent.Callable;

import nz.tordemex.jobflow.data.job.model.WeatherReport;

public class WeatherReportLoader implements Callable {

    public final WeatherReportDaoImpl dao;
    public final e.u.m_2 query;

    @Override
    public Object call() {
        dao.database.c();
        try {
            WeatherReport _result = null;
            final Cursor _cursor = e.u.u.b_2.b(dao.database, query, false, null);
            try {
                final int creationIndex = e.r.y.f_2.m(_cursor, "humidity");
                final int creationIndex1 = e.r.y.f_2.m(_cursor, "notes");
                final int creationIndex2 = e.r.y.f_2.m(_cursor, "reported");
                final int creationIndex3 = e.r.y.f_2.m(_cursor, "task_id");
                final int creationIndex4 = e.r.y.f_2.m(_cursor, "task_uuid");
                final int creationIndex5 = e.r.y.f_2.m(_cursor, "temperature");
                final int creationIndex6 = e.r.y.f_2.m(_cursor, "uuid");
                final int creationIndex7 = e.r.y.f_2.m(_cursor, "wind_speed");
                final int creationIndex8 = e.r.y.f_2.m(_cursor, "wind_direction");
                final int creationIndex9 = e.r.y.f_2.m(_cursor, "locally_created");
                final int creationIndex10 = e.r.y.f_2.m(_cursor, "id");
                // Only the first row is mapped; any further rows are ignored, and an empty result
                // leaves _result null.
                if (_cursor.moveToFirst()) {
                    _result = new WeatherReport();
                    // humidity, temperature, wind speed and wind direction are kept as the strings
                    // read, with no numeric parsing.
                    _result.setHumidity(_cursor.getString(creationIndex));
                    _result.setNotes(_cursor.getString(creationIndex1));
                    _result.setReported(_cursor.getString(creationIndex2));
                    final Integer tmpTaskId;
                    // task_id is nullable, so a SQL NULL stays null instead of being read with
                    // getInt.
                    if (_cursor.isNull(creationIndex3)) {
                        tmpTaskId = null;
                    } else {
                        tmpTaskId = _cursor.getInt(creationIndex3);
                    }
                    _result.setTaskId(tmpTaskId);
                    final String tmpTaskUuid;
                    tmpTaskUuid = _cursor.getString(creationIndex4);
                    // The task_uuid text is turned into a UUID by the DAO's converter.
                    _result.setTaskUuid(dao.converter.toUuid(tmpTaskUuid));
                    _result.setTemperature(_cursor.getString(creationIndex5));
                    _result.setUuid(_cursor.getString(creationIndex6));
                    _result.setWindSpeed(_cursor.getString(creationIndex7));
                    _result.setWindDirection(_cursor.getString(creationIndex8));
                    final int tmpLocallyCreated;
                    tmpLocallyCreated = _cursor.getInt(creationIndex9);
                    // A stored 0 gives false and any other value gives true.
                    _result.setLocallyCreated(tmpLocallyCreated != 0);
                    _result.setId(_cursor.getInt(creationIndex10));
                }
                // Skipped when any read above throws, and in that case g() runs without l() having
                // run first.
                dao.database.l();
                return _result;
            } finally {
                _cursor.close();
                query.x();
            }
        } finally {
            dao.database.g();
        }

    }

    public WeatherReportLoader(WeatherReportDaoImpl dao, e.u.m_2 query) {
        this.dao = dao;
        this.query = query;

    }

}
