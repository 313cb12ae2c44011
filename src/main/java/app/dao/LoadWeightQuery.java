/*
 * Reads at most one load-weight record from a statement and maps it to a LoadWeight, or returns
 * null when the query yields no rows. call invokes dao.database.c() before the read and
 * dao.database.g() in an outer finally. It reaches dao.database.l() only after the row is mapped.
 * The cursor is closed and statement.x() is called in an inner finally, before g runs.
 */
package app.dao;

import android.database.Cursor;

import java.util.UUID;
import java.util.concurrent.Callable;

import e.r.y.f_2;
import e.u.m_2;
import e.u.u.b_2;
import nz.tordemex.jobflow.data.job.model.LoadWeight;

@SuppressWarnings("unchecked")
public class LoadWeightQuery implements Callable {
  /**
   * The query run by call; statement.x() is invoked after every run, whether the read succeeds or
   * fails.
   */
  public final m_2 statement;

  /**
   * Supplies the database for the query and the converter for task_uuid.
   */
  public final LoadWeightDaoImpl dao;

  public LoadWeightQuery(LoadWeightDaoImpl dao, m_2 _statement) {
    this.dao = dao;
    this.statement = _statement;
  }

  @Override
  public Object call() {
    dao.database.c();
    try {
      Cursor _cursor = b_2.b(dao.database, statement, false, null);
      try {
        final int _cursorIndexOfDocketNumber = f_2.m(_cursor, "docket_number");
        final int _cursorIndexOfNotes = f_2.m(_cursor, "notes");
        final int _cursorIndexOfQuantity = f_2.m(_cursor, "quantity");
        final int _cursorIndexOfTaskId = f_2.m(_cursor, "task_id");
        final int _cursorIndexOfTaskUuid = f_2.m(_cursor, "task_uuid");
        final int _cursorIndexOfUnit = f_2.m(_cursor, "unit");
        final int _cursorIndexOfUuid = f_2.m(_cursor, "uuid");
        final int _cursorIndexOfCreatedAt = f_2.m(_cursor, "created_at");
        final int _cursorIndexOfLocallyCreated = f_2.m(_cursor, "locally_created");
        final int _cursorIndexOfId = f_2.m(_cursor, "id");
        final LoadWeight _result;
        // Only the first row is mapped and any further rows are ignored. No rows gives null, not
        // an exception.
        if(_cursor.moveToFirst()) {
          _result = new LoadWeight();
          final String _tmpDocketNumber;
          _tmpDocketNumber = _cursor.getString(_cursorIndexOfDocketNumber);
          _result.setDocketNumber(_tmpDocketNumber);
          final String _tmpNotes;
          _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
          _result.setNotes(_tmpNotes);
          final Double _tmpQuantity;
          // quantity is a nullable Double: NULL stays null, while 0.0 is kept as 0.0, so absence
          // and zero stay distinguishable.
          if (_cursor.isNull(_cursorIndexOfQuantity)) {
            _tmpQuantity = null;
          } else {
            _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
          }
          _result.setQuantity(_tmpQuantity);
          final Integer _tmpTaskId;
          // task_id is checked with isNull first, so a NULL column becomes null rather than 0.
          if (_cursor.isNull(_cursorIndexOfTaskId)) {
            _tmpTaskId = null;
          } else {
            _tmpTaskId = _cursor.getInt(_cursorIndexOfTaskId);
          }
          _result.setTaskId(_tmpTaskId);
          final String _tmp;
          // task_uuid is converted to a UUID, whereas created_at below is stored as the raw
          // string.
          _tmp = _cursor.getString(_cursorIndexOfTaskUuid);
          final UUID _tmpTaskUuid;
          _tmpTaskUuid = dao.converter.toUuid(_tmp);
          _result.setTaskUuid(_tmpTaskUuid);
          final String _tmpUnit;
          _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
          _result.setUnit(_tmpUnit);
          final String _tmpUuid;
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
          _result.setUuid(_tmpUuid);
          final String _tmpCreatedAt;
          _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
          _result.setCreatedAt(_tmpCreatedAt);
          final boolean _tmpLocallyCreated;
          final int _tmp_1;
          // Any nonzero int counts as locally created: 1 gives true and 0 gives false.
          _tmp_1 = _cursor.getInt(_cursorIndexOfLocallyCreated);
          _tmpLocallyCreated = _tmp_1 != 0;
          _result.setLocallyCreated(_tmpLocallyCreated);
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          _result.setId(_tmpId);
        } else  {
          _result = null;
        }
        // Reached only after mapping completes. If a getter throws, this call is skipped, but the
        // finally blocks still close the cursor, call statement.x() and call g.
        dao.database.l();
        return _result;
      } finally {
        _cursor.close();
        statement.x();
      }
    } finally {
      dao.database.g();
    }
  }
}
