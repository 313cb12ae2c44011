package app.dao;

import java.util.List;

import nz.tordemex.jobflow.data.job.model.JobFileDescriptor;

/**
 * Loads every file descriptor row through the coroutine query helper.
 */
public final class FileDescriptorLoader {
    public final FileDescriptorDao fileDescriptorDao;

    public final Object getAll(i.p.d<? super List<JobFileDescriptor>> continuation) {
        // This throws ClassCastException unless the dao is a FileDescriptorDaoImpl.
        FileDescriptorDaoImpl dao = (FileDescriptorDaoImpl) this.fileDescriptorDao;
        e.u.m_2 query = e.u.m_2.h("SELECT * FROM file_descriptor", 0);
        return e.u.b_2.a(dao.database, true, new LoadFileDescriptorsCallable(dao, query), continuation);
    }

    public FileDescriptorLoader(FileDescriptorDao fileDescriptorDao) {
        // Rejects a null dao at construction, before any query can run.
        i.s.c.k_2.f(fileDescriptorDao, "fileDescriptorDao");
        this.fileDescriptorDao = fileDescriptorDao;
    }
}
