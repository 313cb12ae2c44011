/*
 * Supplies paging data sources of address file descriptors: each create() call builds a new cursor
 * mapper from the DAO's database and the shared query, passing it four table names.
 */
package app.dao;

import androidx.paging.DataSource;
import androidx.room.RoomSQLiteQuery;

import nz.tordemex.jobflow.data.job.model.AddressFileDescriptor;

public class AddressFileDescriptorFactory extends DataSource.Factory<Integer, AddressFileDescriptor> {
  public final AddressFileDescriptorDao dao;

  public final RoomSQLiteQuery query;

  public AddressFileDescriptorFactory(AddressFileDescriptorDao dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public DataSource<Integer, AddressFileDescriptor> create() {
    return new AddressFileDescriptorCursorMapper(this, dao.database, query, true, "tasks", "jobaddressjoin", "taskaddressjoin", "address_file_descriptor");
  }
}
