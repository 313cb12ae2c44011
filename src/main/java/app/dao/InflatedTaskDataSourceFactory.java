/*
 * Produces paging data sources for InflatedTask pages, all reading through one TaskDaoImpl and one
 * prepared query.
 */
package app.dao;

import nz.tordemex.jobflow.data.job.model.InflatedTask;

public class InflatedTaskDataSourceFactory extends androidx.paging.DataSource.Factory<Integer, InflatedTask> {
    public final TaskDaoImpl dao;
    public final androidx.room.RoomSQLiteQuery query;

    public InflatedTaskDataSourceFactory(TaskDaoImpl dao, androidx.room.RoomSQLiteQuery query) {
        super();
        this.dao = dao;
        this.query = query;
    }

    @Override
    public androidx.paging.DataSource create() {
        // Each call makes a fresh source over the same query. A change to any listed table
        // invalidates that source, and the pager then calls create again.
        return new InflatedTaskDataSource(this, this.dao.database, this.query, true, new String[]{"jobs", "JobAddressJoin", "TaskAddressJoin", "addresses", "activity_log", "TaskResourceJoin", "file_descriptor", "product_quantities", "weather_reports", "JobProperties", "tasks"});
    }
}
