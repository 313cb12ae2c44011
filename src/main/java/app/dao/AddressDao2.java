/*
 * Stores and loads addresses, their contact links and the rows attached to an address, using Room
 * over SQLite. Writes go through two insertion adapters built in the constructor, each binding an
 * object's getters to the positional parameters of an INSERT OR REPLACE statement.
 * getInflatedAddress reads one address row, gathers its id into three id-keyed maps, and has the
 * three relation loaders fill coordinates, job links and task links before it builds an
 * InflatedAddress. The load wrappers at the end let other queries fill their own id-keyed maps the
 * same way.
 */
package app.dao;

import android.database.Cursor;

import app.database.migration.Converters;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import nz.tordemex.jobflow.data.job.model.Address;
import nz.tordemex.jobflow.data.job.model.AddressContactJoin;
import nz.tordemex.jobflow.data.job.model.Coordinate;
import nz.tordemex.jobflow.data.job.model.InflatedAddress;
import nz.tordemex.jobflow.data.job.model.JobAddressJoin;
import nz.tordemex.jobflow.data.job.model.TaskAddressJoin;

/**
 * All database work goes through the one RoomDatabase given to the constructor, and the suspending
 * methods hand their work to CoroutinesRoom.execute instead of touching the database on the
 * caller's coroutine directly.
 */
public final class AddressDao2 implements SprayDao2 {
    /**
     * Used only by the task-link loader, to turn the stored task_uuid text into a UUID.
     */
    public final Converters uuidConverter = new Converters();
    /**
     * Shared by both adapters, the delete statement, every transaction and every query in this
     * class; the same instance is also exposed as database.
     */
    public final androidx.room.RoomDatabase __db;
    public final androidx.room.EntityInsertionAdapter<Address> __insertionAdapterOfAddress;
    public final androidx.room.EntityInsertionAdapter<AddressContactJoin> __insertionAdapterOfAddressContactJoin;
    /**
     * Holds the statement that deletes every row of addresses; a SharedSQLiteStatement lets Room
     * reuse one compiled statement across calls.
     */
    public final androidx.room.SharedSQLiteStatement __preparedStmtOfClearAddresses;
    /** The database under the name that the address data sources and queries read. */
    public final androidx.room.RoomDatabase database;
    /** The address insert adapter under the name that InsertAddressCallable reads. */
    public final androidx.room.EntityInsertionAdapter<Address> addressInsertionAdapter;

    public AddressDao2(androidx.room.RoomDatabase __db) {
        this.__db = __db;
        this.database = __db;
        // Binds an Address to the thirteen parameters of the insert query in column order; a null
        // string getter binds SQL NULL instead of failing, and the primitive id is always bound as
        // a number.
        this.__insertionAdapterOfAddress = new androidx.room.EntityInsertionAdapter(__db) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Object value) {
                Address address = (Address) value;
                if (address.getUuid() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, address.getUuid());
                }
                if (address.getArchived() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, address.getArchived());
                }
                if (address.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, address.getName());
                }
                if (address.getAddress1() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, address.getAddress1());
                }
                if (address.getAddress2() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, address.getAddress2());
                }
                if (address.getSuburb() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, address.getSuburb());
                }
                if (address.getCity() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, address.getCity());
                }
                if (address.getRegion() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, address.getRegion());
                }
                if (address.getCountry() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, address.getCountry());
                }
                if (address.getPostCode() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, address.getPostCode());
                }
                if (address.getTankerNumber() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, address.getTankerNumber());
                }
                if (address.getNotes() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, address.getNotes());
                }
                // The nullif in the query turns a bound 0 into NULL, so an address with id 0
                // stores NULL for id while one with id 42 stores 42.
                stmt.bindLong(13, address.getId());
            }

            @Override
            public String createQuery() {
                // OR REPLACE makes a row that collides with an existing row on a unique key
                // replace it instead of raising a constraint error; the column order here must
                // match the bind indexes above.
                return "INSERT OR REPLACE INTO `addresses` (`uuid`,`archived`,`name`,`address1`,`address2`,`suburb`,`city`,`region`,`country`,`post_code`,`tanker_number`,`notes`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            }
        };
        // Same adapter object as __insertionAdapterOfAddress, so both names insert with identical
        // binding.
        this.addressInsertionAdapter = this.__insertionAdapterOfAddress;
        // Links an address to a contact; both ids and the primary flag are bound by position.
        this.__insertionAdapterOfAddressContactJoin = new androidx.room.EntityInsertionAdapter(__db) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Object value) {
                AddressContactJoin join = (AddressContactJoin) value;
                stmt.bindLong(1, join.getAddressId());
                stmt.bindLong(2, join.getContactId());
                // SQLite has no boolean type, so the primary flag is stored as 1 for true and 0
                // for false.
                stmt.bindLong(3, join.getPrimary() ? 1 : 0);
            }

            @Override
            public String createQuery() {
                // A conflicting row is replaced rather than rejected.
                return "INSERT OR REPLACE INTO `AddressContactJoin` (`address_id`,`contact_id`,`primary`) VALUES (?,?,?)";
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.__preparedStmtOfClearAddresses = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM addresses";
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    /**
     * Runs an InsertAddressCallable built from this DAO and the address through
     * CoroutinesRoom.execute with inTransaction set; the Object returned follows the Kotlin
     * continuation convention, being either the result or the suspension marker.
     */
    public Object insertAddress(Address item, kotlin.coroutines.Continuation continuation) {
        Address address = (Address) item;
        return androidx.room.CoroutinesRoom.execute(__db, true, new InsertAddressCallable(this, address), continuation);
    }

    /**
     * Inserts the whole list in one transaction: if any row fails, setTransactionSuccessful is
     * never reached and endTransaction rolls back every join from this call. An empty list commits
     * an empty transaction and still returns Unit.
     */
    public Object insertJoins(final java.util.List<AddressContactJoin> joins, final kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(__db, true, new java.util.concurrent.Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfAddressContactJoin.insert(joins);
                    __db.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    // endTransaction sits in finally so the transaction is closed on success and
                    // on exception alike; without it a failed insert would leave the transaction
                    // open on this connection.
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Loads one address by id together with its coordinates, job links and task links. The id
     * arrives as a String and is bound as text, or as NULL when null; NULL never matches under =,
     * so a null id gives a null result. If several rows match, only the first becomes the result.
     */
    public Object getInflatedAddress(String param, kotlin.coroutines.Continuation<? super InflatedAddress> continuation) {
        // Room pools RoomSQLiteQuery objects; acquire borrows one sized for one argument, and the
        // release in the inner finally returns it.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM addresses WHERE id = ?", 1);
        if (param == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, param);
        }
        return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<InflatedAddress>() {
            @Override
            public InflatedAddress call() throws Exception {
                // Reading the address and all three relations inside one transaction keeps them
                // from reflecting different database states if a write lands between the queries.
                __db.beginTransaction();
                try {
                    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, true, null);
                    try {
                        // getColumnIndexOrThrow fails at once if SELECT * stops returning a column
                        // this mapping reads, for example after a schema change drops notes.
                        final int _cursorIndexOfUuid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
                        final int _cursorIndexOfArchived = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
                        final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                        final int _cursorIndexOfAddress1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "address1");
                        final int _cursorIndexOfAddress2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "address2");
                        final int _cursorIndexOfSuburb = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "suburb");
                        final int _cursorIndexOfCity = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "city");
                        final int _cursorIndexOfRegion = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "region");
                        final int _cursorIndexOfCountry = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "country");
                        final int _cursorIndexOfPostCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "post_code");
                        final int _cursorIndexOfTankerNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "tanker_number");
                        final int _cursorIndexOfNotes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
                        final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        // Each map is keyed by address id and holds the list that a relation
                        // loader appends to in place; 10 is only an initial capacity.
                        final androidx.collection.LongSparseArray<ArrayList<Coordinate>> _collectionCoordinates = new androidx.collection.LongSparseArray<>(10);
                        final androidx.collection.LongSparseArray<ArrayList<JobAddressJoin>> _collectionJobAddressJoins = new androidx.collection.LongSparseArray<>(10);
                        final androidx.collection.LongSparseArray<ArrayList<TaskAddressJoin>> _collectionTaskAddressJoins = new androidx.collection.LongSparseArray<>(10);
                        // Collect the address ids first so the relations can be loaded in bulk
                        while (_cursor.moveToNext()) {
                            final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
                            // The get-then-put keeps a single list per id, so if the same id came
                            // back on two rows the second would reuse the first list instead of
                            // replacing it.
                            if (_collectionCoordinates.get(_tmpKey) == null) {
                                _collectionCoordinates.put(_tmpKey, new ArrayList<Coordinate>());
                            }
                            final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                            if (_collectionJobAddressJoins.get(_tmpKey_1) == null) {
                                _collectionJobAddressJoins.put(_tmpKey_1, new ArrayList<JobAddressJoin>());
                            }
                            final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
                            if (_collectionTaskAddressJoins.get(_tmpKey_2) == null) {
                                _collectionTaskAddressJoins.put(_tmpKey_2, new ArrayList<TaskAddressJoin>());
                            }
                        }
                        _cursor.moveToPosition(-1);
                        // The loaders must run before the result is built, because they fill the
                        // very lists that are read back out of the maps below; building first
                        // would hand back empty lists.
                        _relationAddressAscCoordinateMap(_collectionCoordinates);
                        _relationAddressAscJobAddressJoinMap(_collectionJobAddressJoins);
                        _relationAddressAscTaskAddressJoinMap(_collectionTaskAddressJoins);
                        final InflatedAddress _result;
                        // Only the first row becomes a result; when the query matched nothing the
                        // method returns null, not an empty InflatedAddress.
                        if (_cursor.moveToFirst()) {
                            final Address _tmpAddress;
                            // The Address is left null only when every column, id included, is
                            // NULL; a row with any non-null column, such as only a name, still
                            // yields an Address with the other fields null.
                            if (_cursor.isNull(_cursorIndexOfUuid) && _cursor.isNull(_cursorIndexOfArchived)
                                    && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfAddress1)
                                    && _cursor.isNull(_cursorIndexOfAddress2) && _cursor.isNull(_cursorIndexOfSuburb)
                                    && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfRegion)
                                    && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfPostCode)
                                    && _cursor.isNull(_cursorIndexOfTankerNumber) && _cursor.isNull(_cursorIndexOfNotes)
                                    && _cursor.isNull(_cursorIndexOfId)) {
                                _tmpAddress = null;
                            } else {
                                _tmpAddress = new Address();
                                _tmpAddress.setUuid(_cursor.getString(_cursorIndexOfUuid));
                                _tmpAddress.setArchived(_cursor.getString(_cursorIndexOfArchived));
                                _tmpAddress.setName(_cursor.getString(_cursorIndexOfName));
                                _tmpAddress.setAddress1(_cursor.getString(_cursorIndexOfAddress1));
                                _tmpAddress.setAddress2(_cursor.getString(_cursorIndexOfAddress2));
                                _tmpAddress.setSuburb(_cursor.getString(_cursorIndexOfSuburb));
                                _tmpAddress.setCity(_cursor.getString(_cursorIndexOfCity));
                                _tmpAddress.setRegion(_cursor.getString(_cursorIndexOfRegion));
                                _tmpAddress.setCountry(_cursor.getString(_cursorIndexOfCountry));
                                _tmpAddress.setPostCode(_cursor.getString(_cursorIndexOfPostCode));
                                _tmpAddress.setTankerNumber(_cursor.getString(_cursorIndexOfTankerNumber));
                                _tmpAddress.setNotes(_cursor.getString(_cursorIndexOfNotes));
                                _tmpAddress.setId(_cursor.getInt(_cursorIndexOfId));
                            }
                            // The first pass already put a list under this id, so the null
                            // fallback only ever produces an empty list; the InflatedAddress never
                            // receives a null list.
                            ArrayList<Coordinate> _tmpCoordinates = _collectionCoordinates.get(_cursor.getLong(_cursorIndexOfId));
                            if (_tmpCoordinates == null) {
                                _tmpCoordinates = new ArrayList<Coordinate>();
                            }
                            ArrayList<JobAddressJoin> _tmpJobAddressJoins = _collectionJobAddressJoins.get(_cursor.getLong(_cursorIndexOfId));
                            if (_tmpJobAddressJoins == null) {
                                _tmpJobAddressJoins = new ArrayList<JobAddressJoin>();
                            }
                            ArrayList<TaskAddressJoin> _tmpTaskAddressJoins = _collectionTaskAddressJoins.get(_cursor.getLong(_cursorIndexOfId));
                            if (_tmpTaskAddressJoins == null) {
                                _tmpTaskAddressJoins = new ArrayList<TaskAddressJoin>();
                            }
                            // _tmpAddress may be null here while all three lists are still
                            // non-null.
                            _result = new InflatedAddress(_tmpAddress, _tmpCoordinates, _tmpJobAddressJoins, _tmpTaskAddressJoins);
                        } else {
                            _result = null;
                        }
                        // Marked successful only after the result is fully built; an exception
                        // from any query or getter skips this line and endTransaction then rolls
                        // back.
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        // Cursor close and query release happen before endTransaction, because
                        // this finally is nested inside the transaction's finally.
                        _cursor.close();
                        _statement.release();
                    }
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Fills each list in the map with the coordinates whose address_id equals that list's key;
     * lists are changed in place and nothing is returned. An empty map returns at once without
     * querying.
     */
    public final void _relationAddressAscCoordinateMap(
            androidx.collection.LongSparseArray<ArrayList<Coordinate>> _map) {
        if (_map.isEmpty()) {
            return;
        }
        // SQLite limits the number of bound parameters, so large maps are loaded in chunks
        if (_map.size() > 999) {
            androidx.collection.LongSparseArray<ArrayList<Coordinate>> _tmpInnerMap = new androidx.collection.LongSparseArray<ArrayList<Coordinate>>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            // Example with 2500 keys: this loop recurses with chunks of 999, 999 and then 502, and
            // each chunk is small enough to take the single-query path below.
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    _relationAddressAscCoordinateMap(_tmpInnerMap);
                    // A fresh map per chunk, since the recursive call has finished with the
                    // previous one; the lists inside are the caller's own, so results still land
                    // in _map.
                    _tmpInnerMap = new androidx.collection.LongSparseArray<ArrayList<Coordinate>>(999);
                    _tmpIndex = 0;
                }
            }
            // Sends the final partial chunk; when the size is an exact multiple of 999, such as
            // 1998, _tmpIndex is 0 here and no empty chunk is sent.
            if (_tmpIndex > 0) {
                _relationAddressAscCoordinateMap(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT `address_id`,`caption`,`latitude`,`longitude`,`id` FROM `coordinates`");
        _stringBuilder.append(" WHERE `address_id` IN (");
        final int _inputSize = _map.size();
        // Adds one placeholder per key, so 3 keys give IN (?,?,?); this count must equal the
        // number of bindLong calls below.
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final androidx.room.RoomSQLiteQuery _stmt = androidx.room.RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Keys are bound in map order starting at 1, SQLite's first parameter index.
        for (int i = 0; i < _map.size(); i++) {
            final long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        // No transaction is opened here; when called from getInflatedAddress this query runs
        // inside that method's transaction.
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _stmt, false, null);
        try {
            final int _itemKeyIndex = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "address_id");
            // Without an address_id column no row can be matched to a list, so the loader returns
            // and leaves every list as it was.
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfAddressId = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "address_id");
            final int _cursorIndexOfCaption = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "caption");
            final int _cursorIndexOfLatitude = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "latitude");
            final int _cursorIndexOfLongitude = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "longitude");
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "id");
            while (_cursor.moveToNext()) {
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_itemKeyIndex);
                // Rows are attached only to ids present in the map; any other address_id is
                // skipped.
                final ArrayList<Coordinate> _tmpRelation = _map.get(_tmpKey);
                if (_tmpRelation != null) {
                    final Coordinate _item1;
                    final int _tmpAddressId;
                    _item1 = new Coordinate();
                    // Each setter is guarded by its own column check, so a missing column leaves
                    // that Coordinate field at whatever the no-argument constructor set.
                    if (_cursorIndexOfAddressId != -1) {
                        _tmpAddressId = _cursor.getInt(_cursorIndexOfAddressId);
                        _item1.setAddressId(_tmpAddressId);
                    }
                    final String _tmpVal;
                    if (_cursorIndexOfCaption != -1) {
                        _tmpVal = _cursor.getString(_cursorIndexOfCaption);
                        _item1.setCaption(_tmpVal);
                    }
                    final String _tmpVal_1;
                    if (_cursorIndexOfLatitude != -1) {
                        _tmpVal_1 = _cursor.getString(_cursorIndexOfLatitude);
                        _item1.setLatitude(_tmpVal_1);
                    }
                    final String _tmpVal_2;
                    if (_cursorIndexOfLongitude != -1) {
                        _tmpVal_2 = _cursor.getString(_cursorIndexOfLongitude);
                        _item1.setLongitude(_tmpVal_2);
                    }
                    final int _tmpVal_3;
                    if (_cursorIndexOfId != -1) {
                        _tmpVal_3 = _cursor.getInt(_cursorIndexOfId);
                        _item1.setId(_tmpVal_3);
                    }
                    _tmpRelation.add(_item1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Same chunking and matching as the coordinate loader, filling each list with the
     * JobAddressJoin rows for that address id.
     */
    public final void _relationAddressAscJobAddressJoinMap(
            androidx.collection.LongSparseArray<ArrayList<JobAddressJoin>> _map) {
        if (_map.isEmpty()) {
            return;
        }
        // SQLite limits the number of bound parameters, so large maps are loaded in chunks
        if (_map.size() > 999) {
            androidx.collection.LongSparseArray<ArrayList<JobAddressJoin>> _tmpInnerMap = new androidx.collection.LongSparseArray<ArrayList<JobAddressJoin>>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    _relationAddressAscJobAddressJoinMap(_tmpInnerMap);
                    _tmpInnerMap = new androidx.collection.LongSparseArray<ArrayList<JobAddressJoin>>(999);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                _relationAddressAscJobAddressJoinMap(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT `job_id`,`address_id`,`site_type`,`rank`,`note`,`address_string` FROM `JobAddressJoin`");
        _stringBuilder.append(" WHERE `address_id` IN (");
        final int _inputSize = _map.size();
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final androidx.room.RoomSQLiteQuery _stmt = androidx.room.RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            final long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _stmt, false, null);
        try {
            final int _itemKeyIndex = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "address_id");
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
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_itemKeyIndex);
                final ArrayList<JobAddressJoin> _tmpRelation = _map.get(_tmpKey);
                if (_tmpRelation != null) {
                    final JobAddressJoin _item1;
                    final int _tmpJobId;
                    // Unlike the coordinate loader, missing columns fall back to 0 or null,
                    // because JobAddressJoin is built through its constructor and every argument
                    // needs a value.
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
                    // rank is nullable: a SQL NULL becomes null instead of being read as 0, so an
                    // unranked link stays distinct from rank 0.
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
                    // The argument order must match the JobAddressJoin constructor.
                    _item1 = new JobAddressJoin(_tmpJobId, _tmpAddressId, _tmpSiteType, _tmpRank, _tmpNote, _tmpAddressString);
                    _tmpRelation.add(_item1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Same chunked pattern, filling each list with task links; only task_uuid and address_id are
     * read.
     */
    public final void _relationAddressAscTaskAddressJoinMap(
            androidx.collection.LongSparseArray<ArrayList<TaskAddressJoin>> _map) {
        if (_map.isEmpty()) {
            return;
        }
        // SQLite limits the number of bound parameters, so large maps are loaded in chunks
        if (_map.size() > 999) {
            androidx.collection.LongSparseArray<ArrayList<TaskAddressJoin>> _tmpInnerMap = new androidx.collection.LongSparseArray<ArrayList<TaskAddressJoin>>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    _relationAddressAscTaskAddressJoinMap(_tmpInnerMap);
                    _tmpInnerMap = new androidx.collection.LongSparseArray<ArrayList<TaskAddressJoin>>(999);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                _relationAddressAscTaskAddressJoinMap(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT `task_uuid`,`address_id` FROM `TaskAddressJoin`");
        _stringBuilder.append(" WHERE `address_id` IN (");
        final int _inputSize = _map.size();
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final androidx.room.RoomSQLiteQuery _stmt = androidx.room.RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            final long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _stmt, false, null);
        try {
            final int _itemKeyIndex = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "address_id");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfTaskUuid = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "task_uuid");
            final int _cursorIndexOfAddressId = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "address_id");
            while (_cursor.moveToNext()) {
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_itemKeyIndex);
                final ArrayList<TaskAddressJoin> _tmpRelation = _map.get(_tmpKey);
                if (_tmpRelation != null) {
                    final TaskAddressJoin _item1;
                    final UUID _tmpUuid;
                    final int _tmpAddressId;
                    if (_cursorIndexOfTaskUuid == -1) {
                        _tmpUuid = null;
                    } else {
                        final String _tmpTaskUuid = _cursor.getString(_cursorIndexOfTaskUuid);
                        // A NULL column comes back from getString as a null string before it
                        // reaches the converter.
                        _tmpUuid = this.uuidConverter.toUuid(_tmpTaskUuid);
                    }
                    if (_cursorIndexOfAddressId != -1) {
                        _tmpAddressId = _cursor.getInt(_cursorIndexOfAddressId);
                    } else {
                        _tmpAddressId = 0;
                    }
                    _item1 = new TaskAddressJoin(_tmpUuid, _tmpAddressId);
                    _tmpRelation.add(_item1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /* The relation loaders under the names that the address data sources and queries call. */

    public final void loadCoordinates(androidx.collection.LongSparseArray<ArrayList<Coordinate>> map) {
        // The map's lists receive results in place; maps over 999 keys are split into chunks as in
        // the coordinate loader.
        _relationAddressAscCoordinateMap(map);
    }

    public final void loadJobAddressJoins(androidx.collection.LongSparseArray<ArrayList<JobAddressJoin>> map) {
        // Fills the map's lists with job links in place, chunked the same way.
        _relationAddressAscJobAddressJoinMap(map);
    }

    public final void loadTaskAddressJoins(androidx.collection.LongSparseArray<ArrayList<TaskAddressJoin>> map) {
        // Fills the map's lists with task links in place, chunked the same way.
        _relationAddressAscTaskAddressJoinMap(map);
    }
}
