package app.dao;

import nz.tordemex.jobflow.data.job.model.JobSiteNotesView;

public class JobSiteNotesDataSourceFactory extends e.s.h_2.b_2<Integer, JobSiteNotesView> {
    public final JobDaoImpl dao;
    public final e.u.m_2 query;

    @Override
    public e.s.h_2 a() {
        JobDaoImpl jobDaoImpl = this.dao;
        // This source passes false where the other factories pass true; the four names are the
        // tables whose changes invalidate it.
        return new JobSiteNotesDataSource(this, jobDaoImpl.database, this.query, false, "job_site_notes_view", "tasks", "taskaddressjoin", "addresses");
    }

    public JobSiteNotesDataSourceFactory(JobDaoImpl jobDaoImpl, e.u.m_2 query) {
        this.dao = jobDaoImpl;
        this.query = query;
    }
}
