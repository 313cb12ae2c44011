/*
 * Reads at most one comment from a statement and maps it to a Comment, or returns null when the
 * query yields no rows. call invokes dao.database.c() before the read and dao.database.g() in an
 * outer finally. It calls dao.database.l() only after the row is mapped, so a failure while
 * mapping skips l. The cursor is closed and statement.x() is called in an inner finally, before g
 * runs.
 */
package app.dao;

import android.database.Cursor;

import java.util.UUID;
import java.util.concurrent.Callable;

import e.r.y.f_2;
import e.u.m_2;
import e.u.u.b_2;
import nz.tordemex.jobflow.data.job.model.Comment;

@SuppressWarnings("unchecked")
public class CommentQuery implements Callable {
  /**
   * The query run by call; statement.x() is invoked after every run, whether the read succeeds or
   * fails.
   */
  public final m_2 statement;

  /**
   * Supplies both the database used for the query and the converter used for task_uuid.
   */
  public final CommentDaoImpl dao;

  public CommentQuery(CommentDaoImpl dao, m_2 _statement) {
    this.dao = dao;
    this.statement = _statement;
  }

  @Override
  public Object call() {
    dao.database.c();
    try {
      Cursor _cursor = b_2.b(dao.database, statement, false, null);
      try {
        final int _cursorIndexOfUuid = f_2.m(_cursor, "uuid");
        final int _cursorIndexOfAuthor = f_2.m(_cursor, "author");
        final int _cursorIndexOfAuthorId = f_2.m(_cursor, "author_id");
        final int _cursorIndexOfJobId = f_2.m(_cursor, "job_id");
        final int _cursorIndexOfTaskId = f_2.m(_cursor, "task_id");
        final int _cursorIndexOfTaskUuid = f_2.m(_cursor, "task_uuid");
        final int _cursorIndexOfComment = f_2.m(_cursor, "comment");
        final int _cursorIndexOfCreatedAt = f_2.m(_cursor, "created_at");
        final int _cursorIndexOfLocallyCreated = f_2.m(_cursor, "locally_created");
        final int _cursorIndexOfId = f_2.m(_cursor, "id");
        final Comment _result;
        // Only the first row is mapped and any further rows are ignored. An empty result gives
        // null rather than an exception.
        if(_cursor.moveToFirst()) {
          _result = new Comment();
          final String _tmpUuid;
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
          _result.setUuid(_tmpUuid);
          final String _tmpAuthor;
          _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
          _result.setAuthor(_tmpAuthor);
          final Integer _tmpAuthorId;
          // author_id, job_id and task_id are nullable Integers, each checked with isNull first so
          // that a NULL column stays null instead of becoming 0.
          if (_cursor.isNull(_cursorIndexOfAuthorId)) {
            _tmpAuthorId = null;
          } else {
            _tmpAuthorId = _cursor.getInt(_cursorIndexOfAuthorId);
          }
          _result.setAuthorId(_tmpAuthorId);
          final Integer _tmpJobId;
          if (_cursor.isNull(_cursorIndexOfJobId)) {
            _tmpJobId = null;
          } else {
            _tmpJobId = _cursor.getInt(_cursorIndexOfJobId);
          }
          _result.setJobId(_tmpJobId);
          final Integer _tmpTaskId;
          if (_cursor.isNull(_cursorIndexOfTaskId)) {
            _tmpTaskId = null;
          } else {
            _tmpTaskId = _cursor.getInt(_cursorIndexOfTaskId);
          }
          _result.setTaskId(_tmpTaskId);
          final String _tmp;
          // task_uuid is converted to a UUID through the dao's converter, whereas created_at below
          // is stored on the Comment as the raw string.
          _tmp = _cursor.getString(_cursorIndexOfTaskUuid);
          final UUID _tmpTaskUuid;
          _tmpTaskUuid = dao.converter.toUuid(_tmp);
          _result.setTaskUuid(_tmpTaskUuid);
          final String _tmpComment;
          _tmpComment = _cursor.getString(_cursorIndexOfComment);
          _result.setComment(_tmpComment);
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
