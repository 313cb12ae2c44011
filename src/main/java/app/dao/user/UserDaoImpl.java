/*
 * Room data access for the users table and each user's roles. Writes go through insertionAdapter,
 * one user at a time with insert or replace, and through deleteAllStatement. Reads select a user
 * by id and hand the bound statement to a callable that calls loadRolesForUsers to attach rows
 * from the roles table. getUserAsync runs that callable once as a suspending call, while
 * getUserById wraps it in LiveData that reruns it whenever users or roles change. The callables
 * read this object's database field directly, so it is state shared with them.
 */
package app.dao.user;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import nz.tordemex.jobflow.data.user.model.Role;
import nz.tordemex.jobflow.data.user.model.InflatedUser;
import nz.tordemex.jobflow.data.user.model.User;

public final class UserDaoImpl implements UserDao {
  public final androidx.room.RoomDatabase database;

  public final androidx.room.EntityInsertionAdapter<User> insertionAdapter;

  public final SharedSQLiteStatement deleteAllStatement;

  public UserDaoImpl(final androidx.room.RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new androidx.room.EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // Twelve placeholders match the twelve columns in order; INSERT OR REPLACE replaces a
        // conflicting row, and nullif stores NULL instead of an id of 0.
        return "INSERT OR REPLACE INTO `users` (`archived`,`country`,`is_locked`,`is_suspended`,`last_logged_in`,`name`,`password_hash_last_set`,`subscriber_uuid`,`username`,`uuid`,`resource_id`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement stmt, final User value) {
        if (value.getArchived() == null) {
          stmt.bindNull(1);
        } else {
          String _tmp = value.getArchived();
          stmt.bindString(1, _tmp);
        }
        if (value.getCountry() == null) {
          stmt.bindNull(2);
        } else {
          String _tmp_1 = value.getCountry();
          stmt.bindString(2, _tmp_1);
        }
        final Integer _tmp_2;
        // Booleans are stored as integers: true binds 1, false binds 0 and null stays NULL, so the
        // column keeps three states.
        final Boolean _tmp_3 = value.getIsLocked();
        if (_tmp_3 == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getIsLocked() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp_2);
        }
        final Integer _tmp_4;
        // Same 1, 0 or NULL encoding as is_locked, bound at position 4.
        final Boolean _tmp_5 = value.getIsSuspended();
        if (_tmp_5 == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.getIsSuspended() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_4);
        }
        if (value.getLastLoggedIn() == null) {
          stmt.bindNull(5);
        } else {
          String _tmp_6 = value.getLastLoggedIn();
          stmt.bindString(5, _tmp_6);
        }
        if (value.getName() == null) {
          stmt.bindNull(6);
        } else {
          String _tmp_7 = value.getName();
          stmt.bindString(6, _tmp_7);
        }
        if (value.getPasswordHashLastSet() == null) {
          stmt.bindNull(7);
        } else {
          String _tmp_8 = value.getPasswordHashLastSet();
          stmt.bindString(7, _tmp_8);
        }
        if (value.getSubscriberUuId() == null) {
          stmt.bindNull(8);
        } else {
          String _tmp_9 = value.getSubscriberUuId();
          stmt.bindString(8, _tmp_9);
        }
        if (value.getUsername() == null) {
          stmt.bindNull(9);
        } else {
          String _tmp_10 = value.getUsername();
          stmt.bindString(9, _tmp_10);
        }
        if (value.getUuid() == null) {
          stmt.bindNull(10);
        } else {
          String _tmp_11 = value.getUuid();
          stmt.bindString(10, _tmp_11);
        }
        if (value.getResourceId() == null) {
          stmt.bindNull(11);
        } else {
          long _tmp_12 = value.getResourceId();
          stmt.bindLong(11, _tmp_12);
        }
        long _tmp_13 = value.getId();
        // The id is bound as a long with no null check; this is the value nullif compares with 0.
        stmt.bindLong(12, _tmp_13);
      }
    };
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM users";
        return _query;
      }
    };
    new AtomicBoolean(false);
  }

  // Fills each user's role list; more than 999 keys are loaded in chunks of 999.
  public final void loadRolesForUsers(final androidx.collection.LongSparseArray<ArrayList<Role>> _map) {
    // An empty map issues no query.
    if (_map.isEmpty()) {
      return;
    }

    // Parameters are capped at 999 per query, so larger maps are split: for 2500 keys the loop
    // sends chunks of 999 and 999, and the remaining 502 go after the loop. Each chunk holds the
    // same ArrayList objects as _map, so roles added during a recursive call land in the caller's
    // lists.
    if (_map.size() > 999) {
      androidx.collection.LongSparseArray<ArrayList<Role>> _tmpInnerMap = new androidx.collection.LongSparseArray<ArrayList<Role>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;;
        _tmpIndex++;;
        if (_tmpIndex == 999) {
          loadRolesForUsers(_tmpInnerMap);
          _tmpInnerMap = new androidx.collection.LongSparseArray<ArrayList<Role>>(999);
          _tmpIndex = 0;
        }
      }
      // Sends the last partial chunk; when the size is an exact multiple of 999 the counter is
      // already 0 and nothing is left.
      if (_tmpIndex > 0) {
        loadRolesForUsers(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // One placeholder per key, so three keys give IN (?,?,?).
    _stringBuilder.append("SELECT `description`,`label`,`name`,`user_id`,`id` FROM `roles` WHERE `user_id` IN (");
    final int _inputSize = _map.size();
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the map's ascending key order, starting at parameter 1.
    for (int i = 0; i < _map.size(); i++) {
      _stmt.bindLong(_argIndex, _map.keyAt(i));
      _argIndex++;
    }
    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _stmt, false, null);
    try {
      final int _itemKeyIndex = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "user_id");
      // Without a user_id column no row can be matched to a user, so the lists are left as they
      // are.
      if (_itemKeyIndex == -1) {
        return;
      }
      // The other columns are optional; a column missing from the cursor leaves that Role field
      // unset.
      final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "description");
      final int _cursorIndexOfLabel = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "label");
      final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfUserId = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "user_id");
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "id");
      while (_cursor.moveToNext()) {
        // Each row is matched to a user by its user_id and appended in cursor order; a row whose
        // user id has no entry in the map is skipped.
        final ArrayList<Role> _tmpRelation = _map.get(_cursor.getLong(_itemKeyIndex));
        if (_tmpRelation != null) {
          final Role _item_1;
          _item_1 = new Role();
          final String _tmpDescription;
          if (_cursorIndexOfDescription != -1) {
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item_1.setDescription(_tmpDescription);
          }
          final String _tmpLabel;
          if (_cursorIndexOfLabel != -1) {
            _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            _item_1.setLabel(_tmpLabel);
          }
          final String _tmpName;
          if (_cursorIndexOfName != -1) {
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item_1.setName(_tmpName);
          }
          final Integer _tmpUserId;
          if (_cursorIndexOfUserId != -1) {
            // A NULL user_id stays null on the Role rather than becoming 0.
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            }
            _item_1.setUserId(_tmpUserId);
          }
          final int _tmpId;
          if (_cursorIndexOfId != -1) {
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item_1.setId(_tmpId);
          }
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // The cursor is closed even when reading a row throws.
      _cursor.close();
    }
  }

  /**
   * The continuation resumes with the new row id as a Long, produced by InsertUserCallable inside
   * a Room transaction.
   */
  public Object insertUser(final User o, final kotlin.coroutines.Continuation continuation) {
    User user = (User) o;
    return androidx.room.CoroutinesRoom.execute(database, true, new InsertUserCallable(this, user), continuation);
  }

  public Object getUserAsync(final String id, final kotlin.coroutines.Continuation<? super InflatedUser> continuation) {
    // Acquires a pooled one-argument query; UserWithRolesQuery hands it back to Room's pool after
    // its single run.
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM users WHERE id = ?", 1);
    _statement.bindString(1, id);
    // Resumes with the InflatedUser, or with null when no row has this id.
    return androidx.room.CoroutinesRoom.execute(database, true, new UserWithRolesQuery(this, _statement), continuation);
  }

  @Override
  public androidx.lifecycle.LiveData<InflatedUser> getUserById(final String id) {
    // This statement stays bound for the life of the LiveData because every refresh reruns it;
    // UserWithRolesReleasingQuery releases it only in finalize.
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM users WHERE id = ?", 1);
    _statement.bindString(1, id);
    // Listing both tables makes the LiveData rerun the query after a write to users or roles, and
    // true makes Room run each refresh as a transaction.
    return database.getInvalidationTracker().createLiveData(new String[]{"roles", "users"}, true, new UserWithRolesReleasingQuery(this, _statement));
  }

  public void deleteAll() {
    // This blocking delete of every user row is rejected by Room's assertion from inside a
    // suspending transaction.
    database.assertNotSuspendingTransaction();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // Hands the compiled statement back for the next deleteAll, even after a failure.
      deleteAllStatement.release(_stmt);
    }
  }
}
