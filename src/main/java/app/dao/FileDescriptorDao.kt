package app.dao;

import nz.tordemex.jobflow.data.job.model.JobFileDescriptor

/**
 * The file_descriptor table's writes; the loader casts it to FileDescriptorDao2 for its reads.
 */
public interface FileDescriptorDao {
    suspend fun insert(item: JobFileDescriptor): Long
}
