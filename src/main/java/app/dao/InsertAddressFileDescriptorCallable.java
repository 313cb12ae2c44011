/*
 * Inserts one AddressFileDescriptor through the insertion adapter of an AddressFileDescriptorDao,
 * inside a transaction on that DAO's database, and returns the row id the insert produced; if the
 * insert throws, the transaction ends without being marked successful and rolls back.
 */
package app.dao;

import java.util.concurrent.Callable;

import nz.tordemex.jobflow.data.job.model.AddressFileDescriptor;

public class InsertAddressFileDescriptorCallable implements Callable<Long> {
    public final AddressFileDescriptor descriptor;
    public final AddressFileDescriptorDao dao;

    public InsertAddressFileDescriptorCallable(AddressFileDescriptorDao dao, AddressFileDescriptor descriptor) {
        this.dao = dao;
        this.descriptor = descriptor;
    }

    @Override
    public Long call() {
        dao.database.beginTransaction();
        try {
            long result = dao.insertionAdapter.insertAndReturnId(descriptor);
            dao.database.setTransactionSuccessful();
            return result;
        } finally {
            dao.database.endTransaction();
        }
    }
}
