package app.data.dao;

import android.database.Cursor;

import java.util.concurrent.Callable;

/**
 * Reads the first column of the first row as an Integer.
 */
public class FirstIntCallable implements Callable {
    public final androidx.room.RoomSQLiteQuery query;
    public final TaskTemplateDaoImpl dao;

    public FirstIntCallable(TaskTemplateDaoImpl dao, androidx.room.RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public Object call() {
        Integer result = null;
        androidx.room.RoomDatabase __db = this.dao.db;
        __db.beginTransaction();
        try {
            Cursor cursor = androidx.room.util.DBUtil.query(this.dao.db, this.query, false, null);
            try {
                // No row and a NULL value both yield null, so callers cannot tell the two apart.
                if (cursor.moveToFirst()) {
                    Integer valueOf;
                    if (cursor.isNull(0)) {
                        valueOf = null;
                    } else {
                        valueOf = Integer.valueOf(cursor.getInt(0));
                    }
                    result = valueOf;
                }
                __db = this.dao.db;
                // Success is marked before returning; the finally below then ends the transaction.
                __db.setTransactionSuccessful();
                return result;
            } finally {
                cursor.close();
            }
        } finally {
            this.dao.db.g();
        }
    }

    // The query is released only once this callable is collected, so it can be run again.
    @Override
    public void finalize() {
        this.query.release();
    }
}
