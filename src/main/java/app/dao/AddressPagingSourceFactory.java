/*
 * Builds paged data sources of InflatedAddress rows from one stored Room query, so the paging
 * library can get a new source each time the old one is invalidated.
 */
package app.dao;

import androidx.paging.DataSource;
import androidx.room.RoomSQLiteQuery;

import nz.tordemex.jobflow.data.job.model.InflatedAddress;

public class AddressPagingSourceFactory extends DataSource.Factory<Integer, InflatedAddress> {

    public final AddressDao2 addressDao;

    public final RoomSQLiteQuery query;

    public AddressPagingSourceFactory(AddressDao2 addressDao, RoomSQLiteQuery query) {
        super();
        this.addressDao = addressDao;
        this.query = query;
    }

    @Override public DataSource<Integer, InflatedAddress> create() {
        // Each call returns a fresh source that shares this factory's query and the DAO's
        // database, with the transaction flag set and five table names passed along.
        return new InflatedAddressDataSource(this, addressDao.database, query, true, "coordinates", "JobAddressJoin", "TaskAddressJoin", "addresses", "tasks");
    }

}
