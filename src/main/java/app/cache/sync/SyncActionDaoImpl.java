package app.cache.sync;

import app.database.migration.Converters;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Binds SyncAction rows into sync_actions; SQL column order must match the bind indexes below.
 */
@SuppressWarnings("unchecked")
public final class SyncActionDaoImpl implements SyncActionDao {
    public final androidx.room.RoomDatabase __db;

    public final androidx.room.EntityInsertionAdapter<SyncAction> __insertionAdapterOfSyncAction;

    public final Converters __converters = new Converters();

    public final SharedSQLiteStatement __preparedStmtOfClearOldActions;

    public final SharedSQLiteStatement __preparedStmtOfMarkActionComplete;

    public SyncActionDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSyncAction = new androidx.room.EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a new rowid; OR
                // REPLACE overwrites a row with the same key.
                return "INSERT OR REPLACE INTO `sync_actions` (`uuid`,`action`,`timestamp`,`type`,`completed`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Object o) {
                SyncAction value = (SyncAction) o;
                String _tmp;
                // A null uuid from the converter is stored as SQL NULL rather than failing the
                // insert.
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
                // SQLite has no boolean type, so completion is stored as 1 or 0.
                _tmp_2 = value.isComplete ? 1 : 0;
                stmt.bindLong(5, _tmp_2);
                // Binding 0 here is what makes nullif produce NULL and a generated id.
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
                // Only completed actions older than the cutoff are removed; pending ones survive
                // regardless of age.
                return "DELETE FROM sync_actions WHERE timestamp < ? and completed = 1";
            }
        };
        this.__preparedStmtOfMarkActionComplete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Marks by uuid, so every row sharing that uuid is flagged.
                return "UPDATE sync_actions set completed = 1 WHERE uuid = ?";
            }
        };
    }

    public Object insertSyncAction(Object o, kotlin.coroutines.Continuation continuation) {
        SyncAction syncAction = (SyncAction) o;
        // Runs the insert off the caller inside a transaction and resumes the continuation with
        // the new row id.
        return androidx.room.CoroutinesRoom.execute(__db, true, new InsertSyncActionCallable(this, syncAction), continuation);
    }
}
