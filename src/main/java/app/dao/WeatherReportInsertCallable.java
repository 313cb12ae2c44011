/*
 * Inserts one weather report through the DAO's insertion adapter inside a transaction and returns
 * the row id; insertWeatherReport passes it to Room's coroutine executor.
 */
package app.dao;

import java.util.concurrent.Callable;

import nz.tordemex.jobflow.data.job.model.WeatherReport;

public class WeatherReportInsertCallable implements Callable<Long> {
    public final WeatherReportDaoImpl dao;
    public final WeatherReport report;

    @Override
    public Long call() {
        // Begin, mark successful, end: an exception between begin and the mark leaves the
        // transaction unmarked, so endTransaction rolls it back.
        this.dao.database.beginTransaction();
        try {
            long rowId = this.dao.insertionAdapter.insertAndReturnId(this.report);
            this.dao.database.setTransactionSuccessful();
            return Long.valueOf(rowId);
        } finally {
            this.dao.database.endTransaction();
        }
    }

    public WeatherReportInsertCallable(WeatherReportDaoImpl weatherReportDaoImpl, WeatherReport weatherReport) {
        this.dao = weatherReportDaoImpl;
        this.report = weatherReport;
    }
}
