/*
 * Runs a one-value query on a LoadWeightDaoImpl's database inside a transaction and returns the
 * first column of the first row as a Double.
 */
package app.dao;

import android.database.Cursor;

import java.util.concurrent.Callable;

public class SingleDoubleQuery implements Callable<Double> {
    public final LoadWeightDaoImpl dao;
    public final androidx.room.RoomSQLiteQuery query;

    @Override
    public Double call() {
        this.dao.database.beginTransaction();
        try {
            Double d = null;
            Cursor cursor = androidx.room.util.DBUtil.query(this.dao.database, this.query, false, null);
            try {
                // Returns null both when there are no rows and when the value is NULL, as SUM over
                // no rows gives; these cases never become 0.0.
                if (cursor.moveToFirst() && !cursor.isNull(0)) {
                    d = Double.valueOf(cursor.getDouble(0));
                }
                // The transaction is marked successful before the cursor closes; the finally
                // blocks then close the cursor first and end the transaction last.
                this.dao.database.setTransactionSuccessful();
                return d;
            } finally {
                cursor.close();
            }
        } finally {
            this.dao.database.endTransaction();
        }
    }

    public SingleDoubleQuery(LoadWeightDaoImpl loadWeightDaoImpl, androidx.room.RoomSQLiteQuery query) {
        this.dao = loadWeightDaoImpl;
        this.query = query;
    }

    /**
     * The query goes back to Room's pool only when this object is collected.
     */
    @Override
    public void finalize() {
        this.query.release();
    }
}
