/*
 * Each call to a() builds a new ActivityLogLiveData from this factory, the DAO's database and the
 * stored query, with the table names jobs, tasks, resources and activity_log.
 */
package app.dao;

import nz.tordemex.jobflow.data.job.model.InflatedActivityLog;

public class ActivityLogFactory extends e.s.h_2.b_2<Integer, InflatedActivityLog> {
    public final JobActivityDao dao;
    public final e.u.m_2 query;

    @Override
    public e.s.h_2 a() {
        e.s.h_2 latestSource = new ActivityLogLiveData(this, dao.database, query, true, "jobs", "tasks", "resources", "activity_log");
        return latestSource;
    }

    public ActivityLogFactory(JobActivityDao dao, e.u.m_2 query) {
        this.dao = dao;
        this.query = query;
    }
}
