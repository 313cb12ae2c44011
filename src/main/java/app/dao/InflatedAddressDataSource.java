/*
 * Turns each page of address rows from Room's limit/offset paging into InflatedAddress objects,
 * each pairing an Address with its coordinates, job joins and task joins. convertRows reads the
 * cursor twice. The first pass uses every row's id as a key in three sparse maps, each key holding
 * an empty list. The factory's addressDao then loads the related rows for all those keys at once.
 * The second pass rewinds the cursor and builds one item per row from its columns and the lists
 * kept under its id, so each page costs three relation loads rather than three per row.
 */
package app.dao;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.List;

import nz.tordemex.jobflow.data.job.model.Address;
import nz.tordemex.jobflow.data.job.model.Coordinate;
import nz.tordemex.jobflow.data.job.model.InflatedAddress;
import nz.tordemex.jobflow.data.job.model.JobAddressJoin;
import nz.tordemex.jobflow.data.job.model.TaskAddressJoin;

public class InflatedAddressDataSource extends LimitOffsetDataSource<InflatedAddress> {
    /**
     * The factory that created this source; only its addressDao is used, for the three relation
     * loads.
     */
    public final AddressPagingSourceFactory repository;

    public InflatedAddressDataSource(AddressPagingSourceFactory repository,
                              RoomDatabase database,
                              RoomSQLiteQuery sqLiteQuery,
                              boolean inTransaction,
                              String... mTables) {
        // The superclass pages the query by limit and offset and uses the table names to
        // invalidate this source when any of those tables change.
        super(database, sqLiteQuery, inTransaction, mTables);
        this.repository = repository;
    }

    @Override
    public List<InflatedAddress> convertRows(Cursor cursor) {
        // Each lookup throws if the column is absent, so the paged SELECT must return all thirteen
        // columns named here.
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
        // Keyed by address id; each value is the list that the matching loader fills and the
        // second pass reads.
        final LongSparseArray<ArrayList<Coordinate>> coordinatesByAddressId = new LongSparseArray<>(10);
        final LongSparseArray<ArrayList<JobAddressJoin>> jobAddressJoinsByAddressId = new LongSparseArray<>(10);
        final LongSparseArray<ArrayList<TaskAddressJoin>> taskAddressJoinsByAddressId = new LongSparseArray<>(10);

        // The first pass only registers keys. A repeated id finds its list already present and
        // keeps it, so rows with the same id share one list in each map.
        while (cursor.moveToNext()) {
            final long coordinateAddressId;
            coordinateAddressId = cursor.getLong(idIndex);
            ArrayList<Coordinate> _tmpCoordinatesCollection =
                    coordinatesByAddressId.get(coordinateAddressId);
            if (_tmpCoordinatesCollection == null) {
                coordinatesByAddressId.put(coordinateAddressId,
                        new ArrayList<Coordinate>());
            }
            final long jobAddressJoinId;
            jobAddressJoinId = cursor.getLong(idIndex);
            ArrayList<JobAddressJoin> _tmpJobAddressJoinsCollection =
                    jobAddressJoinsByAddressId.get(jobAddressJoinId);
            if (_tmpJobAddressJoinsCollection == null) {
                jobAddressJoinsByAddressId.put(jobAddressJoinId,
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
        // Rewinds to before the first row so that the second moveToNext loop starts again at row
        // 0; without it that loop would see no rows.
        cursor.moveToPosition(-1);
        // Each loader gets a map whose keys are all of this page's ids; the second pass reads
        // whatever the loaders have added to those lists.
        repository.addressDao.loadCoordinates(coordinatesByAddressId);
        repository.addressDao.loadJobAddressJoins(jobAddressJoinsByAddressId);
        repository.addressDao.loadTaskAddressJoins(taskAddressJoinsByAddressId);
        // Sized to the page's row count, since exactly one item is added per row.
        final List<InflatedAddress> inflatedAddressList = new ArrayList<>(cursor.getCount());

        while (cursor.moveToNext()) {
            final InflatedAddress item;
            final Address _tmpAddress;

            // An Address is built if any one of the thirteen columns is non-null; a row with all
            // of them null gives an InflatedAddress whose address is null.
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
            // Looks up the same id key used in the first pass. If a map has no list for it, a new
            // empty one is passed instead, so an item never holds a null collection.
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
            item = new
                    InflatedAddress(_tmpAddress, _tmpCoordinatesCollection_1 != null ? _tmpCoordinatesCollection_1 : new
                    ArrayList<Coordinate>(), _tmpJobAddressJoinsCollection_1 != null ? _tmpJobAddressJoinsCollection_1 : new
                    ArrayList<JobAddressJoin>(), _tmpTaskAddressJoinsCollection_1 != null ? _tmpTaskAddressJoinsCollection_1 : new
                    ArrayList<TaskAddressJoin>());
            // Add the address into the result list
            inflatedAddressList.add(item);
        }
        // The items follow the cursor's row order, one per row.
        return inflatedAddressList;
    }
}
