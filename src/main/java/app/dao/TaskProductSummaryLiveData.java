/*
 * Maps pages of task product summary rows, supplied through Room's LimitOffsetDataSource, into
 * TaskProductSummary objects. Each row becomes one summary, with recorded and uuid converted
 * through factory.dao.converter and the other columns read directly. No related data is fetched.
 */
package app.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import androidx.room.util.CursorUtil;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import org.threeten.bp.Instant;

@SuppressWarnings("unchecked")
public class TaskProductSummaryLiveData extends androidx.room.paging.LimitOffsetDataSource<TaskProductSummary> {
  /**
   * Gives access to the dao whose converter turns the recorded and uuid text into typed values.
   */
  public final ProductSourceFactory factory;

  public TaskProductSummaryLiveData(ProductSourceFactory factory, RoomDatabase db, RoomSQLiteQuery _statement,
      boolean _inTransaction, String... _tableNames) {
    super(db,_statement,_inTransaction,_tableNames);
    this.factory = factory;
  }

  @Override
  public List<TaskProductSummary> convertRows(Cursor _cursor) {
    // getColumnIndexOrThrow throws IllegalArgumentException if a named column is missing, so the
    // query must return all ten columns. The item_count column feeds the count field.
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
    final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "template_id");
    final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
    final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "item_count");
    final int _cursorIndexOfEstimatedQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "estimated_quantity");
    final int _cursorIndexOfRecorded = CursorUtil.getColumnIndexOrThrow(_cursor, "recorded");
    final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
    final int _cursorIndexOfExpanded = CursorUtil.getColumnIndexOrThrow(_cursor, "expanded");
    final int _cursorIndexOfTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "transaction_type");
    final List<TaskProductSummary> _result = new ArrayList<TaskProductSummary>(_cursor.getCount());
    while(_cursor.moveToNext()) {
      final TaskProductSummary _item;
      final String _tmpName;
      _tmpName = _cursor.getString(_cursorIndexOfName);
      final String _tmpUnit;
      _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
      final long _tmpTemplateId;
      _tmpTemplateId = _cursor.getLong(_cursorIndexOfTemplateId);
      final double _tmpQuantity;
      // quantity is read as a primitive double with no null check, while estimated_quantity below
      // keeps NULL as null.
      _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
      final int _tmpCount;
      _tmpCount = _cursor.getInt(_cursorIndexOfCount);
      final Double _tmpEstimatedQuantity;
      if (_cursor.isNull(_cursorIndexOfEstimatedQuantity)) {
        _tmpEstimatedQuantity = null;
      } else {
        _tmpEstimatedQuantity = _cursor.getDouble(_cursorIndexOfEstimatedQuantity);
      }
      final Instant _tmpRecorded;
      final String _tmp;
      _tmp = _cursor.getString(_cursorIndexOfRecorded);
      _tmpRecorded = factory.dao.converter.toDateTime(_tmp);
      final UUID _tmpUuid;
      final String _tmp_1;
      _tmp_1 = _cursor.getString(_cursorIndexOfUuid);
      _tmpUuid = factory.dao.converter.toUuid(_tmp_1);
      final boolean _tmpExpanded;
      final int _tmp_2;
      // expanded is true for any nonzero int: 1 gives true and 0 gives false.
      _tmp_2 = _cursor.getInt(_cursorIndexOfExpanded);
      _tmpExpanded = _tmp_2 != 0;
      final String _tmpTransactionType;
      _tmpTransactionType = _cursor.getString(_cursorIndexOfTransactionType);
      // The argument order differs from the column lookups above, with count passed before unit.
      // The constructor rejects a null name, unit or transaction type through its Kotlin null
      // checks.
      _item = new TaskProductSummary(_tmpName,_tmpTemplateId,_tmpQuantity,_tmpEstimatedQuantity,_tmpCount,_tmpUnit,_tmpRecorded,_tmpUuid,_tmpExpanded,_tmpTransactionType);
      _result.add(_item);
    }
    return _result;
  }
}
