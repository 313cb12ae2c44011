/*
 * Inserts one Address through the DAO's insertion adapter inside a transaction and returns the row
 * id that the insert reports.
 */
package app.dao;

import java.util.concurrent.Callable;

import nz.tordemex.jobflow.data.job.model.Address;

public class InsertAddressCallable implements Callable<Long> {

    public final Address address;

    public final AddressDao2 addressDao;

    public InsertAddressCallable(AddressDao2 addressDao, Address address) {
        this.addressDao = addressDao;
        this.address = address;
    }

    /**
     * If insertAndReturnId throws, setTransactionSuccessful is never reached, so endTransaction
     * rolls the insert back and the exception propagates.
     */
    @Override public Long call() throws Exception {
        addressDao.database.beginTransaction();
        try {
            long insertedId = addressDao.addressInsertionAdapter.insertAndReturnId(address);
            addressDao.database.setTransactionSuccessful();
            return insertedId;
        } finally {
            addressDao.database.endTransaction();
        }
    }
}
