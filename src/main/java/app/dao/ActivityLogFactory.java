package app.dao;

import nz.tordemex.jobflow.data.job.model.InflatedActivityLog;

/**
 * Builds a fresh activity log source each time one is asked for.
 */
public class ActivityLogFactory extends androidx.paging.DataSource.Factory<Integer, InflatedActivityLog> {
    public final JobActivityDao dao;
    public final androidx.room.RoomSQLiteQuery query;

    @Override
    public androidx.paging.DataSource a() {
        // A change to any of these four tables refreshes the source.
        androidx.paging.DataSource latestSource = new ActivityLogLiveData(this, dao.database, query, true, "jobs", "tasks", "resources", "activity_log");
        return latestSource;
    }

    public ActivityLogFactory(JobActivityDao dao, androidx.room.RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }
}
