/*
 * Inserts one ActivityLog through the JobActivityDao adapter's INSERT OR REPLACE in a Room
 * transaction and returns the new row id, boxed as a Long.
 */
package app.dao;

import java.util.concurrent.Callable;

import nz.tordemex.jobflow.data.job.model.ActivityLog;

public class InsertActivityLogCallable implements Callable {
    public final ActivityLog log;
    public final JobActivityDao dao;

    public InsertActivityLogCallable(JobActivityDao dao, ActivityLog log) {
        this.dao = dao;
        this.log = log;
    }

    @Override
    public Object call() {
        this.dao.database.beginTransaction();

        Object result;
        try {
            result = this.dao.insertionAdapter.insertAndReturnId(this.log);
            this.dao.database.setTransactionSuccessful();
        } finally {
            // Runs on every path; if the insert threw, the unmarked transaction is rolled back.
            this.dao.database.endTransaction();
        }

        return result;
    }
}
