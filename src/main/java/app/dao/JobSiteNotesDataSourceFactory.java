/*
 * Creates a JobSiteNotesDataSource for the stored query each time paging asks for a new source.
 */
package app.dao;

import nz.tordemex.jobflow.data.job.model.JobSiteNotesView;

public class JobSiteNotesDataSourceFactory extends androidx.paging.DataSource.Factory<Integer, JobSiteNotesView> {
    public final JobDaoImpl dao;
    public final androidx.room.RoomSQLiteQuery query;

    @Override
    public androidx.paging.DataSource create() {
        JobDaoImpl jobDaoImpl = this.dao;
        // false loads pages without a wrapping transaction; a change to any of the four listed
        // tables invalidates the source.
        return new JobSiteNotesDataSource(this, jobDaoImpl.database, this.query, false, "job_site_notes_view", "tasks", "taskaddressjoin", "addresses");
    }

    public JobSiteNotesDataSourceFactory(JobDaoImpl jobDaoImpl, androidx.room.RoomSQLiteQuery query) {
        this.dao = jobDaoImpl;
        this.query = query;
    }
}
