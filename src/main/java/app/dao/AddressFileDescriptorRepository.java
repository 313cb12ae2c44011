/*
 * Loads every address file descriptor row by running a fixed SELECT through Room's coroutine
 * executor, suspending the caller until the list is ready.
 */
package app.dao;

import java.util.List;
import java.util.Objects;

import nz.tordemex.jobflow.data.job.model.AddressFileDescriptor;

public final class AddressFileDescriptorRepository {

    public final CacheDao dao;

    public AddressFileDescriptorRepository(CacheDao fileDescriptorDao) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fileDescriptorDao, "fileDescriptorDao");
        dao = fileDescriptorDao;
    }

    /**
     * Casts the held DAO to AddressFileDescriptorDao to reach its database and builds a query with
     * no arguments. CoroutinesRoom.execute then runs AddressFileDescriptorLoader inside a
     * transaction. The returned Object follows the Kotlin suspend convention.
     */
    public final Object getAll(kotlin.coroutines.Continuation<? super List<AddressFileDescriptor>> continuation) {
        AddressFileDescriptorDao daoImpl = (AddressFileDescriptorDao) this.dao;
        Objects.requireNonNull(daoImpl);
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM address_file_descriptor", 0);
        return androidx.room.CoroutinesRoom.execute(daoImpl.database, true, new AddressFileDescriptorLoader(daoImpl, query), continuation);
    }
}
