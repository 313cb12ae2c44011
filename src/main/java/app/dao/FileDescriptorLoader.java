/*
 * Fetches all file_descriptor rows as JobFileDescriptor objects through Room's coroutine executor,
 * using the dao's database.
 */
package app.dao;

import java.util.List;

import nz.tordemex.jobflow.data.job.model.JobFileDescriptor;

public final class FileDescriptorLoader {
    public final FileDescriptorDao fileDescriptorDao;

    public final Object getAll(kotlin.coroutines.Continuation<? super List<JobFileDescriptor>> continuation) {
        // The injected dao must be a FileDescriptorDao2, or this cast throws ClassCastException.
        FileDescriptorDao2 dao = (FileDescriptorDao2) this.fileDescriptorDao;
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM file_descriptor", 0);
        // The true flag runs the query in a transaction, and the result arrives through the
        // continuation.
        return androidx.room.CoroutinesRoom.execute(dao.database, true, new JobFileDescriptorListQuery(dao, query), continuation);
    }

    public FileDescriptorLoader(FileDescriptorDao fileDescriptorDao) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fileDescriptorDao, "fileDescriptorDao");
        this.fileDescriptorDao = fileDescriptorDao;
    }
}
