/*
 * Turns the first column of a query's first row into a Boolean: nonzero gives true, zero gives
 * false, and a missing row or NULL value gives null. It opens no transaction. The repository hands
 * it to createLiveData, which may call it again and again on the same bound query.
 */
package app.data.dao;

import android.database.Cursor;

import java.util.concurrent.Callable;

public class HasEntriesCallable implements Callable {
    public final androidx.room.RoomSQLiteQuery query;
    public final TimeSheetEntryDaoImpl dao;

    public HasEntriesCallable(TimeSheetEntryDaoImpl dao, androidx.room.RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public Object call() {
        Boolean valueOf;
        Cursor cursor = androidx.room.util.DBUtil.query(this.dao.db, this.query, false, null);
        try {
            Integer _tmp;
            if (cursor.moveToFirst()) {
                Object valueOf2;
                if (cursor.isNull(0)) {
                    valueOf2 = null;
                } else {
                    valueOf2 = Integer.valueOf(cursor.getInt(0));
                }
                _tmp = (Integer) valueOf2;
            } else {
                _tmp = null;
            }
            if (_tmp == null) {
                valueOf = null;
            } else {
                // With the repository's EXISTS query the value is 0 or 1, so 1 becomes true and 0
                // becomes false.
                valueOf = Boolean.valueOf(_tmp.intValue() != 0);
            }
            return valueOf;
        } finally {
            cursor.close();
        }
    }

    // The query is released only once this callable is collected, so it can be run again.
    @Override
    public void finalize() {
        this.query.release();
    }
}
