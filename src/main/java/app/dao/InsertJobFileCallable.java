package app.dao;

import java.util.concurrent.Callable;

import nz.tordemex.jobflow.data.job.model.JobFileDescriptor;

/**
 * Inserts one JobFileDescriptor inside its own transaction and returns the result of the insert.
 */
public class InsertJobFileCallable implements Callable {
    public InsertJobFileCallable(FileDescriptorDao2 dao, JobFileDescriptor descriptor) {
        this.dao = dao;
        this.descriptor = descriptor;
    }

    public final FileDescriptorDao2 dao;

    @Override
    public Object call() {
        dao.database.c();
        try {
            long insertionResult = dao.insertAdapter.g(descriptor);
            // Marks the transaction successful. Without this the finally block would roll the
            // insert back.
            dao.database.l();
            return insertionResult;
        } finally {
            // Always ends the transaction, so an exception from the insert leaves it rolled back.
            dao.database.g();
        }
    }

    public final JobFileDescriptor descriptor;
}
