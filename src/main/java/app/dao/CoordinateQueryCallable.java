/*
 * Runs one coordinates query inside a database transaction and maps every cursor row to a
 * Coordinate, returning the whole list from call(). Because the query is released only in
 * finalize, the same callable can be run again with the same bound query.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import nz.tordemex.jobflow.data.job.model.Coordinate;

public class CoordinateQueryCallable implements Callable<List<Coordinate>> {

    public final RoomSQLiteQuery query;

    public final CoordinateDaoImpl coordinateDao;

    public CoordinateQueryCallable(CoordinateDaoImpl coordinateDao, RoomSQLiteQuery query) {
        this.coordinateDao = coordinateDao;
        this.query = query;
    }

    @Override public List<Coordinate> call() throws Exception {
        // If reading throws, setTransactionSuccessful is skipped and the outer finally still ends
        // the transaction, so no transaction is left open on this database.
        coordinateDao.database.beginTransaction();
        try {
            final Cursor cursor = DBUtil.query(coordinateDao.database, query, false, null);
            try {
                // Columns are looked up by name once, before the loop. getColumnIndexOrThrow
                // throws if the query's result lacks any of these five columns, so the SELECT must
                // return all of them.
                final int _cursorIndexOfAddressId = CursorUtil.getColumnIndexOrThrow(cursor, "address_id");
                final int _cursorIndexOfCaption = CursorUtil.getColumnIndexOrThrow(cursor, "caption");
                final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
                final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                // The list is presized to the row count; a query with no rows returns an empty
                // list, never null.
                final List<Coordinate> _result = new ArrayList<Coordinate>(cursor.getCount());
                while (cursor.moveToNext()) {
                    final Coordinate _item;
                    _item = new Coordinate();
                    final int _tmpAddressId;
                    _tmpAddressId = cursor.getInt(_cursorIndexOfAddressId);
                    _item.setAddressId(_tmpAddressId);
                    final String _tmpCaption;
                    _tmpCaption = cursor.getString(_cursorIndexOfCaption);
                    _item.setCaption(_tmpCaption);
                    final String _tmpLatitude;
                    _tmpLatitude = cursor.getString(_cursorIndexOfLatitude);
                    _item.setLatitude(_tmpLatitude);
                    final String _tmpLongitude;
                    _tmpLongitude = cursor.getString(_cursorIndexOfLongitude);
                    _item.setLongitude(_tmpLongitude);
                    final int _tmpId;
                    _tmpId = cursor.getInt(_cursorIndexOfId);
                    _item.setId(_tmpId);
                    _result.add(_item);
                }
                // This is reached only after every row has been copied, so an exception mid-read
                // never marks the transaction successful.
                coordinateDao.database.setTransactionSuccessful();
                return _result;
            } finally {
                cursor.close();
            }
        } finally {
            coordinateDao.database.endTransaction();
        }
    }

    /**
     * Returns the query to Room's shared pool only when the garbage collector finalizes this
     * callable, so the query must not be handed to anything that outlives it.
     */
    @Override
    public void finalize() {
        query.release();
    }

}
