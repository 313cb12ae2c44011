/*
 * Runs one prepared query inside a transaction and returns its first row as an InflatedAddress,
 * pairing an Address with its coordinates, job joins and task joins, or null when the query
 * returns no rows. The cursor is read twice. The first pass puts every row's id as a key, with an
 * empty list, into three sparse maps. The dao's three loaders then fill those maps. After a
 * rewind, only the first row is turned into the result. The statement belongs to this callable and
 * goes back to Room only when the callable is finalized.
 */
package app.dao;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import nz.tordemex.jobflow.data.job.model.Address;
import nz.tordemex.jobflow.data.job.model.Coordinate;
import nz.tordemex.jobflow.data.job.model.InflatedAddress;
import nz.tordemex.jobflow.data.job.model.JobAddressJoin;
import nz.tordemex.jobflow.data.job.model.TaskAddressJoin;

public class InflatedAddressQuery implements Callable {
    public final AddressDao2 dao;
    /**
     * An already-bound query. call never releases it, so it stays usable until finalize runs.
     */
    public final RoomSQLiteQuery statement;

    public InflatedAddressQuery(AddressDao2 dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public void finalize() {
        // Returns the query to Room's shared pool when the garbage collector finalizes this
        // callable; nothing may use the statement after that.
        statement.release();
    }

    @Override
    public Object call() {
        // Running the main query and the three relation loads in one transaction makes them all
        // read the same state of the database.
        dao.database.beginTransaction();
        try {
            // The null argument means no cancellation signal is passed.
            final Cursor cursor = DBUtil.query(dao.database, statement, true, null);
            try {
                // Each lookup throws if the column is absent, so the statement must select all
                // thirteen columns; the throw still closes the cursor and ends the transaction.
                final int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                final int archivedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "archived");
                final int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                final int address1Index = CursorUtil.getColumnIndexOrThrow(cursor, "address1");
                final int address2Index = CursorUtil.getColumnIndexOrThrow(cursor, "address2");
                final int suburbIndex = CursorUtil.getColumnIndexOrThrow(cursor, "suburb");
                final int cityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "city");
                final int regionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "region");
                final int countryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "country");
                final int postCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "post_code");
                final int tankerNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tanker_number");
                final int notesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "notes");
                final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                final LongSparseArray<ArrayList<Coordinate>> coordinatesByAddressId =
                        new LongSparseArray<>(10);
                final LongSparseArray<ArrayList<JobAddressJoin>> jobAddressJoinsByAddressId =
                        new LongSparseArray<>(10);
                final LongSparseArray<ArrayList<TaskAddressJoin>> taskAddressJoinsByAddressId =
                        new LongSparseArray<>(10);
                // Every row's id is collected, not only the first row's, so the loaders fetch
                // relations for all rows the query returned.
                while (cursor.moveToNext()) {
                    final long tmpKey;
                    tmpKey = cursor.getLong(idIndex);
                    ArrayList<Coordinate> _tmpCoordinatesCollection =
                            coordinatesByAddressId.get(tmpKey);
                    if (_tmpCoordinatesCollection == null) {
                        coordinatesByAddressId.put(tmpKey,
                                new ArrayList<Coordinate>());
                    }
                    final long _tmpKey_1;
                    _tmpKey_1 = cursor.getLong(idIndex);
                    ArrayList<JobAddressJoin> _tmpJobAddressJoinsCollection =
                            jobAddressJoinsByAddressId.get(_tmpKey_1);
                    if (_tmpJobAddressJoinsCollection == null) {
                        jobAddressJoinsByAddressId.put(_tmpKey_1,
                                new ArrayList<JobAddressJoin>());
                    }
                    final long _tmpKey_2;
                    _tmpKey_2 = cursor.getLong(idIndex);
                    ArrayList<TaskAddressJoin> _tmpTaskAddressJoinsCollection =
                            taskAddressJoinsByAddressId.get(_tmpKey_2);
                    if (_tmpTaskAddressJoinsCollection == null) {
                        taskAddressJoinsByAddressId.put(_tmpKey_2,
                                new ArrayList<TaskAddressJoin>());
                    }
                }
                // Rewinds to before the first row so that moveToFirst and the reads that follow
                // start from a known position.
                cursor.moveToPosition(-1);
                // Each loader gets the maps with their empty lists; the result below reads
                // whatever the loaders have added to them.
                dao.loadCoordinates(coordinatesByAddressId);
                dao.loadJobAddressJoins(jobAddressJoinsByAddressId);
                dao.loadTaskAddressJoins(taskAddressJoinsByAddressId);
                final InflatedAddress result;
                // Only the first row becomes the result; any later rows did nothing but add keys
                // to the loads. An empty cursor gives null.
                if (cursor.moveToFirst()) {
                    final Address _tmpAddress;
                    // An Address is built if any one of the thirteen columns is non-null; if all
                    // are null, the result still exists but holds a null address.
                    if (cursor.isNull(uuidIndex) && cursor.isNull(archivedIndex) && cursor.isNull(nameIndex) && cursor.isNull(address1Index) && cursor.isNull(address2Index) && cursor.isNull(suburbIndex) && cursor.isNull(cityIndex) && cursor.isNull(regionIndex) && cursor.isNull(countryIndex) && cursor.isNull(postCodeIndex) && cursor.isNull(tankerNumberIndex) && cursor.isNull(notesIndex) && cursor.isNull(idIndex)) {
                        _tmpAddress = null;
                    } else {
                        _tmpAddress = new
                                Address();
                        _tmpAddress.setUuid(cursor.getString(uuidIndex));
                        _tmpAddress.setArchived(cursor.getString(archivedIndex));
                        _tmpAddress.setName(cursor.getString(nameIndex));
                        _tmpAddress.setAddress1(cursor.getString(address1Index));
                        _tmpAddress.setAddress2(cursor.getString(address2Index));
                        _tmpAddress.setSuburb(cursor.getString(suburbIndex));
                        _tmpAddress.setCity(cursor.getString(cityIndex));
                        _tmpAddress.setRegion(cursor.getString(regionIndex));
                        _tmpAddress.setCountry(cursor.getString(countryIndex));
                        _tmpAddress.setPostCode(cursor.getString(postCodeIndex));
                        _tmpAddress.setTankerNumber(cursor.getString(tankerNumberIndex));
                        _tmpAddress.setNote(cursor.getString(notesIndex));
                        _tmpAddress.setId(cursor.getInt(idIndex));
                    }
                    final ArrayList<Coordinate> _tmpCoordinatesCollection_1;
                    final long _tmpKey_3;
                    // Uses the same id key as the first pass. If a map has no list for it, an
                    // empty list is passed instead, so the result never holds null collections.
                    _tmpKey_3 = cursor.getLong(idIndex);
                    _tmpCoordinatesCollection_1 = coordinatesByAddressId.get(_tmpKey_3);
                    final ArrayList<JobAddressJoin> _tmpJobAddressJoinsCollection_1;
                    final long _tmpKey_4;
                    _tmpKey_4 = cursor.getLong(idIndex);
                    _tmpJobAddressJoinsCollection_1 = jobAddressJoinsByAddressId.get(_tmpKey_4);
                    final ArrayList<TaskAddressJoin> _tmpTaskAddressJoinsCollection_1;
                    final long _tmpKey_5;
                    _tmpKey_5 = cursor.getLong(idIndex);
                    _tmpTaskAddressJoinsCollection_1 = taskAddressJoinsByAddressId.get(_tmpKey_5);
                    result = new InflatedAddress(_tmpAddress, _tmpCoordinatesCollection_1 != null ? _tmpCoordinatesCollection_1 : new
                            ArrayList<Coordinate>(), _tmpJobAddressJoinsCollection_1 != null ? _tmpJobAddressJoinsCollection_1 : new
                            ArrayList<JobAddressJoin>(), _tmpTaskAddressJoinsCollection_1 != null ? _tmpTaskAddressJoinsCollection_1 : new
                            ArrayList<TaskAddressJoin>());
                } else {
                    result = null;
                }
                // The transaction is committed only once the result is fully built; an exception
                // before this point skips it, and endTransaction rolls back.
                dao.database.setTransactionSuccessful();
                return result;
            } finally {
                // The inner finally closes the cursor before the outer one ends the transaction.
                cursor.close();
            }
        } finally {
            dao.database.endTransaction();
        }
    }
}
