/*
 * Builds a new ResourcePagingSource for each paging generation from the DAO's database and a
 * shared query. It passes itself along so the source can reach the DAO.
 */
package app.dao;

import nz.tordemex.jobflow.data.job.model.Resource;

public class ResourceDataSourceFactory extends androidx.paging.DataSource.Factory<Integer, Resource> {

    public final ResourceDaoImpl resourceDao;
    public final androidx.room.RoomSQLiteQuery query;

    public ResourceDataSourceFactory(ResourceDaoImpl resourceDao, androidx.room.RoomSQLiteQuery query) {
        this.resourceDao = resourceDao;
        this.query = query;
    }

    @Override
    public  androidx.paging.DataSource create() {
        // Tables observed for invalidation.
        return new ResourcePagingSource(this, resourceDao.database, query, true, "resources", "TaskResourceJoin");
    }
}
