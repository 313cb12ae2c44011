/*
 * Turns each page of rows from a JobProperties query into JobProperty objects for Room's
 * limit/offset paging. The base class runs the query for each page window and passes the resulting
 * cursor to convertRows. The factory argument is accepted but not stored.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;

import java.util.ArrayList;
import java.util.List;

import nz.tordemex.jobflow.data.job.model.JobProperty;

public class JobPropertyPagingSource extends LimitOffsetDataSource<JobProperty> {

  public JobPropertyPagingSource(JobPropertyPagingSourceFactory factory, RoomDatabase database, RoomSQLiteQuery statement, boolean inTransaction, String... tables) {
    super(database, statement, inTransaction, tables);
  }

  @Override public List<JobProperty> convertRows(final Cursor cursor) {
    // getColumnIndexOrThrow makes a query that lacks any of the five columns fail at once, instead
    // of reading from an index of -1.
    final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
    final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "type");
    final int _cursorIndexOfValue = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "value");
    final int _cursorIndexOfJobId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "job_id");
    final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
    // The list is presized from the page's row count; an empty page returns an empty list.
    final List<JobProperty> _result = new ArrayList<JobProperty>(cursor.getCount());
    while (cursor.moveToNext()) {
      final JobProperty _item;
      _item = new JobProperty();
      final String _tmpName;
      _tmpName = cursor.getString(_cursorIndexOfName);
      _item.setName(_tmpName);
      final String _tmpType;
      _tmpType = cursor.getString(_cursorIndexOfType);
      _item.setType(_tmpType);
      final String _tmpValue;
      _tmpValue = cursor.getString(_cursorIndexOfValue);
      _item.setValue(_tmpValue);
      final Integer _tmpJobId;
      // job_id is checked for NULL first because an int cannot hold a missing value. A NULL job id
      // therefore stays null on the item instead of turning into a number.
      if (cursor.isNull(_cursorIndexOfJobId)) {
        _tmpJobId = null;
      } else {
        _tmpJobId = cursor.getInt(_cursorIndexOfJobId);
      }
      _item.setJobId(_tmpJobId);
      final int _tmpId;
      _tmpId = cursor.getInt(_cursorIndexOfId);
      _item.setId(_tmpId);
      _result.add(_item);
    }
    return _result;
  }
}
