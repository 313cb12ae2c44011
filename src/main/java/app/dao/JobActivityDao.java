/*
 * Maps ActivityLog rows to and from SQLite through Room. One insertion adapter writes the twelve
 * activity_log columns, two shared DELETE statements are prepared, and three loaders fill
 * caller-supplied maps with Job, Resource and Task objects fetched by key through IN queries.
 * Dates and UUIDs pass through one Converters instance in both directions. insert hands the write
 * to InsertActivityLogCallable, which reads this object's database and adapter fields.
 * observeActivityLogForTask builds LiveData that re-runs its query when any of four tables
 * changes. Every loader splits key sets above 999 into recursive calls, so no single statement
 * binds more parameters than that.
 */
package app.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

import app.database.migration.Converters;
import nz.tordemex.jobflow.data.job.model.ActivityLog;
import nz.tordemex.jobflow.data.job.model.Job;
import nz.tordemex.jobflow.data.job.model.Resource;
import nz.tordemex.jobflow.data.job.model.Task;

/**
 * InsertActivityLogCallable and DeleteJobBatchCallable read database and insertionAdapter
 * directly, so these fields must stay reachable from the package.
 */
public final class JobActivityDao implements AddressDao {
    public final androidx.room.RoomDatabase database;
    /**
     * Writes one ActivityLog per row, and the order of the bind calls must match the column list
     * in createQuery exactly.
     */
    public final androidx.room.EntityInsertionAdapter<ActivityLog> insertionAdapter;
    public final androidx.room.SharedSQLiteStatement deleteAllStatement;
    public final androidx.room.SharedSQLiteStatement deleteByIdStatement;
    /**
     * Shared by the adapter for writes and the task loader for reads, so a change to a date or
     * UUID format here affects both directions.
     */
    public final Converters typeConverter = new Converters();
    /** The converter under the name that the task detail and spray screens read. */
    public final Converters uuidConverter = typeConverter;

    /**
     * Only builds the adapter and the statements; no SQL runs until a load, insert or observe
     * method is called.
     */
    public JobActivityDao(androidx.room.RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new androidx.room.EntityInsertionAdapter<ActivityLog>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE makes a row that collides on a key overwrite the stored row instead
                // of failing. nullif(?, 0) turns an id of 0 into NULL, so a log built with id 0 is
                // written with NULL in the id column.
                return "INSERT OR REPLACE INTO `activity_log` (`uuid`,`state`,`created_at`,`job_id`,`task_id`,`task_uuid`,`resource_id`,`notes`,`reason`,`manual`,`locally_created`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            }

            // Placeholders are 1-based and follow the column list: 1 uuid through 11
            // locally_created, then 12 is the id fed to nullif. A nullable field binds NULL
            // instead of being skipped, so all twelve slots are set for each entity.
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, ActivityLog entity) {
                if (entity.getUuid() == null) {
                    statement.bindNull(1);
                } else {
                    String uuid = entity.getUuid();
                    statement.bindString(1, uuid);
                }

                if (entity.getState() == null) {
                    statement.bindNull(2);
                } else {
                    String state = entity.getState();
                    statement.bindString(2, state);
                }

                // created_at is stored as the converter's string, so the ORDER BY created_at used
                // elsewhere in this class compares those strings as text.
                String createdAt = JobActivityDao.this.typeConverter.fromDateTime(entity.getCreatedAt());
                if (createdAt == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, createdAt);
                }

                if (entity.getJobId() == null) {
                    statement.bindNull(4);
                } else {
                    // Unboxing here cannot throw, because the null case was handled just above.
                    long jobId = (long)entity.getJobId();
                    statement.bindLong(4, jobId);
                }

                if (entity.getTaskId() == null) {
                    statement.bindNull(5);
                } else {
                    long taskId = (long)entity.getTaskId();
                    statement.bindLong(5, taskId);
                }

                String taskUuid = JobActivityDao.this.typeConverter.fromUuid(entity.getTaskUuid());
                if (taskUuid == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, taskUuid);
                }

                if (entity.getResourceId() == null) {
                    statement.bindNull(7);
                } else {
                    long resourceId = (long)entity.getResourceId();
                    statement.bindLong(7, resourceId);
                }

                if (entity.getNotes() == null) {
                    statement.bindNull(8);
                } else {
                    String notes = entity.getNotes();
                    statement.bindString(8, notes);
                }

                if (entity.getReason() == null) {
                    statement.bindNull(9);
                } else {
                    String reason = entity.getReason();
                    statement.bindString(9, reason);
                }

                // manual is a tri-state Boolean: true binds 1, false binds 0 and null binds NULL,
                // so the column keeps an unset value apart from false.
                Integer manual;
                if (entity.getManual() == null) {
                    manual = null;
                } else {
                    manual = entity.getManual() ? 1 : 0;
                }

                if (manual == null) {
                    statement.bindNull(10);
                } else {
                    long manualValue = (long)manual;
                    statement.bindLong(10, manualValue);
                }

                // locallyCreated is a primitive flag, so column 11 is never NULL: it holds 1 for
                // true and 0 for false.
                long locallyCreated = (long)(entity.isLocallyCreated() ? 1 : 0);
                statement.bindLong(11, locallyCreated);
                // An unsaved log with id 0 reaches nullif as 0 and is stored as NULL; any other id
                // is written as given.
                long id = entity.getId();
                statement.bindLong(12, id);
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        // Room compiles this once and reuses it for each caller that acquires it, and it has no
        // parameters to bind.
        this.deleteAllStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM activity_log";
            }
        };
        // Its single placeholder takes the id of the log to delete as argument 1.
        this.deleteByIdStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM activity_log WHERE id = ?";
            }
        };
    }

    /**
     * The parameter is typed Object, so anything other than an ActivityLog throws
     * ClassCastException on the cast. The true flag makes Room run InsertActivityLogCallable in a
     * transaction and resume the continuation with the new row id.
     */
    public Object insert(Object entity, kotlin.coroutines.Continuation continuation) {
        ActivityLog item = (ActivityLog) entity;
        return androidx.room.CoroutinesRoom.execute(this.database, true, new InsertActivityLogCallable(this, item), continuation);
    }

    /**
     * Fills the caller's map in place: each key is a job id and each value is the list that
     * matching Job rows are appended to. The method returns nothing and leaves the keys unchanged,
     * and an empty map returns at once without a query.
     */
    public final void loadJobsByIds(androidx.collection.LongSparseArray<ArrayList<Job>> _map) {
        if (!_map.isEmpty()) {
            // Large key sets are queried in chunks of 999.
            if (_map.size() > 999) {
                // 999 keeps each statement within SQLite's long-standing default limit of 999
                // bound parameters. For 2,500 keys the loop makes recursive calls with 999, 999
                // and then 502 keys, and each of those calls takes the query branch below.
                androidx.collection.LongSparseArray<ArrayList<Job>> _tmpInnerMap = new androidx.collection.LongSparseArray<>(999);
                int _tmpIndex = 0;
                int _mapIndex = 0;

                int _limit;
                for(_limit = _map.size(); _mapIndex < _limit; ++_mapIndex) {
                    // _nextTmpIndex equals the entry count after this put, so the check fires
                    // exactly when the sub-map reaches 999 entries, and a fresh sub-map is then
                    // started.
                    int _nextTmpIndex = _tmpIndex + 1;
                    _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                    ++_tmpIndex;
                    if (_nextTmpIndex == 999) {
                        this.loadJobsByIds(_tmpInnerMap);
                        _tmpInnerMap = new androidx.collection.LongSparseArray<>(999);
                        _tmpIndex = 0;
                    }
                }

                // Flushes the last partial chunk; with exactly 1,998 keys _tmpIndex is 0 here and
                // no extra call is made.
                if (_tmpIndex > 0) {
                    this.loadJobsByIds(_tmpInnerMap);
                }

            } else {
                StringBuilder _stringBuilder = new StringBuilder();
                _stringBuilder.append("SELECT `uuid`,`archived`,`code`,`name`,`size`,`size_unit`,`notes`,`customer_name`,`id` FROM `jobs` WHERE `id` IN (");
                int _inputSize = _map.size();
                // Adds one comma-separated ? per key, so 3 keys give IN (?,?,?).
                androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
                _stringBuilder.append(")");
                // The IN list is the only source of parameters, hence the zero offset.
                int _argCount = 0 + _inputSize;
                androidx.room.RoomSQLiteQuery _stmt = androidx.room.RoomSQLiteQuery.acquire(_stringBuilder.toString(), _argCount);
                int _argIndex = 1;

                int _mapIndex;
                // Keys are bound in map index order starting at 1, matching the placeholders one
                // to one.
                for(_mapIndex = 0; _mapIndex < _map.size(); ++_mapIndex) {
                    long _item = _map.keyAt(_mapIndex);
                    _stmt.bindLong(_argIndex, _item);
                    ++_argIndex;
                }

                // false skips copying the cursor into memory, and the null signal means the query
                // cannot be cancelled.
                Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _stmt, false, null);

                try {
                    int _itemKeyIndex = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "id");
                    // Without an id column no row can be matched to a key, so the method returns
                    // early, and the finally block still closes the cursor.
                    if (_itemKeyIndex == -1) {
                        return;
                    }

                    // An index is -1 when its column is absent; the matching setter is then
                    // skipped and the Job keeps its default for that field.
                    int _cursorIndexOfUuid = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "uuid");
                    int _cursorIndexOfArchived = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "archived");
                    int _cursorIndexOfCode = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "code");
                    int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "name");
                    int _cursorIndexOfSize = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "size");
                    int _cursorIndexOfSizeUnit = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "size_unit");
                    int _cursorIndexOfNotes = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "notes");
                    int _cursorIndexOfCustomerName = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "customer_name");
                    int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "id");

                    while(_cursor.moveToNext()) {
                        // Rows with a NULL id, and rows whose id has no entry in the map, are
                        // ignored.
                        if (!_cursor.isNull(_itemKeyIndex)) {
                            long _tmpKey = _cursor.getLong(_itemKeyIndex);
                            ArrayList<Job> _tmpRelation = _map.get(_tmpKey);
                            if (_tmpRelation != null) {
                                Job _item_1 = new Job();
                                if (_cursorIndexOfUuid != -1) {
                                    _item_1.setUuid(_cursor.getString(_cursorIndexOfUuid));
                                }

                                if (_cursorIndexOfArchived != -1) {
                                    _item_1.setArchived(_cursor.getString(_cursorIndexOfArchived));
                                }

                                if (_cursorIndexOfCode != -1) {
                                    _item_1.setCode(_cursor.getString(_cursorIndexOfCode));
                                }

                                if (_cursorIndexOfName != -1) {
                                    _item_1.setName(_cursor.getString(_cursorIndexOfName));
                                }

                                if (_cursorIndexOfSize != -1) {
                                    // size is nullable: a NULL column becomes a null Double rather
                                    // than 0.0.
                                    _item_1.setSize(_cursor.isNull(_cursorIndexOfSize) ? null : _cursor.getDouble(_cursorIndexOfSize));
                                }

                                if (_cursorIndexOfSizeUnit != -1) {
                                    _item_1.setSizeUnit(_cursor.getString(_cursorIndexOfSizeUnit));
                                }

                                if (_cursorIndexOfNotes != -1) {
                                    _item_1.setNotes(_cursor.getString(_cursorIndexOfNotes));
                                }

                                if (_cursorIndexOfCustomerName != -1) {
                                    _item_1.setCustomerName(_cursor.getString(_cursorIndexOfCustomerName));
                                }

                                if (_cursorIndexOfId != -1) {
                                    _item_1.setId(_cursor.getInt(_cursorIndexOfId));
                                }

                                // The row is appended rather than replacing the list, so any items
                                // the list already held are kept.
                                _tmpRelation.add(_item_1);
                            }
                        }
                    }

                } finally {
                    // Also runs on the early return, so the cursor is released on every path.
                    _cursor.close();
                }
            }
        }
    }

    /**
     * Uses the same scheme as loadJobsByIds, applied to the resources table: keys are resource
     * ids, and matching Resource rows are appended to each key's list.
     */
    public final void loadResourcesByIds(androidx.collection.LongSparseArray<ArrayList<Resource>> _map) {
        if (!_map.isEmpty()) {
            // Large key sets are queried in chunks of 999.
            if (_map.size() > 999) {
                // Chunking works as in loadJobsByIds; 1,000 keys, for example, become one call
                // with 999 keys and one with 1.
                androidx.collection.LongSparseArray<ArrayList<Resource>> _tmpInnerMap = new androidx.collection.LongSparseArray<>(999);
                int _tmpIndex = 0;
                int _mapIndex = 0;

                int _limit;
                for(_limit = _map.size(); _mapIndex < _limit; ++_mapIndex) {
                    int _nextTmpIndex = _tmpIndex + 1;
                    _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                    ++_tmpIndex;
                    if (_nextTmpIndex == 999) {
                        this.loadResourcesByIds(_tmpInnerMap);
                        _tmpInnerMap = new androidx.collection.LongSparseArray<>(999);
                        _tmpIndex = 0;
                    }
                }

                if (_tmpIndex > 0) {
                    this.loadResourcesByIds(_tmpInnerMap);
                }

            } else {
                StringBuilder _stringBuilder = new StringBuilder();
                _stringBuilder.append("SELECT `uuid`,`name`,`description`,`type`,`sub_type`,`archived`,`id` FROM `resources` WHERE `id` IN (");
                int _inputSize = _map.size();
                // One placeholder per resource id; the ids are bound from index 1 in map order
                // below.
                androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
                _stringBuilder.append(")");
                int _argCount = 0 + _inputSize;
                androidx.room.RoomSQLiteQuery _stmt = androidx.room.RoomSQLiteQuery.acquire(_stringBuilder.toString(), _argCount);
                int _argIndex = 1;

                int _mapIndex;
                for(_mapIndex = 0; _mapIndex < _map.size(); ++_mapIndex) {
                    long _item = _map.keyAt(_mapIndex);
                    _stmt.bindLong(_argIndex, _item);
                    ++_argIndex;
                }

                Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _stmt, false, null);

                try {
                    int _itemKeyIndex = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "id");
                    // Without an id column the rows cannot be keyed, so nothing is added, and the
                    // cursor is still closed in finally.
                    if (_itemKeyIndex == -1) {
                        return;
                    }

                    int _cursorIndexOfUuid = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "uuid");
                    int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "name");
                    int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "description");
                    int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "type");
                    int _cursorIndexOfSubType = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "sub_type");
                    int _cursorIndexOfArchived = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "archived");
                    int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "id");

                    while(_cursor.moveToNext()) {
                        // NULL ids and ids absent from the map are skipped.
                        if (!_cursor.isNull(_itemKeyIndex)) {
                            long _tmpKey = _cursor.getLong(_itemKeyIndex);
                            ArrayList<Resource> _tmpRelation = _map.get(_tmpKey);
                            if (_tmpRelation != null) {
                                Resource _item_1 = new Resource();
                                if (_cursorIndexOfUuid != -1) {
                                    _item_1.setUuid(_cursor.getString(_cursorIndexOfUuid));
                                }

                                if (_cursorIndexOfName != -1) {
                                    _item_1.setName(_cursor.getString(_cursorIndexOfName));
                                }

                                if (_cursorIndexOfDescription != -1) {
                                    _item_1.setDescription(_cursor.getString(_cursorIndexOfDescription));
                                }

                                if (_cursorIndexOfType != -1) {
                                    _item_1.setType(_cursor.getString(_cursorIndexOfType));
                                }

                                if (_cursorIndexOfSubType != -1) {
                                    _item_1.setSubType(_cursor.getString(_cursorIndexOfSubType));
                                }

                                if (_cursorIndexOfArchived != -1) {
                                    // archived is read as a string here, as in the Job loader.
                                    _item_1.setArchived(_cursor.getString(_cursorIndexOfArchived));
                                }

                                if (_cursorIndexOfId != -1) {
                                    _item_1.setId(_cursor.getInt(_cursorIndexOfId));
                                }

                                // Rows are appended to the caller's list, which keeps anything it
                                // already held.
                                _tmpRelation.add(_item_1);
                            }
                        }
                    }

                } finally {
                    _cursor.close();
                }
            }
        }
    }

    /**
     * Keyed by task uuid strings rather than numeric ids. Matching Task rows are appended to each
     * key's list, and their uuid and planned_start are turned into objects through the converter.
     */
    public final void loadTasksByUuids(androidx.collection.ArrayMap<String, ArrayList<Task>> _map) {
        java.util.Set<String> _mapKeySet = _map.keySet();
        // An empty map returns before any SQL is built.
        if (_mapKeySet.isEmpty()) {
            return;
        }
        // Large key sets are queried in chunks of 999.
        if (_map.size() > 999) {
            // 2,000 keys, for example, become recursive calls with 999, 999 and then 2 keys.
            androidx.collection.ArrayMap<String, ArrayList<Task>> _tmpInnerMap = new androidx.collection.ArrayMap<>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;

            int _limit;
            for(_limit = _map.size(); _mapIndex < _limit; ++_mapIndex) {
                int _nextTmpIndex = _tmpIndex + 1;
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                ++_tmpIndex;
                if (_nextTmpIndex == 999) {
                    this.loadTasksByUuids(_tmpInnerMap);
                    _tmpInnerMap = new androidx.collection.ArrayMap<>(999);
                    _tmpIndex = 0;
                }
            }

            if (_tmpIndex > 0) {
                this.loadTasksByUuids(_tmpInnerMap);
            }

            // The query code below is not in an else branch, so without this return the full map
            // would also go into one oversized IN query.
            return;
        }
        StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT `id`,`uuid`,`archived`,`job_id`,`task_order`,`planned_start`,`task_complete`,`estimated_time`,`estimated_quantity`,`unit`,`name`,`card_type`,`notes` FROM `tasks` WHERE `uuid` IN (");
        int _inputSize = _mapKeySet.size();
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        int _argCount = 0 + _inputSize;
        androidx.room.RoomSQLiteQuery _stmt = androidx.room.RoomSQLiteQuery.acquire(_stringBuilder.toString(), _argCount);
        int _argIndex = 1;
        // Keys are bound in key-set iteration order; rows are later routed by their own uuid, so
        // the binding order does not decide which list a row lands in.
        Iterator _it = _mapKeySet.iterator();

        while(_it.hasNext()) {
            String _item = (String)_it.next();
            // A null key binds NULL, which never matches inside an IN list under SQL comparison
            // rules, so that key's list stays unchanged.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            ++_argIndex;
        }

        Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _stmt, false, null);

        try {
            // Rows are matched to keys by the raw uuid string, so a key must match the stored text
            // exactly, including case.
            int _itemKeyIndex = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "uuid");
            if (_itemKeyIndex == -1) {
                return;
            }

            int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "id");
            int _cursorIndexOfUuid = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "uuid");
            int _cursorIndexOfArchived = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "archived");
            int _cursorIndexOfJobId = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "job_id");
            int _cursorIndexOfTaskOrder = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "task_order");
            int _cursorIndexOfPlannedStart = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "planned_start");
            int _cursorIndexOfTaskComplete = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "task_complete");
            int _cursorIndexOfEstimatedTime = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "estimated_time");
            int _cursorIndexOfEstimatedQuantity = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "estimated_quantity");
            int _cursorIndexOfUnit = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "unit");
            int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "name");
            int _cursorIndexOfCardType = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "card_type");
            int _cursorIndexOfNotes = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "notes");

            while(_cursor.moveToNext()) {
                if (!_cursor.isNull(_itemKeyIndex)) {
                    String _tmpKey = _cursor.getString(_itemKeyIndex);
                    // A uuid that is not a map key gives null here, and the row is dropped.
                    ArrayList<Task> _tmpRelation = _map.get(_tmpKey);
                    if (_tmpRelation != null) {
                        Task _item_1 = new Task();
                        if (_cursorIndexOfId != -1) {
                            _item_1.setId(_cursor.getInt(_cursorIndexOfId));
                        }

                        if (_cursorIndexOfUuid != -1) {
                            String _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                            // The Task gets the converted UUID object, while the map lookup above
                            // used the raw string.
                            _item_1.setUuid(this.typeConverter.toUuid(_tmpUuid));
                        }

                        if (_cursorIndexOfArchived != -1) {
                            _item_1.setArchived(_cursor.getString(_cursorIndexOfArchived));
                        }

                        if (_cursorIndexOfJobId != -1) {
                            // job_id and task_order become null on a NULL column instead of
                            // reading as 0.
                            _item_1.setJobId(_cursor.isNull(_cursorIndexOfJobId) ? null : _cursor.getInt(_cursorIndexOfJobId));
                        }

                        if (_cursorIndexOfTaskOrder != -1) {
                            _item_1.setTaskOrder(_cursor.isNull(_cursorIndexOfTaskOrder) ? null : _cursor.getInt(_cursorIndexOfTaskOrder));
                        }

                        if (_cursorIndexOfPlannedStart != -1) {
                            String _tmpPlannedStart = _cursor.getString(_cursorIndexOfPlannedStart);
                            // planned_start is parsed back through the same converter that formats
                            // dates on write.
                            _item_1.setPlannedStart(this.typeConverter.toDateTime(_tmpPlannedStart));
                        }

                        if (_cursorIndexOfTaskComplete != -1) {
                            _item_1.setTaskComplete(_cursor.getString(_cursorIndexOfTaskComplete));
                        }

                        if (_cursorIndexOfEstimatedTime != -1) {
                            // Both estimates are nullable doubles and become null on a NULL
                            // column.
                            _item_1.setEstimatedTime(_cursor.isNull(_cursorIndexOfEstimatedTime) ? null : _cursor.getDouble(_cursorIndexOfEstimatedTime));
                        }

                        if (_cursorIndexOfEstimatedQuantity != -1) {
                            _item_1.setEstimatedQuantity(_cursor.isNull(_cursorIndexOfEstimatedQuantity) ? null : _cursor.getDouble(_cursorIndexOfEstimatedQuantity));
                        }

                        if (_cursorIndexOfUnit != -1) {
                            _item_1.setUnit(_cursor.getString(_cursorIndexOfUnit));
                        }

                        if (_cursorIndexOfName != -1) {
                            _item_1.setName(_cursor.getString(_cursorIndexOfName));
                        }

                        if (_cursorIndexOfCardType != -1) {
                            _item_1.setCardType(_cursor.getString(_cursorIndexOfCardType));
                        }

                        if (_cursorIndexOfNotes != -1) {
                            _item_1.setNotes(_cursor.getString(_cursorIndexOfNotes));
                        }

                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            // Closes the cursor on both the normal path and the early return.
            _cursor.close();
        }
    }

    /** The task's latest activity log, newest created_at first; null while the task has none. */
    public androidx.lifecycle.LiveData<nz.tordemex.jobflow.data.job.model.InflatedActivityLog> observeActivityLogForTask(java.util.UUID taskUuid) {
        // The sort compares created_at as stored strings, so the row picked as latest depends on
        // that text ordering.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire(
                "SELECT * FROM activity_log WHERE task_uuid = ? ORDER BY created_at DESC LIMIT 1", 1);
        // Uses the same converter that formats task_uuid on insert, so the bound string takes the
        // same form as the stored values.
        String uuid = this.typeConverter.fromUuid(taskUuid);
        if (uuid == null) {
            // A null UUID binds NULL, and task_uuid = NULL matches no row under SQL comparison
            // rules.
            query.bindNull(1);
        } else {
            query.bindString(1, uuid);
        }
        // The LiveData re-runs the query whenever any of the four listed tables is invalidated, so
        // edits to jobs, resources or tasks also cause a refresh; true runs each query in a
        // transaction.
        return this.database.getInvalidationTracker().createLiveData(
                new String[]{"jobs", "resources", "tasks", "activity_log"}, true, new InflatedActivityLogQuery(this, query));
    }
}
