package app.dao;

import java.util.concurrent.atomic.AtomicBoolean;

import app.database.migration.Converters;
import nz.tordemex.jobflow.data.job.model.JobFileDescriptor;

/**
 * Writes file descriptors through a prepared insert and keeps two delete statements.
 */
public final class FileDescriptorDao2 implements FileDescriptorDao {

    public final e.u.i_2 database;

    public final Converters converter = new Converters();

    public final e.u.d<JobFileDescriptor> insertAdapter;

    public final e.u.p deleteAllAdapter;

    public final e.u.p deleteByIdAdapter;

    /**
     * Creates the FileDescriptorDao2
     *
     * @param database The Database.
     */
    public FileDescriptorDao2(final e.u.i_2 database) {
        this.database = database;
        this.insertAdapter = new e.u.d<JobFileDescriptor>(database) {
            @Override
            public void d(final e.w.a.f.f_2 statement, final JobFileDescriptor entity) {
                // Each nullable field binds SQL NULL when it is null, so the 14 placeholders
                // always line up with the column list in the SQL.
                if (entity.getJobId() == null) {
                    statement.f.bindNull(1);

                } else {
                    statement.f.bindLong(1, entity.getJobId().intValue());
                }
                if (entity.getTaskId() == null) {
                    statement.f.bindNull(2);
                } else {
                    statement.f.bindLong(2, entity.getTaskId().intValue());
                }
                final String _tmp = converter.fromUuid(entity.getTaskUuid());
                if (_tmp == null) {
                    statement.f.bindNull(3);
                } else {
                    statement.f.bindString(3, _tmp);
                }
                if (entity.getIncludeWithInvoice() == null) {
                    statement.f.bindNull(4);
                } else {
                    statement.f.bindString(4, entity.getIncludeWithInvoice());
                }
                final Integer _tmp2;
                if (entity.getIncludeOnMobile() == null) {
                    _tmp2 = null;
                } else {
                    // The Boolean is stored as 1 or 0, and as NULL when it is unset.
                    _tmp2 = entity.getIncludeOnMobile() ? 1 : 0;
                }
                if (_tmp2 == null) {
                    statement.f.bindNull(5);
                } else {
                    statement.f.bindLong(5, _tmp2.intValue());
                }
                // The id is a primitive, so it is always bound and never null.
                statement.f.bindLong(6, entity.getId());
                if (entity.getUuid() == null) {
                    statement.f.bindNull(7);
                } else {
                    statement.f.bindString(7, entity.getUuid());
                }
                if (entity.getFileId() == null) {
                    statement.f.bindNull(8);
                } else {
                    statement.f.bindLong(8, entity.getFileId().intValue());
                }
                if (entity.getFileUuid() == null) {
                    statement.f.bindNull(9);
                } else {
                    statement.f.bindString(9, entity.getFileUuid());
                }
                if (entity.getFileName() == null) {
                    statement.f.bindNull(10);
                } else {
                    statement.f.bindString(10, entity.getFileName());
                }
                if (entity.getLocalFilePath() == null) {
                    statement.f.bindNull(11);
                } else {
                    statement.f.bindString(11, entity.getLocalFilePath());
                }
                if (entity.getDescription() == null) {
                    statement.f.bindNull(12);
                } else {
                    statement.f.bindString(12, entity.getDescription());
                }
                if (entity.getContentType() == null) {
                    statement.f.bindNull(13);
                } else {
                    statement.f.bindString(13, entity.getContentType());
                }
                if (entity.getSize() == null) {
                    statement.f.bindNull(14);
                } else {
                    statement.f.bindLong(14, entity.getSize());
                }
            }

            @Override
            public String b() {
                // With INSERT OR REPLACE, a row whose key matches an existing row takes the place
                // of that row instead of failing.
                return "INSERT OR REPLACE INTO `file_descriptor` (`job_id`,`task_id`,`task_uuid`,`include_with_invoice`,`include_on_mobile`,`id`,`uuid`,`file_id`,`file_uuid`,`file_name`,`local_file`,`description`,`content_type`,`size`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.deleteAllAdapter = new e.u.p(database) {
            @Override
            public String b() {
                return "DELETE FROM file_descriptor";
            }
        };
        new AtomicBoolean(false);
        this.deleteByIdAdapter = new e.u.p(database) {
            @Override
            public String b() {
                // Despite its name, this statement takes no id and deletes every row with a
                // positive id.
                return "DELETE FROM file_descriptor WHERE id > 0";
            }
        };
    }

    @Override
    public Object insert(final Object item, final i.p.d continuation) {
        final JobFileDescriptor descriptor = (JobFileDescriptor) item;
        // The insert runs on the database's transaction executor and finishes through the given
        // continuation.
        return e.u.b_2.a(this.database, true,
                new InsertJobFileCallable(FileDescriptorDao2.this, descriptor), continuation);
    }
}
