/*
 * Reads and writes the sync_actions table through a RoomDatabase. insertSyncAction queues an
 * action via InsertSyncActionCallable, deleteSyncAction flags a row completed,
 * deleteSyncActionsOlderThan purges completed rows older than a cutoff, and
 * getUncompletedSyncActions lists pending rows by id. The uuid and timestamp fields cross the
 * database as strings through the shared Converters instance. The reusable statements are built
 * once in the constructor; each use acquires one, binds it, runs it in a transaction and releases
 * it afterwards.
 */
package app.cache.sync;

import app.database.migration.Converters;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings("unchecked")
public final class SyncActionDaoImpl implements SyncActionDao {
    /**
     * Shared with InsertSyncActionCallable, which opens its transaction on this same database.
     */
    public final androidx.room.RoomDatabase __db;

    /**
     * Read by InsertSyncActionCallable, which runs insertAndReturnId on it inside a transaction.
     */
    public final androidx.room.EntityInsertionAdapter<SyncAction> __insertionAdapterOfSyncAction;

    /**
     * Turns UUID and Instant values into the strings stored in the table, and turns those strings
     * back into values when reading.
     */
    public final Converters __converters = new Converters();

    /**
     * Reusable DELETE statement; each use acquires it, binds the cutoff, executes and releases it
     * again.
     */
    public final SharedSQLiteStatement __preparedStmtOfClearOldActions;

    public final SharedSQLiteStatement __preparedStmtOfMarkActionComplete;

    public SyncActionDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSyncAction = new androidx.room.EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE removes any existing row whose key clashes before inserting;
                // nullif writes NULL instead of 0 into id, so an unsaved action with id 0 never
                // stores a literal 0 key.
                return "INSERT OR REPLACE INTO `sync_actions` (`uuid`,`action`,`timestamp`,`type`,`completed`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Object o) {
                SyncAction value = (SyncAction) o;
                String _tmp;
                // Columns are bound by position, 1 to 6, in the order listed in the INSERT; a null
                // converted value becomes SQL NULL.
                _tmp = __converters.fromUuid(value.uuid);
                if (_tmp == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, _tmp);
                }
                if (value.action == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.action);
                }
                String _tmp_1;
                _tmp_1 = __converters.fromDateTime(value.timestamp);
                if (_tmp_1 == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp_1);
                }
                if (value.type == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.type);
                }
                final int _tmp_2;
                // The completed column holds 1 or 0, which the WHERE clauses below compare
                // against.
                _tmp_2 = value.isComplete ? 1 : 0;
                stmt.bindLong(5, _tmp_2);
                stmt.bindLong(6, value.getId());
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.__preparedStmtOfClearOldActions = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM sync_actions WHERE timestamp < ? and completed = 1";
            }
        };
        this.__preparedStmtOfMarkActionComplete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE sync_actions set completed = 1 WHERE uuid = ?";
            }
        };
    }

    /**
     * Runs InsertSyncActionCallable through CoroutinesRoom.execute with inTransaction true; the
     * continuation receives the Long row id from insertAndReturnId.
     */
    public Object insertSyncAction(SyncAction o, kotlin.coroutines.Continuation continuation) {
        SyncAction syncAction = (SyncAction) o;
        return androidx.room.CoroutinesRoom.execute(__db, true, new InsertSyncActionCallable(this, syncAction), continuation);
    }

    /**
     * Deletes the completed actions queued before the expiry.
     */
    public void deleteSyncActionsOlderThan(org.threeten.bp.Instant expiry) {
        // Throws when the calling thread is inside a suspending transaction, because this call
        // blocks on the database.
        __db.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfClearOldActions.acquire();
        // When the converter yields null, NULL is bound, and timestamp < NULL is never true, so no
        // row is deleted.
        final String _tmp = __converters.fromDateTime(expiry);
        if (_tmp == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, _tmp);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released even when the delete throws, so later calls reuse the cached statement
            // instead of compiling a new one.
            __preparedStmtOfClearOldActions.release(_stmt);
        }
    }

    /**
     * Marks the action done, so it is no longer pending and is cleared once it expires.
     */
    public void deleteSyncAction(java.util.UUID uuid) {
        __db.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfMarkActionComplete.acquire();
        // An unknown uuid updates zero rows without error; a matched row stays in the table with
        // completed set to 1.
        final String _tmp = __converters.fromUuid(uuid);
        if (_tmp == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, _tmp);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfMarkActionComplete.release(_stmt);
        }
    }

    /**
     * The actions not yet marked done, in the order they were queued.
     */
    public java.util.List<SyncAction> getUncompletedSyncActions() {
        // The completed value is a parameter, bound to 0 on the next line, so only pending rows
        // are read; ORDER BY id returns them lowest id first.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM sync_actions WHERE completed = ? ORDER BY id", 1);
        _statement.bindLong(1, 0);
        __db.assertNotSuspendingTransaction();
        // Runs the query directly, outside any transaction and with no cancellation signal.
        final android.database.Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfUuid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            final int _cursorIndexOfAction = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "action");
            final int _cursorIndexOfTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfCompleted = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            // Sized to the row count so the list does not grow while filling.
            final java.util.List<SyncAction> _result = new java.util.ArrayList<SyncAction>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // The constructor's random uuid and current timestamp are overwritten by the
                // stored values in the lines that follow.
                final SyncAction _item = new SyncAction();
                _item.uuid = __converters.toUuid(_cursor.getString(_cursorIndexOfUuid));
                _item.action = _cursor.getString(_cursorIndexOfAction);
                _item.timestamp = __converters.toDateTime(_cursor.getString(_cursorIndexOfTimestamp));
                _item.type = _cursor.getString(_cursorIndexOfType);
                // Any non-zero stored value reads as complete.
                _item.isComplete = _cursor.getInt(_cursorIndexOfCompleted) != 0;
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // The cursor is closed and the query returned to Room's pool even if reading a row
            // throws.
            _statement.release();
        }
    }
}
