/*
 * Builds paging data sources for job file descriptors. Each create call returns a new source over
 * the same query, invalidated by changes to the tasks or file_descriptor tables.
 */
package app.dao;

import nz.tordemex.jobflow.data.job.model.JobFileDescriptor;

public class JobFileDescriptorDataSourceFactory extends androidx.paging.DataSource.Factory<Integer, JobFileDescriptor> {
    public final FileDescriptorDao2 database;
    public final androidx.room.RoomSQLiteQuery query;

    public JobFileDescriptorDataSourceFactory(FileDescriptorDao2 dao, androidx.room.RoomSQLiteQuery query) {
        this.database = dao;
        this.query = query;
    }

    @Override // e.s.h_2.b_2
    public androidx.paging.DataSource create() {
        return new JobFileDescriptorPositionalDataSource(this, this.database.database, this.query, true, "tasks", "file_descriptor");
    }
}
