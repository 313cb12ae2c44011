/*
 * Creates a fresh ActivityLogDataSource over the same stored query each time paging asks for one,
 * passing itself so the source can reach the DAO.
 */
package app.dao;

import nz.tordemex.jobflow.data.job.model.InflatedActivityLog;

public class ActivityLogDataSourceFactory extends androidx.paging.DataSource.Factory<Integer, InflatedActivityLog> {
    public final JobActivityDao activityLogDao;
    public final androidx.room.RoomSQLiteQuery query;

    @Override
    public androidx.paging.DataSource create() {
        JobActivityDao jobActivityDao = this.activityLogDao;
        // true runs page loads in a transaction; a change to jobs, tasks, resources or
        // activity_log invalidates the source.
        return new ActivityLogDataSource(this, jobActivityDao.database, this.query, true, "jobs", "tasks", "resources", "activity_log");
    }

    public ActivityLogDataSourceFactory(JobActivityDao jobActivityDao, androidx.room.RoomSQLiteQuery query) {
        this.activityLogDao = jobActivityDao;
        this.query = query;
    }
}
