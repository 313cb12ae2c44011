/*
 * Inserts one LoadWeight through the LoadWeightDaoImpl insertion adapter in a Room transaction and
 * returns the row id, boxed as a Long.
 */
package app.dao;

import java.util.concurrent.Callable;

import nz.tordemex.jobflow.data.job.model.LoadWeight;

public class InsertLoadWeightCallable implements Callable {
    public final LoadWeight loadWeight;
    public final LoadWeightDaoImpl dao;

    public InsertLoadWeightCallable(LoadWeightDaoImpl dao, LoadWeight loadWeight) {
        this.dao = dao;
        this.loadWeight = loadWeight;
    }

    @Override
    public Object call() {
        dao.database.beginTransaction();

        final Object result;
        try {
            result = dao.insertionAdapter.insertAndReturnId(loadWeight);
            dao.database.setTransactionSuccessful();
        } finally {
            // Runs on every path; if the insert threw, the unmarked transaction is rolled back.
            dao.database.endTransaction();
        }

        return result;
    }
}
