/*
 * Writes one JobProperty through its owner's insertion adapter inside a transaction and returns
 * the new row id as a boxed long.
 */
package app.dao;

import java.util.concurrent.Callable;

import nz.tordemex.jobflow.data.job.model.JobProperty;

public class JobPropertyInsertCallable implements Callable {

    public final JobPropertyDaoImpl owner;
    public final JobProperty property;

    public JobPropertyInsertCallable(JobPropertyDaoImpl owner, JobProperty property) {
        this.owner = owner;
        this.property = property;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object call() {
        owner.database.beginTransaction();
        try {
            long _result = owner.insertAdapter.insertAndReturnId(property);
            // Reached only when the insert succeeds; otherwise endTransaction rolls the write
            // back.
            owner.database.setTransactionSuccessful();
            return _result;
        } finally {
            owner.database.endTransaction();
        }
    }
}
