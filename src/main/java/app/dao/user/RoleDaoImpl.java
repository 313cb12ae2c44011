/*
 * Room data access for the roles table: a batch insert run as a suspending call, and a blocking
 * delete of every row. The insert path passes this object to InsertRolesCallable, which reads the
 * database and insertionAdapter fields directly, so both must be set before insertRoles runs; the
 * constructor sets them.
 */
package app.dao.user;

import androidx.room.SharedSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

import nz.tordemex.jobflow.data.user.model.Role;

public final class RoleDaoImpl implements RoleDao {
  public final androidx.room.RoomDatabase database;

  public final androidx.room.EntityInsertionAdapter<Role> insertionAdapter;

  public final SharedSQLiteStatement deleteAllStatement;

  public RoleDaoImpl(final androidx.room.RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new androidx.room.EntityInsertionAdapter<Role>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE replaces any existing row that conflicts on a key, and nullif turns an
        // id of 0 into NULL, so a Role whose id is 0 reaches the table with NULL in id.
        return "INSERT OR REPLACE INTO `roles` (`description`,`label`,`name`,`user_id`,`id`) VALUES (?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement stmt, final Role value) {
        if (value.getDescription() == null) {
          stmt.bindNull(1);
        } else {
          String _tmp = value.getDescription();
          stmt.bindString(1, _tmp);
        }
        if (value.getLabel() == null) {
          stmt.bindNull(2);
        } else {
          String _tmp_1 = value.getLabel();
          stmt.bindString(2, _tmp_1);
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          String _tmp_2 = value.getName();
          stmt.bindString(3, _tmp_2);
        }
        if (value.getUserId() == null) {
          stmt.bindNull(4);
        } else {
          long _tmp_3 = value.getUserId();
          stmt.bindLong(4, _tmp_3);
        }
        long _tmp_4 = value.getId();
        stmt.bindLong(5, _tmp_4);
      }
    };
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM roles";
        return _query;
      }
    };
    new AtomicBoolean(false);
  }

  public Object insertRoles(final java.util.List<Role> roles, final kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
    // True asks Room to run the callable as a transaction; the continuation resumes with Unit once
    // every role in the list is inserted.
    return androidx.room.CoroutinesRoom.execute(database, true, new InsertRolesCallable(this, roles), continuation);
  }

  public void deleteAll() {
    // This is a blocking call, and Room's assertion rejects it from inside a suspending
    // transaction.
    database.assertNotSuspendingTransaction();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // Releasing the shared statement, even after a failure, lets the next deleteAll reuse the
      // compiled query.
      deleteAllStatement.release(_stmt);
    }
  }
}
