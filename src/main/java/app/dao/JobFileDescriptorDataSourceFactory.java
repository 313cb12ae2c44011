package app.dao;

import nz.tordemex.jobflow.data.job.model.JobFileDescriptor;

/**
 * Makes a new paged data source over the tasks and file_descriptor tables each time it is asked.
 */
public class JobFileDescriptorDataSourceFactory extends e.s.h_2.b_2<Integer, JobFileDescriptor> {
    public final FileDescriptorDao2 database;
    public final e.u.m_2 query;

    public JobFileDescriptorDataSourceFactory(FileDescriptorDao2 dao, e.u.m_2 query) {
        this.database = dao;
        this.query = query;
    }

    @Override // e.s.h_2.b_2
    public e.s.h_2 a() {
        // Passing true makes the source load pages inside a transaction.
        return new JobFileDescriptorPositionalDataSource(this, this.database.database, this.query, true, "tasks", "file_descriptor");
    }
}
