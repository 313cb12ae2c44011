/*
 * Each create() call returns a new LoadWeightDataSource over the DAO's database and the stored
 * query, naming the load_weight table. The paging library calls create() again whenever it needs a
 * fresh source.
 */
package app.dao;

import nz.tordemex.jobflow.data.job.model.LoadWeight;

public class LoadWeightFactory extends androidx.paging.DataSource.Factory<Integer, LoadWeight> {
    public final LoadWeightDaoImpl dao;
    public final androidx.room.RoomSQLiteQuery query;

    @Override
    public androidx.paging.DataSource<Integer, LoadWeight> create() {
        return new LoadWeightDataSource(this, dao.database, query, true, "load_weight");
    }

    public LoadWeightFactory(LoadWeightDaoImpl dao, androidx.room.RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }
}
