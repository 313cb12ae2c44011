/*
 * Inserts one JobFileDescriptor through the DAO's insert adapter inside a transaction and returns
 * the new row id as a boxed long; on an exception the transaction ends without being marked
 * successful, so the insert is rolled back.
 */
package app.dao;

import java.util.concurrent.Callable;

import nz.tordemex.jobflow.data.job.model.JobFileDescriptor;

public class InsertJobFileCallable implements Callable {
    public InsertJobFileCallable(FileDescriptorDao2 dao, JobFileDescriptor descriptor) {
        this.dao = dao;
        this.descriptor = descriptor;
    }

    public final FileDescriptorDao2 dao;

    @Override
    public Object call() {
        dao.database.beginTransaction();
        try {
            long insertionResult = dao.insertAdapter.insertAndReturnId(descriptor);
            dao.database.setTransactionSuccessful();
            return insertionResult;
        } finally {
            dao.database.endTransaction();
        }
    }

    public final JobFileDescriptor descriptor;
}
