/*
 * Loads health and safety records for a query in one database transaction, mapping each row into a
 * record whose last-updated text is parsed by the DAO's converters. The query is released only in
 * finalize(), not after a run, so call() can be repeated while the loader lives.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import nz.tordemex.jobflow.data.job.model.HealthAndSafety;

public class HealthAndSafetyLoader implements Callable<List<HealthAndSafety>> {
  public final HealthAndSafetyDao dao;

  public final RoomSQLiteQuery query;

  @Override
  public List<HealthAndSafety> call() {
    dao.database.beginTransaction();
    try {
      List<HealthAndSafety> _result;
      final Cursor _cursor = DBUtil.query(dao.database, query, false, null);
      try {
        final int _cursorIndexOfUserId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
        final int _cursorIndexOfAuthor = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "author");
        final int _cursorIndexOfLastUpdated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated");
        final int _cursorIndexOfContent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "content");
        final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        _result = new ArrayList<HealthAndSafety>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final HealthAndSafety _item;
          _item = new HealthAndSafety();
          // last_updated is stored as text and becomes a date through the DAO's converters.
          _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
          _item.setAuthor(_cursor.getString(_cursorIndexOfAuthor));
          _item.setLastUpdated(dao.converters.stringToDate(_cursor.getString(_cursorIndexOfLastUpdated)));
          _item.setContent(_cursor.getString(_cursorIndexOfContent));
          _item.setId(_cursor.getInt(_cursorIndexOfId));
          _result.add(_item);
        }
        // Set after the loop so a failure while mapping ends the transaction without marking it
        // successful.
        dao.database.setTransactionSuccessful();
        return _result;
      } finally {
        // Only the cursor is closed here; the query stays held for later calls.
        _cursor.close();
      }
    } finally {
      dao.database.endTransaction();
    }
  }

  public HealthAndSafetyLoader(HealthAndSafetyDao dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public void finalize() {
    // Returns the query to Room's pool once the loader is collected; after that it must not be
    // bound or run again.
    query.release();
  }
}
