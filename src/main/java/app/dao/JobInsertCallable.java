/*
 * Inserts one Job through the DAO's job adapter inside its own transaction and returns the row id
 * the adapter reports.
 */
package app.dao;

import java.util.concurrent.Callable;

import nz.tordemex.jobflow.data.job.model.Job;

public class JobInsertCallable implements Callable<Long> {
    public final JobDaoImpl dao;
    public final Job job;

    @Override
    public Long call() {
        this.dao.database.beginTransaction();
        try {
            // If the insert throws, setTransactionSuccessful is skipped, and endTransaction in
            // finally rolls the write back.
            long rowId = this.dao.jobInsertAdapter.insertAndReturnId(this.job);
            this.dao.database.setTransactionSuccessful();
            return Long.valueOf(rowId);
        } finally {
            this.dao.database.endTransaction();
        }
    }

    public JobInsertCallable(JobDaoImpl jobDaoImpl, Job job) {
        this.dao = jobDaoImpl;
        this.job = job;
    }
}
