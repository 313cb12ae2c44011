/*
 * Writes and clears rows of the file_descriptor table through Room. The constructor builds three
 * objects, all bound to the given database: one insertion adapter, which turns a JobFileDescriptor
 * into a fourteen-column INSERT OR REPLACE, and two shared delete statements. insert wraps the
 * descriptor in an InsertJobFileCallable that receives this DAO. It runs that callable through
 * CoroutinesRoom.execute with the transaction flag set, so the write runs inside a database
 * transaction as part of a suspending call.
 */
package app.dao;

import java.util.concurrent.atomic.AtomicBoolean;

import app.database.migration.Converters;
import nz.tordemex.jobflow.data.job.model.JobFileDescriptor;

public final class FileDescriptorDao2 implements FileDescriptorDao {

    public final androidx.room.RoomDatabase database;

    /**
     * The insertion adapter uses this to turn a task UUID into the text bound to task_uuid.
     */
    public final Converters converter = new Converters();
    /** The converter under the name that the task detail and spray screens read. */
    public final Converters uuidConverter = converter;

    public final androidx.room.EntityInsertionAdapter<JobFileDescriptor> insertAdapter;

    public final androidx.room.SharedSQLiteStatement deleteAllAdapter;

    public final androidx.room.SharedSQLiteStatement deleteByIdAdapter;

    /**
     * Creates the FileDescriptorDao2
     *
     * @param database The Database.
     */
    public FileDescriptorDao2(final androidx.room.RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new androidx.room.EntityInsertionAdapter<JobFileDescriptor>(database) {
            @Override
            public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final JobFileDescriptor entity) {
                // Each nullable wrapper field binds SQL NULL instead of being unboxed. The same
                // pattern repeats for every column except id.
                if (entity.getJobId() == null) {
                    statement.bindNull(1);

                } else {
                    statement.bindLong(1, entity.getJobId().intValue());
                }
                if (entity.getTaskId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, entity.getTaskId().intValue());
                }
                // When the converter returns null, task_uuid is bound to NULL.
                final String _tmp = converter.fromUuid(entity.getTaskUuid());
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp);
                }
                if (entity.getIncludeWithInvoice() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getIncludeWithInvoice());
                }
                // include_on_mobile is stored as an integer: true becomes 1, false becomes 0, and
                // null stays NULL.
                final Integer _tmp2;
                if (entity.getIncludeOnMobile() == null) {
                    _tmp2 = null;
                } else {
                    _tmp2 = entity.getIncludeOnMobile() ? 1 : 0;
                }
                if (_tmp2 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, _tmp2.intValue());
                }
                // id has no null branch, so it always receives a numeric value.
                statement.bindLong(6, entity.getId());
                if (entity.getUuid() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getUuid());
                }
                if (entity.getFileId() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, entity.getFileId().intValue());
                }
                if (entity.getFileUuid() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getFileUuid());
                }
                if (entity.getFileName() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getFileName());
                }
                // The localFilePath property maps to the column named local_file.
                if (entity.getLocalFilePath() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getLocalFilePath());
                }
                if (entity.getDescription() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getDescription());
                }
                if (entity.getContentType() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getContentType());
                }
                if (entity.getSize() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, entity.getSize());
                }
            }

            @Override
            public String createQuery() {
                // OR REPLACE means an insert that clashes with an existing row's primary or unique
                // key replaces that row instead of failing.
                return "INSERT OR REPLACE INTO `file_descriptor` (`job_id`,`task_id`,`task_uuid`,`include_with_invoice`,`include_on_mobile`,`id`,`uuid`,`file_id`,`file_uuid`,`file_name`,`local_file`,`description`,`content_type`,`size`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.deleteAllAdapter = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Clears every row of the table. Because the statement is shared, repeated calls
                // reuse one compiled SQL statement.
                return "DELETE FROM file_descriptor";
            }
        };
        new AtomicBoolean(false);
        this.deleteByIdAdapter = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Removes every row whose id is greater than zero and takes no bound argument, so
                // rows with an id of zero or below remain.
                return "DELETE FROM file_descriptor WHERE id > 0";
            }
        };
    }

    @Override
    public Object insert(final JobFileDescriptor item, final kotlin.coroutines.Continuation continuation) {
        final JobFileDescriptor descriptor = (JobFileDescriptor) item;
        // The true flag runs the callable inside a transaction. The returned Object follows the
        // Kotlin suspend convention: it is either the result or the marker that the coroutine
        // suspended.
        return androidx.room.CoroutinesRoom.execute(this.database, true,
                new InsertJobFileCallable(FileDescriptorDao2.this, descriptor), continuation);
    }
}
