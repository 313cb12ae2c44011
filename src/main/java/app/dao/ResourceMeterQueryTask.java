/*
 * Reads resource meters into ListItem objects: call() runs the query in a transaction on the DAO's
 * database and maps one row to one item. The query is released in finalize rather than in call, so
 * the same object can be called more than once before it is collected.
 */
package app.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class ResourceMeterQueryTask implements Callable {
    public final ResourceMeterDaoImpl dao;
    public final androidx.room.RoomSQLiteQuery query;

    public ResourceMeterQueryTask(ResourceMeterDaoImpl dao, androidx.room.RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public Object call() {
        Double _tmpAmount;
        this.dao.database.beginTransaction();
        try {
            Cursor _cursor = androidx.room.util.DBUtil.query(this.dao.database, this.query, false, null);
            try {
                int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                int _cursorIndexOfResourceName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "resourceName");
                int _cursorIndexOfMeterName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "meterName");
                int _cursorIndexOfCurrentValue = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "currentValue");
                int _cursorIndexOfUnit = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
                List<ListItem> _result = new ArrayList<>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    ListItem _item = new ListItem();
                    _item.id = _cursor.getLong(_cursorIndexOfId);
                    // resourceName becomes name, meterName goes into unit, and the unit column
                    // goes into code.
                    String _tmpName = _cursor.getString(_cursorIndexOfResourceName);
                    // checkNotNullParameter throws NullPointerException when the column is NULL. A
                    // single such row aborts the whole read, and the transaction ends without
                    // being marked successful.
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(_tmpName, "<set-?>");
                    _item.name = _tmpName;
                    _tmpName = _cursor.getString(_cursorIndexOfMeterName);
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(_tmpName, "<set-?>");
                    _item.unit = _tmpName;
                    // currentValue keeps NULL as a null amount rather than 0.0.
                    if (_cursor.isNull(_cursorIndexOfCurrentValue)) {
                        _tmpAmount = null;
                    } else {
                        _tmpAmount = Double.valueOf(_cursor.getDouble(_cursorIndexOfCurrentValue));
                    }
                    _item.amount = _tmpAmount;
                    _item.code = _cursor.getString(_cursorIndexOfUnit);
                    _result.add(_item);
                }
                // The transaction is marked successful only after the last row is mapped. The
                // cursor is closed in the inner finally, before endTransaction runs.
                this.dao.database.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
            }
        } finally {
            this.dao.database.endTransaction();
        }
    }

    @Override
    public void finalize() {
        this.query.release();
    }
}
