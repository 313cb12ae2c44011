/*
 * Inserts one Spray through the DAO's spray adapter inside its own transaction and returns the row
 * id the adapter reports.
 */
package app.dao;

import java.util.concurrent.Callable;

import nz.tordemex.jobflow.data.job.model.Spray;

public class SprayInsertCallable implements Callable<Long> {
    public final SprayDaoImpl dao;
    public final Spray spray;

    @Override
    public Long call() {
        // If the insert throws, setTransactionSuccessful never runs, so endTransaction in finally
        // rolls the insert back.
        this.dao.database.beginTransaction();
        try {
            long rowId = this.dao.sprayInsertionAdapter.insertAndReturnId(this.spray);
            this.dao.database.setTransactionSuccessful();
            return Long.valueOf(rowId);
        } finally {
            this.dao.database.endTransaction();
        }
    }

    public SprayInsertCallable(SprayDaoImpl sprayDaoImpl, Spray spray) {
        this.dao = sprayDaoImpl;
        this.spray = spray;
    }
}
