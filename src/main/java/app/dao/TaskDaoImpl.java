/*
 * Maps task rows and the rows hanging off a task between Java objects and a Room-managed SQLite
 * database, behind the TaskDao interface. Writes go through three INSERT OR REPLACE adapters
 * (tasks and two join tables) and one shared DELETE statement. Reads bind a query and hand it to a
 * loader or data-source factory, either at once or inside Room's coroutine or LiveData machinery.
 * A family of relate methods each take a map from a parent key to a list, query one child table
 * for all keys at once in batches of at most 999, and append one object per matching row to that
 * key's list. Every conversion between UUID or timestamp values and their stored text goes through
 * one shared Converters instance.
 */
package app.dao;

import android.database.Cursor;

import app.database.migration.Converters;

import java.util.ArrayList;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import nz.tordemex.jobflow.data.job.model.ActivityLog;
import nz.tordemex.jobflow.data.job.model.Address;
import nz.tordemex.jobflow.data.job.model.Job;
import nz.tordemex.jobflow.data.job.model.JobAddressJoin;
import nz.tordemex.jobflow.data.job.model.JobFileDescriptor;
import nz.tordemex.jobflow.data.job.model.JobProperty;
import nz.tordemex.jobflow.data.job.model.ProductQuantity;
import nz.tordemex.jobflow.data.job.model.Task;
import nz.tordemex.jobflow.data.job.model.TaskAddressJoin;
import nz.tordemex.jobflow.data.job.model.TaskResourceJoin;
import nz.tordemex.jobflow.data.job.model.WeatherReport;

/**
 * Implements TaskDao over a single RoomDatabase given at construction. Every adapter, shared
 * statement and query built below is tied to that same database.
 */
public final class TaskDaoImpl implements TaskDao {
    /**
     * Passed to each adapter and to the shared DELETE statement in the constructor, and used
     * directly for queries, transactions and the invalidation tracker, so all SQL in this class
     * runs against one database.
     */
    public final androidx.room.RoomDatabase database;

    /**
     * Writes whole Task rows. Under SQLite's REPLACE conflict rule, inserting a task whose primary
     * or unique key already exists deletes the old row and stores the new one instead of throwing.
     */
    public final androidx.room.EntityInsertionAdapter<Task> __insertionAdapterOfTask;

    /**
     * Writes task-to-resource links with the same REPLACE rule, so inserting a link that already
     * exists leaves one row rather than failing.
     */
    public final androidx.room.EntityInsertionAdapter<TaskResourceJoin> __insertionAdapterOfTaskResourceJoin;

    /**
     * Writes task-to-address links with REPLACE semantics, like the resource join adapter above.
     */
    public final androidx.room.EntityInsertionAdapter<TaskAddressJoin> __insertionAdapterOfTaskAddressJoin;

    /**
     * One compiled DELETE statement shared across calls. deleteAll acquires it and must release it
     * afterward so that later calls can reuse it.
     */
    public final androidx.room.SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * The single converter instance used by every adapter and reader here. The public converters
     * field further down is initialised from this one, and field initialisers run in source order,
     * so this declaration has to stay above that field or the field would start out null.
     */
    public final Converters __converters = new Converters();

    /**
     * Only builds the adapters and the shared statement. Nothing here executes SQL against the
     * database.
     */
    public TaskDaoImpl(final androidx.room.RoomDatabase __db) {
        this.database = __db;
        this.__insertionAdapterOfTask = new androidx.room.EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // Thirteen placeholders that bind fills by position, 1 through 13, in the column
                // order listed. Adding, removing or reordering a column means changing this string
                // and the bind calls together.
                return "INSERT OR REPLACE INTO `tasks` (`id`,`uuid`,`archived`,`job_id`,`task_order`,`planned_start`,`task_complete`,`estimated_time`,`estimated_quantity`,`unit`,`name`,`card_type`,`notes`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Object entity) {
                final Task value = (Task) entity;
                // Position 1, `id`, is bound straight from g() with no null branch, unlike every
                // other column in this statement.
                stmt.bindLong(1, value.g());
                // The UUID is turned into text by the shared converter, and it is the converter's
                // result, not the UUID, that is checked for null.
                final String _tmp = __converters.uuidToString(value.o());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
                // `archived` goes in as text through bindString, not as a number.
                if (value.b() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.b());
                }
                // The null test has to come before bindLong, which takes a primitive. Passing a
                // null boxed value straight through would fail while unboxing.
                if (value.h() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.h());
                }
                if (value.m() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.m());
                }
                // planned_start is stored as the converter's text form of the timestamp. The range
                // query in observeTasksBetween compares against text produced by the same
                // converter.
                final String _tmp_1 = __converters.timestampToString(value.k());
                if (_tmp_1 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp_1);
                }
                // task_complete is stored as text. observeTasksBetween treats a NULL or empty
                // value here as "not complete".
                if (value.l() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.l());
                }
                // `estimated_time` and `estimated_quantity` are bound as doubles, so fractional
                // values are kept.
                if (value.f() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindDouble(8, value.f());
                }
                if (value.e() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindDouble(9, value.e());
                }
                if (value.n() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.n());
                }
                if (value.i() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.i());
                }
                if (value.d() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.d());
                }
                if (value.j() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.j());
                }
            }
        };
        this.__insertionAdapterOfTaskResourceJoin = new androidx.room.EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // The same link row inserted twice is replaced rather than rejected, so repeating
                // an insert of the same joins is harmless to the row count.
                return "INSERT OR REPLACE INTO `TaskResourceJoin` (`task_uuid`,`resource_id`) VALUES (?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Object entity) {
                final TaskResourceJoin value = (TaskResourceJoin) entity;
                // The task UUID is stored as text through the shared converter, which keeps it
                // comparable with the task_uuid keys the relate methods bind as strings.
                final String _tmp = __converters.uuidToString(value.b());
                if (_tmp == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, _tmp);
                }
                // The second column is bound from a() with no null branch.
                stmt.bindLong(2, value.a());
            }
        };
        this.__insertionAdapterOfTaskAddressJoin = new androidx.room.EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `TaskAddressJoin` (`task_uuid`,`address_id`) VALUES (?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Object entity) {
                final TaskAddressJoin value = (TaskAddressJoin) entity;
                // The task side of the link is converted to text the same way as in the resource
                // join adapter, so both join tables hold task_uuid in the same form.
                final String _tmp = __converters.uuidToString(value.b());
                if (_tmp == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, _tmp);
                }
                stmt.bindLong(2, value.a());
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        // A statement with no parameters, compiled against the database and shared between calls
        // to deleteAll.
        this.__preparedStmtOfDeleteAll = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM tasks";
                return _query;
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    @Override
    public Object insertTask(final Task task, final kotlin.coroutines.Continuation continuation) {
        // Runs InsertTaskCallable through CoroutinesRoom.execute with inTransaction set to true,
        // so the insert runs off the caller's thread inside one transaction. The suspending caller
        // is resumed with the result through the continuation.
        return androidx.room.CoroutinesRoom.execute(database, true, new InsertTaskCallable(this, task), continuation);
    }

    @Override
    public void deleteAll() {
        // Throws if the current thread is already inside a suspending Room transaction, where this
        // blocking call is not allowed.
        database.assertNotSuspendingTransaction();
        // Borrows the shared compiled statement. It must be handed back through release in the
        // finally block below.
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        database.beginTransaction();
        try {
            // The count of deleted rows that executeUpdateDelete returns is ignored. With no WHERE
            // clause, every row in tasks is removed.
            _stmt.executeUpdateDelete();
            // Reached only if the delete did not throw. Without this call, endTransaction rolls
            // the delete back.
            database.setTransactionSuccessful();
        } finally {
            // endTransaction runs first, then the statement is released. Both run even when the
            // delete throws, so the transaction is never left open and the statement always
            // returns to the shared slot.
            database.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Fills the caller's lists with activity_log rows. Each key of _map is task_uuid text and each
     * value is the list that receives one ActivityLog per matching row. Results come back only
     * through those lists, which are appended to and never cleared.
     */
    public final void relateActivityLogs(final androidx.collection.ArrayMap<String, ArrayList<ActivityLog>> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        // An empty map returns before any SQL is built, so no query runs and nothing is changed.
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Caps the bound arguments per query at 999, SQLite's long-standing default maximum number
        // of host parameters.
        final int __limit = 999;
        // Larger maps are split into batches of up to 999 keys, each handled by a recursive call
        // that takes the query path. For example, 2500 keys become calls of 999, 999 and 502 keys.
        if (_map.size() > __limit) {
            androidx.collection.ArrayMap<String, ArrayList<ActivityLog>> _tmpInnerMap = new androidx.collection.ArrayMap<>(__limit);
            int _mapIndex = 0;
            int _tmpIndex = 0;
            while (_mapIndex < _map.size()) {
                // The inner map holds the very same list objects as _map, so rows the recursive
                // call appends show up in the caller's lists with no copying back.
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                // When a batch reaches 999 keys it is queried, and a new empty map is started for
                // the next batch.
                if (_tmpIndex == __limit) {
                    relateActivityLogs(_tmpInnerMap);
                    _tmpInnerMap = new androidx.collection.ArrayMap<String, ArrayList<ActivityLog>>(__limit);
                    _tmpIndex = 0;
                }
            }
            // Sends the final partial batch. With an exact multiple such as 1998 keys, the counter
            // is 0 after the second flush and no extra call is made.
            if (_tmpIndex > 0) {
                relateActivityLogs(_tmpInnerMap);
            }
            // The oversized map itself is never queried. All of its work was done by the batch
            // calls.
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        // Selects every activity_log column by name and filters by task_uuid. The IN list is
        // completed below with one placeholder per key.
        _stringBuilder.append("SELECT `uuid`,`state`,`created_at`,`job_id`,`task_id`,`task_uuid`,`resource_id`,`notes`,`reason`,`manual`,`locally_created`,`id` FROM `activity_log` WHERE `task_uuid` IN (");
        final int _inputSize = __mapKeySet.size();
        // Appends one comma-separated placeholder per key. For 3 keys this adds ?,?,? so the SQL
        // ends in IN (?,?,?).
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // No arguments come before the IN list, so the argument count equals the number of keys.
        final int _argCount = 0 + _inputSize;
        final androidx.room.RoomSQLiteQuery _stmt = androidx.room.RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Placeholders are numbered from 1 and filled in the key set's iteration order. A null key
        // is bound as NULL, which never matches under IN, so that key gets no rows.
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // The query runs on the calling thread. The false argument asks for the cursor as
        // returned, without copying it into memory first.
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _stmt, false, null);
        try {
            // Without a task_uuid column there is no way to route rows to lists, so the method
            // returns. The finally block still closes the cursor.
            final int _itemKeyIndex = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "task_uuid");
            if (_itemKeyIndex == -1) {
                return;
            }
            // Each lookup gives -1 when that column is missing from the result. The matching
            // setter is then skipped and the field keeps whatever new ActivityLog() gave it.
            final int _cursorIndexOfUuid = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "uuid");
            final int _cursorIndexOfState = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "state");
            final int _cursorIndexOfCreatedAt = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "created_at");
            final int _cursorIndexOfJobId = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "job_id");
            final int _cursorIndexOfTaskId = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "task_id");
            final int _cursorIndexOfTaskUuid = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "task_uuid");
            final int _cursorIndexOfResourceId = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "resource_id");
            final int _cursorIndexOfNotes = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "notes");
            final int _cursorIndexOfReason = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "reason");
            final int _cursorIndexOfManual = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "manual");
            final int _cursorIndexOfLocallyCreated = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "locally_created");
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "id");
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                _tmpKey = _cursor.getString(_itemKeyIndex);
                // A row whose key has no list in _map is skipped, not added anywhere.
                final ArrayList<ActivityLog> _tmpRelation = _map.get(_tmpKey);
                if (_tmpRelation != null) {
                    final ActivityLog _item_1;
                    _item_1 = new ActivityLog();
                    final String _tmp;
                    if (_cursorIndexOfUuid != -1) {
                        _tmp = _cursor.getString(_cursorIndexOfUuid);
                        _item_1.x(_tmp);
                    }
                    final String _tmp_1;
                    if (_cursorIndexOfState != -1) {
                        _tmp_1 = _cursor.getString(_cursorIndexOfState);
                        _item_1.u(_tmp_1);
                    }
                    if (_cursorIndexOfCreatedAt != -1) {
                        final String _tmp_3;
                        _tmp_3 = _cursor.getString(_cursorIndexOfCreatedAt);
                        // created_at is stored as text and parsed back into a timestamp by the
                        // shared converter.
                        _item_1.n(__converters.stringToTimestamp(_tmp_3));
                    }
                    final Integer _tmp_4;
                    if (_cursorIndexOfJobId != -1) {
                        // Nullable integer columns are tested with isNull first, because getInt
                        // cannot report NULL. A NULL job_id is passed on as a null Integer.
                        if (_cursor.isNull(_cursorIndexOfJobId)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getInt(_cursorIndexOfJobId);
                        }
                        _item_1.o(_tmp_4);
                    }
                    final Integer _tmp_5;
                    if (_cursorIndexOfTaskId != -1) {
                        if (_cursor.isNull(_cursorIndexOfTaskId)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getInt(_cursorIndexOfTaskId);
                        }
                        _item_1.v(_tmp_5);
                    }
                    final UUID _tmp_6;
                    // task_uuid is read twice: once as raw text for the map lookup, and here
                    // again, converted into a UUID for the object.
                    if (_cursorIndexOfTaskUuid != -1) {
                        final String _tmp_7;
                        _tmp_7 = _cursor.getString(_cursorIndexOfTaskUuid);
                        _tmp_6 = __converters.stringToUuid(_tmp_7);
                        _item_1.w(_tmp_6);
                    }
                    final Integer _tmp_8;
                    if (_cursorIndexOfResourceId != -1) {
                        if (_cursor.isNull(_cursorIndexOfResourceId)) {
                            _tmp_8 = null;
                        } else {
                            _tmp_8 = _cursor.getInt(_cursorIndexOfResourceId);
                        }
                        _item_1.t(_tmp_8);
                    }
                    final String _tmp_9;
                    if (_cursorIndexOfNotes != -1) {
                        _tmp_9 = _cursor.getString(_cursorIndexOfNotes);
                        _item_1.r(_tmp_9);
                    }
                    final String _tmp_10;
                    if (_cursorIndexOfReason != -1) {
                        _tmp_10 = _cursor.getString(_cursorIndexOfReason);
                        _item_1.s(_tmp_10);
                    }
                    final Integer _tmpManual;
                    final Boolean _tmp_11;
                    // `manual` keeps three states. NULL becomes null, 0 becomes false, and any
                    // other number, such as 2, becomes true.
                    if (_cursorIndexOfManual != -1) {
                        if (_cursor.isNull(_cursorIndexOfManual)) {
                            _tmpManual = null;
                        } else {
                            _tmpManual = _cursor.getInt(_cursorIndexOfManual);
                        }
                        if (_tmpManual == null) {
                            _tmp_11 = null;
                        } else {
                            _tmp_11 = _tmpManual != 0;
                        }
                        _item_1.q(_tmp_11);
                    }
                    final boolean _tmp_12;
                    // locally_created is read with no isNull test, so the object always gets true
                    // or false: zero gives false and any other value gives true.
                    if (_cursorIndexOfLocallyCreated != -1) {
                        final int _tmp_13;
                        _tmp_13 = _cursor.getInt(_cursorIndexOfLocallyCreated);
                        _tmp_12 = _tmp_13 != 0;
                        _item_1.p(_tmp_12);
                    }
                    final int _tmp_14;
                    if (_cursorIndexOfId != -1) {
                        _tmp_14 = _cursor.getInt(_cursorIndexOfId);
                        _item_1.b(_tmp_14);
                    }
                    // Appends rather than replaces. A task with three matching rows gains three
                    // entries on top of whatever its list already held.
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Fills each task's list with the addresses linked to it through TaskAddressJoin. The keys are
     * task_uuid text, and batching and binding follow the same pattern as relateActivityLogs.
     */
    public final void relateAddresses(final androidx.collection.ArrayMap<String, ArrayList<Address>> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        final int __limit = 999;
        // Keys beyond 999 are split into batches and sent through recursive calls, each batch
        // sharing the caller's list objects.
        if (_map.size() > __limit) {
            androidx.collection.ArrayMap<String, ArrayList<Address>> _tmpInnerMap = new androidx.collection.ArrayMap<>(__limit);
            int _mapIndex = 0;
            int _tmpIndex = 0;
            while (_mapIndex < _map.size()) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == __limit) {
                    relateAddresses(_tmpInnerMap);
                    _tmpInnerMap = new androidx.collection.ArrayMap<String, ArrayList<Address>>(__limit);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                relateAddresses(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        // The INNER JOIN keeps only links whose address_id matches an existing address. An address
        // linked to two of the requested tasks comes back as two rows, so each task's list gets
        // its own Address object.
        _stringBuilder.append("SELECT `addresses`.`uuid` AS `uuid`,`addresses`.`archived` AS `archived`,`addresses`.`name` AS `name`,`addresses`.`address1` AS `address1`,`addresses`.`address2` AS `address2`,`addresses`.`suburb` AS `suburb`,`addresses`.`city` AS `city`,`addresses`.`region` AS `region`,`addresses`.`country` AS `country`,`addresses`.`post_code` AS `post_code`,`addresses`.`tanker_number` AS `tanker_number`,`addresses`.`notes` AS `notes`,`addresses`.`id` AS `id`,_junction.`task_uuid` FROM `TaskAddressJoin` AS _junction INNER JOIN `addresses` ON (_junction.`address_id` = `addresses`.`id`) WHERE _junction.`task_uuid` IN (");
        final int _inputSize = __mapKeySet.size();
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final androidx.room.RoomSQLiteQuery _stmt = androidx.room.RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _stmt, false, null);
        try {
            // column 13 is the junction's task_uuid
            final int _itemKeyIndex = 13;
            final int _cursorIndexOfUuid = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "uuid");
            final int _cursorIndexOfArchived = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "archived");
            final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "name");
            final int _cursorIndexOfAddress1 = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "address1");
            final int _cursorIndexOfAddress2 = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "address2");
            final int _cursorIndexOfSuburb = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "suburb");
            final int _cursorIndexOfCity = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "city");
            final int _cursorIndexOfRegion = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "region");
            final int _cursorIndexOfCountry = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "country");
            final int _cursorIndexOfPostCode = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "post_code");
            final int _cursorIndexOfTankerNumber = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "tanker_number");
            final int _cursorIndexOfNotes = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "notes");
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "id");
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                // The key is the junction's task_uuid, not a column of addresses, so rows are
                // grouped by the linking task.
                _tmpKey = _cursor.getString(_itemKeyIndex);
                final ArrayList<Address> _tmpRelation = _map.get(_tmpKey);
                if (_tmpRelation != null) {
                    final Address _item_1;
                    _item_1 = new Address();
                    final String _tmp;
                    if (_cursorIndexOfUuid != -1) {
                        _tmp = _cursor.getString(_cursorIndexOfUuid);
                        _item_1.A(_tmp);
                    }
                    final String _tmp_1;
                    if (_cursorIndexOfArchived != -1) {
                        // `archived` is read back as plain text, the same form it has in the
                        // select list.
                        _tmp_1 = _cursor.getString(_cursorIndexOfArchived);
                        _item_1.r(_tmp_1);
                    }
                    final String _tmp_2;
                    if (_cursorIndexOfName != -1) {
                        _tmp_2 = _cursor.getString(_cursorIndexOfName);
                        _item_1.u(_tmp_2);
                    }
                    final String _tmp_3;
                    if (_cursorIndexOfAddress1 != -1) {
                        _tmp_3 = _cursor.getString(_cursorIndexOfAddress1);
                        _item_1.p(_tmp_3);
                    }
                    final String _tmp_4;
                    if (_cursorIndexOfAddress2 != -1) {
                        _tmp_4 = _cursor.getString(_cursorIndexOfAddress2);
                        _item_1.q(_tmp_4);
                    }
                    final String _tmp_5;
                    if (_cursorIndexOfSuburb != -1) {
                        _tmp_5 = _cursor.getString(_cursorIndexOfSuburb);
                        _item_1.y(_tmp_5);
                    }
                    final String _tmp_6;
                    if (_cursorIndexOfCity != -1) {
                        _tmp_6 = _cursor.getString(_cursorIndexOfCity);
                        _item_1.s(_tmp_6);
                    }
                    final String _tmp_7;
                    if (_cursorIndexOfRegion != -1) {
                        _tmp_7 = _cursor.getString(_cursorIndexOfRegion);
                        _item_1.x(_tmp_7);
                    }
                    final String _tmp_8;
                    if (_cursorIndexOfCountry != -1) {
                        _tmp_8 = _cursor.getString(_cursorIndexOfCountry);
                        _item_1.t(_tmp_8);
                    }
                    final String _tmp_9;
                    if (_cursorIndexOfPostCode != -1) {
                        _tmp_9 = _cursor.getString(_cursorIndexOfPostCode);
                        _item_1.w(_tmp_9);
                    }
                    final String _tmp_10;
                    if (_cursorIndexOfTankerNumber != -1) {
                        _tmp_10 = _cursor.getString(_cursorIndexOfTankerNumber);
                        _item_1.z(_tmp_10);
                    }
                    final String _tmp_11;
                    if (_cursorIndexOfNotes != -1) {
                        _tmp_11 = _cursor.getString(_cursorIndexOfNotes);
                        _item_1.v(_tmp_11);
                    }
                    final int _tmp_12;
                    if (_cursorIndexOfId != -1) {
                        _tmp_12 = _cursor.getInt(_cursorIndexOfId);
                        // id is read as a primitive int with no null test.
                        _item_1.b(_tmp_12);
                    }
                    // One Address per joined row is appended to the matching task's list.
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Appends each task's file_descriptor rows to the list under its task_uuid key, with the same
     * 999-key batching and list sharing as the other string-keyed relate methods.
     */
    public final void relateJobFileDescriptors(final androidx.collection.ArrayMap<String, ArrayList<JobFileDescriptor>> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        final int __limit = 999;
        if (_map.size() > __limit) {
            androidx.collection.ArrayMap<String, ArrayList<JobFileDescriptor>> _tmpInnerMap = new androidx.collection.ArrayMap<>(__limit);
            int _mapIndex = 0;
            int _tmpIndex = 0;
            while (_mapIndex < _map.size()) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == __limit) {
                    relateJobFileDescriptors(_tmpInnerMap);
                    _tmpInnerMap = new androidx.collection.ArrayMap<String, ArrayList<JobFileDescriptor>>(__limit);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                relateJobFileDescriptors(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        // Filters file_descriptor directly by its own task_uuid column, with no join.
        _stringBuilder.append("SELECT `job_id`,`task_id`,`task_uuid`,`include_with_invoice`,`include_on_mobile`,`id`,`uuid`,`file_id`,`file_uuid`,`file_name`,`local_file`,`description`,`content_type`,`size` FROM `file_descriptor` WHERE `task_uuid` IN (");
        final int _inputSize = __mapKeySet.size();
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final androidx.room.RoomSQLiteQuery _stmt = androidx.room.RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _stmt, false, null);
        try {
            // Returns early when the key column is missing. The finally block closes the cursor on
            // that path too.
            final int _itemKeyIndex = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "task_uuid");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfJobId = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "job_id");
            final int _cursorIndexOfTaskId = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "task_id");
            final int _cursorIndexOfTaskUuid = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "task_uuid");
            final int _cursorIndexOfIncludeWithInvoice = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "include_with_invoice");
            final int _cursorIndexOfIncludeOnMobile = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "include_on_mobile");
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "id");
            final int _cursorIndexOfUuid = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "uuid");
            final int _cursorIndexOfFileId = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "file_id");
            final int _cursorIndexOfFileUuid = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "file_uuid");
            final int _cursorIndexOfFileName = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "file_name");
            final int _cursorIndexOfLocalFile = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "local_file");
            final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "description");
            final int _cursorIndexOfContentType = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "content_type");
            final int _cursorIndexOfSize = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "size");
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                _tmpKey = _cursor.getString(_itemKeyIndex);
                final ArrayList<JobFileDescriptor> _tmpRelation = _map.get(_tmpKey);
                if (_tmpRelation != null) {
                    final JobFileDescriptor _item_1;
                    _item_1 = new JobFileDescriptor();
                    final Integer _tmp;
                    if (_cursorIndexOfJobId != -1) {
                        // job_id and task_id are nullable, so a NULL becomes a null Integer
                        // instead of a number.
                        if (_cursor.isNull(_cursorIndexOfJobId)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfJobId);
                        }
                        _item_1.z(_tmp);
                    }
                    final Integer _tmp_1;
                    if (_cursorIndexOfTaskId != -1) {
                        if (_cursor.isNull(_cursorIndexOfTaskId)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfTaskId);
                        }
                        _item_1.A(_tmp_1);
                    }
                    final UUID _tmp_2;
                    if (_cursorIndexOfTaskUuid != -1) {
                        final String _tmp_3;
                        _tmp_3 = _cursor.getString(_cursorIndexOfTaskUuid);
                        // task_uuid is stored as text and converted back into a UUID for the
                        // object.
                        _tmp_2 = __converters.stringToUuid(_tmp_3);
                        _item_1.B(_tmp_2);
                    }
                    final String _tmp_4;
                    if (_cursorIndexOfIncludeWithInvoice != -1) {
                        // include_with_invoice is read as plain text, while include_on_mobile
                        // below becomes a nullable Boolean.
                        _tmp_4 = _cursor.getString(_cursorIndexOfIncludeWithInvoice);
                        _item_1.y(_tmp_4);
                    }
                    final Integer _tmpIncludeOnMobile;
                    final Boolean _tmp_5;
                    if (_cursorIndexOfIncludeOnMobile != -1) {
                        // NULL gives null, 0 gives false, and any other value gives true.
                        if (_cursor.isNull(_cursorIndexOfIncludeOnMobile)) {
                            _tmpIncludeOnMobile = null;
                        } else {
                            _tmpIncludeOnMobile = _cursor.getInt(_cursorIndexOfIncludeOnMobile);
                        }
                        if (_tmpIncludeOnMobile == null) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _tmpIncludeOnMobile != 0;
                        }
                        _item_1.x(_tmp_5);
                    }
                    final int _tmp_6;
                    if (_cursorIndexOfId != -1) {
                        _tmp_6 = _cursor.getInt(_cursorIndexOfId);
                        _item_1.o(_tmp_6);
                    }
                    final String _tmp_7;
                    if (_cursorIndexOfUuid != -1) {
                        _tmp_7 = _cursor.getString(_cursorIndexOfUuid);
                        _item_1.r(_tmp_7);
                    }
                    final Integer _tmp_8;
                    if (_cursorIndexOfFileId != -1) {
                        // file_id can be NULL, for example for a descriptor whose file row is
                        // absent, and then stays null on the object.
                        if (_cursor.isNull(_cursorIndexOfFileId)) {
                            _tmp_8 = null;
                        } else {
                            _tmp_8 = _cursor.getInt(_cursorIndexOfFileId);
                        }
                        _item_1.l(_tmp_8);
                    }
                    final String _tmp_9;
                    if (_cursorIndexOfFileUuid != -1) {
                        _tmp_9 = _cursor.getString(_cursorIndexOfFileUuid);
                        _item_1.n(_tmp_9);
                    }
                    final String _tmp_10;
                    if (_cursorIndexOfFileName != -1) {
                        _tmp_10 = _cursor.getString(_cursorIndexOfFileName);
                        _item_1.m(_tmp_10);
                    }
                    final String _tmp_11;
                    if (_cursorIndexOfLocalFile != -1) {
                        _tmp_11 = _cursor.getString(_cursorIndexOfLocalFile);
                        _item_1.p(_tmp_11);
                    }
                    final String _tmp_12;
                    if (_cursorIndexOfDescription != -1) {
                        _tmp_12 = _cursor.getString(_cursorIndexOfDescription);
                        _item_1.k(_tmp_12);
                    }
                    final String _tmp_13;
                    if (_cursorIndexOfContentType != -1) {
                        _tmp_13 = _cursor.getString(_cursorIndexOfContentType);
                        _item_1.j(_tmp_13);
                    }
                    final Long _tmp_14;
                    if (_cursorIndexOfSize != -1) {
                        // size is read with getLong, so values beyond the int range are kept. NULL
                        // becomes a null Long.
                        if (_cursor.isNull(_cursorIndexOfSize)) {
                            _tmp_14 = null;
                        } else {
                            _tmp_14 = _cursor.getLong(_cursorIndexOfSize);
                        }
                        _item_1.q(_tmp_14);
                    }
                    // Each descriptor row is appended to the list for its task_uuid.
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Appends job rows to lists keyed by job id in a LongSparseArray. The keys are bound as
     * numbers rather than strings.
     */
    public final void relateJobs(final androidx.collection.LongSparseArray<ArrayList<Job>> _collection) {
        final int _limit = 999;
        // An empty collection returns before any SQL is built.
        if (_collection.isEmpty()) {
            return;
        }
        if (_collection.size() > _limit) {
            androidx.collection.LongSparseArray<ArrayList<Job>> _tmpInnerMap = new androidx.collection.LongSparseArray<>(_limit);
            int _tmpInnerIndex = 0;
            int _mapIndex = 0;
            // The collection's size is read once up front and used as the loop bound for the
            // batches.
            final int _limit_1 = _collection.size();
            while (_mapIndex < _limit_1) {
                // Each batch shares the caller's list objects, so recursive calls fill the
                // caller's lists directly.
                _tmpInnerMap.put(_collection.keyAt(_mapIndex), _collection.valueAt(_mapIndex));
                _mapIndex++;
                _tmpInnerIndex++;
                if (_tmpInnerIndex == _limit) {
                    relateJobs(_tmpInnerMap);
                    _tmpInnerMap = new androidx.collection.LongSparseArray<ArrayList<Job>>(_limit);
                    _tmpInnerIndex = 0;
                }
            }
            if (_tmpInnerIndex > 0) {
                relateJobs(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        // Looks up jobs by primary key id. Each key matches at most one row here, so each list
        // gains at most one Job per call.
        _stringBuilder.append("SELECT `uuid`,`archived`,`code`,`name`,`size`,`size_unit`,`notes`,`customer_name`,`id` FROM `jobs` WHERE `id` IN (");
        final int _inputSize = _collection.size();
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final androidx.room.RoomSQLiteQuery _stmt = androidx.room.RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // LongSparseArray keeps its keys in ascending order, so placeholders are filled in
        // increasing id order.
        for (int i = 0; i < _collection.size(); i++) {
            final long _item = _collection.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _stmt, false, null);
        try {
            // The id column doubles as the map key. If it is absent the method returns, and the
            // finally block closes the cursor.
            final int _itemKeyIndex = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "id");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfUuid = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "uuid");
            final int _cursorIndexOfArchived = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "archived");
            final int _cursorIndexOfCode = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "code");
            final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "name");
            final int _cursorIndexOfSize = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "size");
            final int _cursorIndexOfSizeUnit = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "size_unit");
            final int _cursorIndexOfNotes = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "notes");
            final int _cursorIndexOfCustomerName = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "customer_name");
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "id");
            while (_cursor.moveToNext()) {
                // Rows with a NULL id are skipped before the lookup rather than being read as a
                // number.
                if (_cursor.isNull(_itemKeyIndex)) {
                    continue;
                }
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_itemKeyIndex);
                // The id read as a long is looked up in the LongSparseArray. A null result means
                // the id was not requested and the row is skipped.
                final ArrayList<Job> _tmpRelation = _collection.get(_tmpKey);
                if (_tmpRelation != null) {
                    final Job _item_1;
                    _item_1 = new Job();
                    final String _tmp;
                    if (_cursorIndexOfUuid != -1) {
                        _tmp = _cursor.getString(_cursorIndexOfUuid);
                        _item_1.t(_tmp);
                    }
                    final String _tmp_1;
                    if (_cursorIndexOfArchived != -1) {
                        _tmp_1 = _cursor.getString(_cursorIndexOfArchived);
                        _item_1.m(_tmp_1);
                    }
                    final String _tmp_2;
                    if (_cursorIndexOfCode != -1) {
                        _tmp_2 = _cursor.getString(_cursorIndexOfCode);
                        _item_1.n(_tmp_2);
                    }
                    final String _tmp_3;
                    if (_cursorIndexOfName != -1) {
                        _tmp_3 = _cursor.getString(_cursorIndexOfName);
                        _item_1.p(_tmp_3);
                    }
                    final Double _tmp_4;
                    if (_cursorIndexOfSize != -1) {
                        // size is nullable, and a NULL becomes a null Double rather than 0.0.
                        if (_cursor.isNull(_cursorIndexOfSize)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getDouble(_cursorIndexOfSize);
                        }
                        _item_1.r(_tmp_4);
                    }
                    final String _tmp_5;
                    if (_cursorIndexOfSizeUnit != -1) {
                        _tmp_5 = _cursor.getString(_cursorIndexOfSizeUnit);
                        _item_1.s(_tmp_5);
                    }
                    final String _tmp_6;
                    if (_cursorIndexOfNotes != -1) {
                        _tmp_6 = _cursor.getString(_cursorIndexOfNotes);
                        _item_1.q(_tmp_6);
                    }
                    final String _tmp_7;
                    if (_cursorIndexOfCustomerName != -1) {
                        _tmp_7 = _cursor.getString(_cursorIndexOfCustomerName);
                        _item_1.o(_tmp_7);
                    }
                    final int _tmp_8;
                    if (_cursorIndexOfId != -1) {
                        // The same id column is read again here, this time as an int for the
                        // object.
                        _tmp_8 = _cursor.getInt(_cursorIndexOfId);
                        _item_1.b(_tmp_8);
                    }
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Appends JobAddressJoin rows to lists keyed by job id, using the same batching and numeric
     * binding as relateJobs.
     */
    public final void relateJobAddressJoins(final androidx.collection.LongSparseArray<ArrayList<JobAddressJoin>> _collection) {
        final int _limit = 999;
        if (_collection.isEmpty()) {
            return;
        }
        if (_collection.size() > _limit) {
            androidx.collection.LongSparseArray<ArrayList<JobAddressJoin>> _tmpInnerMap = new androidx.collection.LongSparseArray<>(_limit);
            int _tmpInnerIndex = 0;
            int _mapIndex = 0;
            final int _limit_1 = _collection.size();
            while (_mapIndex < _limit_1) {
                _tmpInnerMap.put(_collection.keyAt(_mapIndex), _collection.valueAt(_mapIndex));
                _mapIndex++;
                _tmpInnerIndex++;
                if (_tmpInnerIndex == _limit) {
                    relateJobAddressJoins(_tmpInnerMap);
                    _tmpInnerMap = new androidx.collection.LongSparseArray<ArrayList<JobAddressJoin>>(_limit);
                    _tmpInnerIndex = 0;
                }
            }
            if (_tmpInnerIndex > 0) {
                relateJobAddressJoins(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        // Reads the join table directly, with no join to addresses. address_string is whatever
        // text that row holds.
        _stringBuilder.append("SELECT `job_id`,`address_id`,`site_type`,`rank`,`note`,`address_string` FROM `JobAddressJoin` WHERE `job_id` IN (");
        final int _inputSize = _collection.size();
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final androidx.room.RoomSQLiteQuery _stmt = androidx.room.RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int i = 0; i < _collection.size(); i++) {
            final long _item = _collection.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _stmt, false, null);
        try {
            final int _itemKeyIndex = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "job_id");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfJobId = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "job_id");
            final int _cursorIndexOfAddressId = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "address_id");
            final int _cursorIndexOfSiteType = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "site_type");
            final int _cursorIndexOfRank = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "rank");
            final int _cursorIndexOfNote = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "note");
            final int _cursorIndexOfAddressString = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "address_string");
            while (_cursor.moveToNext()) {
                // A row with a NULL job_id is skipped because it cannot be routed to any list.
                if (_cursor.isNull(_itemKeyIndex)) {
                    continue;
                }
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_itemKeyIndex);
                final ArrayList<JobAddressJoin> _tmpRelation = _collection.get(_tmpKey);
                if (_tmpRelation != null) {
                    final JobAddressJoin _item_1;
                    final int _tmpJobId;
                    // The object is built through its constructor, so an absent int column falls
                    // back to 0 and an absent text column to null instead of being left unset.
                    if (_cursorIndexOfJobId == -1) {
                        _tmpJobId = 0;
                    } else {
                        _tmpJobId = _cursor.getInt(_cursorIndexOfJobId);
                    }
                    final int _tmpAddressId;
                    if (_cursorIndexOfAddressId == -1) {
                        _tmpAddressId = 0;
                    } else {
                        _tmpAddressId = _cursor.getInt(_cursorIndexOfAddressId);
                    }
                    final String _tmpSiteType;
                    if (_cursorIndexOfSiteType == -1) {
                        _tmpSiteType = null;
                    } else {
                        _tmpSiteType = _cursor.getString(_cursorIndexOfSiteType);
                    }
                    final Integer _tmpRank;
                    // rank is null either when the column is absent or when it holds NULL. Both
                    // cases are covered by one test.
                    if (_cursorIndexOfRank == -1 || _cursor.isNull(_cursorIndexOfRank)) {
                        _tmpRank = null;
                    } else {
                        _tmpRank = _cursor.getInt(_cursorIndexOfRank);
                    }
                    final String _tmpNote;
                    if (_cursorIndexOfNote == -1) {
                        _tmpNote = null;
                    } else {
                        _tmpNote = _cursor.getString(_cursorIndexOfNote);
                    }
                    final String _tmpAddressString;
                    if (_cursorIndexOfAddressString == -1) {
                        _tmpAddressString = null;
                    } else {
                        _tmpAddressString = _cursor.getString(_cursorIndexOfAddressString);
                    }
                    // Arguments are passed in the constructor's positional order. Changing that
                    // constructor's parameters means changing this call.
                    _item_1 = new JobAddressJoin(_tmpJobId,_tmpAddressId,_tmpSiteType,_tmpRank,_tmpNote,_tmpAddressString);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Appends JobProperties rows to lists keyed by job id, batching keys above 999 into recursive
     * calls.
     */
    public final void relateJobProperties(final androidx.collection.LongSparseArray<ArrayList<JobProperty>> _collection) {
        final int _limit = 999;
        if (_collection.isEmpty()) {
            return;
        }
        if (_collection.size() > _limit) {
            androidx.collection.LongSparseArray<ArrayList<JobProperty>> _tmpInnerMap = new androidx.collection.LongSparseArray<>(_limit);
            int _tmpInnerIndex = 0;
            int _mapIndex = 0;
            final int _limit_1 = _collection.size();
            while (_mapIndex < _limit_1) {
                _tmpInnerMap.put(_collection.keyAt(_mapIndex), _collection.valueAt(_mapIndex));
                _mapIndex++;
                _tmpInnerIndex++;
                if (_tmpInnerIndex == _limit) {
                    relateJobProperties(_tmpInnerMap);
                    _tmpInnerMap = new androidx.collection.LongSparseArray<ArrayList<JobProperty>>(_limit);
                    _tmpInnerIndex = 0;
                }
            }
            if (_tmpInnerIndex > 0) {
                relateJobProperties(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        // The table name JobProperties has to match the one listed in observeTaskByUuid for
        // changes to it to trigger a re-query there.
        _stringBuilder.append("SELECT `name`,`type`,`value`,`job_id`,`id` FROM `JobProperties` WHERE `job_id` IN (");
        final int _inputSize = _collection.size();
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final androidx.room.RoomSQLiteQuery _stmt = androidx.room.RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int i = 0; i < _collection.size(); i++) {
            final long _item = _collection.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _stmt, false, null);
        try {
            final int _itemKeyIndex = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "job_id");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "name");
            final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "type");
            final int _cursorIndexOfValue = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "value");
            final int _cursorIndexOfJobId = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "job_id");
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "id");
            while (_cursor.moveToNext()) {
                // Rows with a NULL job_id cannot be routed to a list and are skipped.
                if (_cursor.isNull(_itemKeyIndex)) {
                    continue;
                }
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_itemKeyIndex);
                final ArrayList<JobProperty> _tmpRelation = _collection.get(_tmpKey);
                if (_tmpRelation != null) {
                    final JobProperty _item_1;
                    _item_1 = new JobProperty();
                    final String _tmp;
                    if (_cursorIndexOfName != -1) {
                        _tmp = _cursor.getString(_cursorIndexOfName);
                        _item_1.h(_tmp);
                    }
                    final String _tmp_1;
                    if (_cursorIndexOfType != -1) {
                        _tmp_1 = _cursor.getString(_cursorIndexOfType);
                        _item_1.i(_tmp_1);
                    }
                    final String _tmp_2;
                    if (_cursorIndexOfValue != -1) {
                        _tmp_2 = _cursor.getString(_cursorIndexOfValue);
                        _item_1.j(_tmp_2);
                    }
                    final Integer _tmp_3;
                    if (_cursorIndexOfJobId != -1) {
                        // job_id is also stored on the object as a nullable Integer, separate from
                        // the long key used for lookup.
                        if (_cursor.isNull(_cursorIndexOfJobId)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getInt(_cursorIndexOfJobId);
                        }
                        _item_1.g(_tmp_3);
                    }
                    final int _tmp_4;
                    if (_cursorIndexOfId != -1) {
                        _tmp_4 = _cursor.getInt(_cursorIndexOfId);
                        _item_1.b(_tmp_4);
                    }
                    // Each property row is appended to its job's list.
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Appends product_quantities rows to lists keyed by task_uuid text, with the same batching and
     * binding as the other string-keyed relate methods.
     */
    public final void relateProductQuantities(final androidx.collection.ArrayMap<String, ArrayList<ProductQuantity>> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        final int __limit = 999;
        if (_map.size() > __limit) {
            androidx.collection.ArrayMap<String, ArrayList<ProductQuantity>> _tmpInnerMap = new androidx.collection.ArrayMap<>(__limit);
            int _mapIndex = 0;
            int _tmpIndex = 0;
            while (_mapIndex < _map.size()) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == __limit) {
                    relateProductQuantities(_tmpInnerMap);
                    _tmpInnerMap = new androidx.collection.ArrayMap<String, ArrayList<ProductQuantity>>(__limit);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                relateProductQuantities(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        // Filters product_quantities by its own task_uuid column, without a join.
        _stringBuilder.append("SELECT `uuid`,`job_id`,`task_id`,`task_uuid`,`recorded`,`template_id`,`quantity`,`transaction_type`,`archived`,`from_recommendation`,`is_spray_quantity` FROM `product_quantities` WHERE `task_uuid` IN (");
        final int _inputSize = __mapKeySet.size();
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final androidx.room.RoomSQLiteQuery _stmt = androidx.room.RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _stmt, false, null);
        try {
            // Returns early when the key column is absent. The cursor is still closed in finally.
            final int _itemKeyIndex = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "task_uuid");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfUuid = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "uuid");
            final int _cursorIndexOfJobId = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "job_id");
            final int _cursorIndexOfTaskId = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "task_id");
            final int _cursorIndexOfTaskUuid = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "task_uuid");
            final int _cursorIndexOfRecorded = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "recorded");
            final int _cursorIndexOfTemplateId = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "template_id");
            final int _cursorIndexOfQuantity = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "quantity");
            final int _cursorIndexOfTransactionType = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "transaction_type");
            final int _cursorIndexOfArchived = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "archived");
            final int _cursorIndexOfFromRecommendation = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "from_recommendation");
            final int _cursorIndexOfIsSprayQuantity = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "is_spray_quantity");
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                _tmpKey = _cursor.getString(_itemKeyIndex);
                final ArrayList<ProductQuantity> _tmpRelation = _map.get(_tmpKey);
                if (_tmpRelation != null) {
                    final ProductQuantity _item_1;
                    _item_1 = new ProductQuantity();
                    final String _tmp;
                    if (_cursorIndexOfUuid != -1) {
                        _tmp = _cursor.getString(_cursorIndexOfUuid);
                        _item_1.v(_tmp);
                    }
                    final Integer _tmp_1;
                    if (_cursorIndexOfJobId != -1) {
                        if (_cursor.isNull(_cursorIndexOfJobId)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfJobId);
                        }
                        _item_1.n(_tmp_1);
                    }
                    final Integer _tmp_2;
                    if (_cursorIndexOfTaskId != -1) {
                        if (_cursor.isNull(_cursorIndexOfTaskId)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getInt(_cursorIndexOfTaskId);
                        }
                        _item_1.r(_tmp_2);
                    }
                    final UUID _tmp_3;
                    if (_cursorIndexOfTaskUuid != -1) {
                        final String _tmp_4;
                        _tmp_4 = _cursor.getString(_cursorIndexOfTaskUuid);
                        // task_uuid text is converted back into a UUID for the object.
                        _tmp_3 = __converters.stringToUuid(_tmp_4);
                        _item_1.s(_tmp_3);
                    }
                    if (_cursorIndexOfRecorded != -1) {
                        final String _tmp_6;
                        _tmp_6 = _cursor.getString(_cursorIndexOfRecorded);
                        // recorded is stored as text and parsed into a timestamp by the shared
                        // converter.
                        _item_1.p(__converters.stringToTimestamp(_tmp_6));
                    }
                    final Long _tmp_7;
                    if (_cursorIndexOfTemplateId != -1) {
                        // template_id is read with getLong, so ids beyond the int range survive.
                        // NULL becomes a null Long.
                        if (_cursor.isNull(_cursorIndexOfTemplateId)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getLong(_cursorIndexOfTemplateId);
                        }
                        _item_1.t(_tmp_7);
                    }
                    final Double _tmp_8;
                    if (_cursorIndexOfQuantity != -1) {
                        // quantity is nullable. NULL stays null rather than becoming 0.0.
                        if (_cursor.isNull(_cursorIndexOfQuantity)) {
                            _tmp_8 = null;
                        } else {
                            _tmp_8 = _cursor.getDouble(_cursorIndexOfQuantity);
                        }
                        _item_1.o(_tmp_8);
                    }
                    final String _tmp_9;
                    if (_cursorIndexOfTransactionType != -1) {
                        _tmp_9 = _cursor.getString(_cursorIndexOfTransactionType);
                        _item_1.u(_tmp_9);
                    }
                    if (_cursorIndexOfArchived != -1) {
                        final String _tmp_11;
                        _tmp_11 = _cursor.getString(_cursorIndexOfArchived);
                        // archived in this table is parsed as a timestamp, unlike the plain-text
                        // archived columns of jobs and addresses.
                        _item_1.l(__converters.stringToTimestamp(_tmp_11));
                    }
                    final boolean _tmp_12;
                    // Both flags are read without an isNull test and always end up true or false:
                    // zero gives false and anything else gives true.
                    if (_cursorIndexOfFromRecommendation != -1) {
                        final int _tmp_13;
                        _tmp_13 = _cursor.getInt(_cursorIndexOfFromRecommendation);
                        _tmp_12 = _tmp_13 != 0;
                        _item_1.m(_tmp_12);
                    }
                    final boolean _tmp_14;
                    if (_cursorIndexOfIsSprayQuantity != -1) {
                        final int _tmp_15;
                        _tmp_15 = _cursor.getInt(_cursorIndexOfIsSprayQuantity);
                        _tmp_14 = _tmp_15 != 0;
                        _item_1.q(_tmp_14);
                    }
                    // Each quantity row is appended to the list for its task_uuid.
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

/**
 * Appends TaskResourceJoin rows to lists keyed by task_uuid text. Keys above 999 are split into
 * batches that share the caller's lists.
 */
public final void relateTaskResourceJoins(final androidx.collection.ArrayMap<String, ArrayList<TaskResourceJoin>> _map) {
        final int __limit = 999;
        final Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        if (_map.size() > __limit) {
            androidx.collection.ArrayMap<String, ArrayList<TaskResourceJoin>> _tmpInnerMap = new androidx.collection.ArrayMap<>(__limit);
            int _mapIndex = 0;
            int _tmpIndex = 0;
            while (_mapIndex < _map.size()) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == __limit) {
                    relateTaskResourceJoins(_tmpInnerMap);
                    _tmpInnerMap = new androidx.collection.ArrayMap<>(__limit);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                relateTaskResourceJoins(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        // Reads the join table alone, so each list gets one entry per linked resource id.
        _stringBuilder.append("SELECT `task_uuid`,`resource_id` FROM `TaskResourceJoin` WHERE `task_uuid` IN (");
        final int _inputSize = __mapKeySet.size();
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final androidx.room.RoomSQLiteQuery _stmt = androidx.room.RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _stmt, false, null);
        try {
            // Returns when the key column is missing. The finally block closes the cursor.
            final int _itemKeyIndex = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "task_uuid");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfTaskUuid = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "task_uuid");
            final int _cursorIndexOfResourceId = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "resource_id");
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                _tmpKey = _cursor.getString(_itemKeyIndex);
                final ArrayList<TaskResourceJoin> _tmpRelation = _map.get(_tmpKey);
                if (_tmpRelation != null) {
                    final TaskResourceJoin _item_1;
                    final UUID _tmpTaskUuid;
                    final String _tmp;
                    // An absent task_uuid column gives a null UUID, and an absent resource_id
                    // gives 0. Both are then passed to the constructor.
                    if (_cursorIndexOfTaskUuid == -1) {
                        _tmpTaskUuid = null;
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfTaskUuid);
                        _tmpTaskUuid = __converters.stringToUuid(_tmp);
                    }
                    final int _tmpResourceId;
                    if (_cursorIndexOfResourceId == -1) {
                        _tmpResourceId = 0;
                    } else {
                        _tmpResourceId = _cursor.getInt(_cursorIndexOfResourceId);
                    }
                    // Built through the two-argument constructor in the order task UUID, then
                    // resource id.
                    _item_1 = new TaskResourceJoin(_tmpTaskUuid,_tmpResourceId);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

/**
 * Appends weather_reports rows to lists keyed by task_uuid text, batching keys above 999 into
 * recursive calls.
 */
public final void relateWeatherReports(final androidx.collection.ArrayMap<String, ArrayList<WeatherReport>> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        final int __limit = 999;
        if (_map.size() > __limit) {
            androidx.collection.ArrayMap<String, ArrayList<WeatherReport>> _tmpInnerMap = new androidx.collection.ArrayMap<>(__limit);
            int _mapIndex = 0;
            int _tmpIndex = 0;
            while (_mapIndex < _map.size()) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == __limit) {
                    relateWeatherReports(_tmpInnerMap);
                    _tmpInnerMap = new androidx.collection.ArrayMap<String, ArrayList<WeatherReport>>(__limit);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                relateWeatherReports(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        // Filters weather_reports by its own task_uuid column, without a join.
        _stringBuilder.append("SELECT `humidity`,`notes`,`reported`,`task_id`,`task_uuid`,`temperature`,`uuid`,`wind_speed`,`wind_direction`,`locally_created`,`id` FROM `weather_reports` WHERE `task_uuid` IN (");
        final int _inputSize = __mapKeySet.size();
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final androidx.room.RoomSQLiteQuery _stmt = androidx.room.RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _stmt, false, null);
        try {
            // Returns early when the key column is absent. The finally block closes the cursor.
            final int _itemKeyIndex = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "task_uuid");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfHumidity = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "humidity");
            final int _cursorIndexOfNotes = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "notes");
            final int _cursorIndexOfReported = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "reported");
            final int _cursorIndexOfTaskId = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "task_id");
            final int _cursorIndexOfTaskUuid = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "task_uuid");
            final int _cursorIndexOfTemperature = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "temperature");
            final int _cursorIndexOfUuid = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "uuid");
            final int _cursorIndexOfWindSpeed = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "wind_speed");
            final int _cursorIndexOfWindDirection = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "wind_direction");
            final int _cursorIndexOfLocallyCreated = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "locally_created");
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "id");
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                _tmpKey = _cursor.getString(_itemKeyIndex);
                final ArrayList<WeatherReport> _tmpRelation = _map.get(_tmpKey);
                if (_tmpRelation != null) {
                    final WeatherReport _item_1;
                    _item_1 = new WeatherReport();
                    final String _tmp;
                    if (_cursorIndexOfHumidity != -1) {
                        // humidity, temperature, wind speed and wind direction are all read as
                        // text, not numbers.
                        _tmp = _cursor.getString(_cursorIndexOfHumidity);
                        _item_1.m(_tmp);
                    }
                    final String _tmp_1;
                    if (_cursorIndexOfNotes != -1) {
                        _tmp_1 = _cursor.getString(_cursorIndexOfNotes);
                        _item_1.o(_tmp_1);
                    }
                    final String _tmp_2;
                    if (_cursorIndexOfReported != -1) {
                        // reported is passed on as raw text, not parsed through the timestamp
                        // converter the way created_at and recorded are elsewhere.
                        _tmp_2 = _cursor.getString(_cursorIndexOfReported);
                        _item_1.p(_tmp_2);
                    }
                    final Integer _tmp_3;
                    if (_cursorIndexOfTaskId != -1) {
                        if (_cursor.isNull(_cursorIndexOfTaskId)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getInt(_cursorIndexOfTaskId);
                        }
                        _item_1.q(_tmp_3);
                    }
                    final UUID _tmp_4;
                    if (_cursorIndexOfTaskUuid != -1) {
                        final String _tmp_5;
                        _tmp_5 = _cursor.getString(_cursorIndexOfTaskUuid);
                        // task_uuid text is converted back into a UUID for the object.
                        _tmp_4 = __converters.stringToUuid(_tmp_5);
                        _item_1.r(_tmp_4);
                    }
                    final String _tmp_6;
                    if (_cursorIndexOfTemperature != -1) {
                        _tmp_6 = _cursor.getString(_cursorIndexOfTemperature);
                        _item_1.s(_tmp_6);
                    }
                    final String _tmp_7;
                    if (_cursorIndexOfUuid != -1) {
                        _tmp_7 = _cursor.getString(_cursorIndexOfUuid);
                        _item_1.t(_tmp_7);
                    }
                    final String _tmp_8;
                    if (_cursorIndexOfWindSpeed != -1) {
                        _tmp_8 = _cursor.getString(_cursorIndexOfWindSpeed);
                        _item_1.v(_tmp_8);
                    }
                    final String _tmp_9;
                    if (_cursorIndexOfWindDirection != -1) {
                        _tmp_9 = _cursor.getString(_cursorIndexOfWindDirection);
                        _item_1.u(_tmp_9);
                    }
                    final boolean _tmp_10;
                    if (_cursorIndexOfLocallyCreated != -1) {
                        final int _tmp_11;
                        // locally_created has no null test: zero gives false and any other value
                        // gives true.
                        _tmp_11 = _cursor.getInt(_cursorIndexOfLocallyCreated);
                        _tmp_10 = _tmp_11 != 0;
                        _item_1.n(_tmp_10);
                    }
                    final int _tmp_12;
                    if (_cursorIndexOfId != -1) {
                        _tmp_12 = _cursor.getInt(_cursorIndexOfId);
                        _item_1.b(_tmp_12);
                    }
                    // Each report row is appended to the list for its task_uuid.
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    // The name that the loaders and data sources reach the converters by.
    public final Converters converters = __converters;

    @Override
    public androidx.lifecycle.LiveData<nz.tordemex.jobflow.data.job.model.InflatedTask> observeTaskByUuid(final UUID uuid) {
        // Selects the task by its uuid column. A single placeholder is bound below.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM tasks WHERE uuid = ?", 1);
        // The UUID is turned into text by the same converter the insert adapter uses, so the bound
        // text has the form the tasks row was stored with.
        final String _tmp = __converters.uuidToString(uuid);
        if (_tmp == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, _tmp);
        }
        // The LiveData re-runs InflatedTaskLoader whenever any listed table changes. The list
        // names tasks plus every table the relate methods above read from, and true asks for each
        // run to happen inside a transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"jobs", "JobAddressJoin", "TaskAddressJoin", "addresses", "activity_log", "TaskResourceJoin", "file_descriptor", "product_quantities", "weather_reports", "JobProperties", "tasks"}, true, new InflatedTaskLoader(this, _statement));
    }

    /**
     * Tasks planned within the window, the completed ones (task_complete set) when showCompleted
     * is true, the open ones otherwise, in planned order.
     */
    @Override
    public androidx.paging.DataSource.Factory<Integer, nz.tordemex.jobflow.data.job.model.InflatedTask> observeTasksBetween(final org.threeten.bp.Instant from, final org.threeten.bp.Instant to, final boolean showCompleted) {
        // Three placeholders: the start and end of the window, then the completed flag. BETWEEN
        // includes both ends. A NULL or empty task_complete makes the comparison 0, so such a task
        // matches only when 0 is bound, and a task with any non-empty text matches only when 1 is
        // bound.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM tasks WHERE planned_start BETWEEN ? AND ? AND (ifnull(task_complete, '') != '') = ? ORDER BY planned_start, task_order", 3);
        // Both bounds go through the same timestamp converter as planned_start does on insert, so
        // the range is compared on the same stored text form.
        final String _tmp = __converters.timestampToString(from);
        if (_tmp == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, _tmp);
        }
        final String _tmp_1 = __converters.timestampToString(to);
        if (_tmp_1 == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, _tmp_1);
        }
        // The boolean is bound as 1 or 0, the two values the SQL comparison can yield.
        _statement.bindLong(3, showCompleted ? 1 : 0);
        // No SQL runs here. The bound query is handed to the factory, which builds data sources
        // from it.
        return new InflatedTaskDataSourceFactory(this, _statement);
    }

    @Override
    public Object insertWithResources(final java.util.List<TaskResourceJoin> joins, final kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        // Passes the joins to TaskDeleteCallable and runs it through CoroutinesRoom.execute inside
        // a transaction. The caller is resumed through the continuation when it finishes.
        return androidx.room.CoroutinesRoom.execute(database, true, new TaskDeleteCallable(this, joins), continuation);
    }

    @Override
    public Object getTaskById(final long id, final kotlin.coroutines.Continuation<? super nz.tordemex.jobflow.data.job.model.InflatedTask> continuation) {
        // Looks the task up by its numeric primary key.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM tasks WHERE id = ?", 1);
        _statement.bindLong(1, id);
        // Runs InflatedTaskLoader with this query inside a transaction on Room's coroutine path.
        // The loaded result is delivered through the continuation.
        return androidx.room.CoroutinesRoom.execute(database, true, new InflatedTaskLoader(this, _statement), continuation);
    }

    @Override
    public Object insertWithAddresses(final java.util.List<TaskAddressJoin> joins, final kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        // Passes the address joins to ResourceDeleteCallable and runs it inside a transaction
        // through CoroutinesRoom.execute, resuming the caller through the continuation.
        return androidx.room.CoroutinesRoom.execute(database, true, new ResourceDeleteCallable(this, joins), continuation);
    }
}
