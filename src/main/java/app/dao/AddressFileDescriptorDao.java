/*
 * Writes address file descriptors to the address_file_descriptor table and clears that table,
 * working on the RoomDatabase given at construction. The constructor prepares two reusable
 * statements: an insertion adapter that binds an AddressFileDescriptor's ten fields to positional
 * parameters, and a shared DELETE statement. The insert methods hand their work to callables that
 * CoroutinesRoom runs in a transaction, suspending on the given continuation. deleteAll runs
 * synchronously on the calling thread inside its own transaction.
 */
package app.dao;

import java.util.concurrent.atomic.AtomicBoolean;

import app.database.migration.Converters;
import nz.tordemex.jobflow.data.job.model.AddressFileDescriptor;

public final class AddressFileDescriptorDao implements CacheDao {
    /**
     * Built once per DAO; uuidConverter below is this same instance, not a copy, so both names
     * always reach the same object.
     */
    public final Converters converters = new Converters();
    /** The converter under the name that the task detail and spray screens read. */
    public final Converters uuidConverter = converters;
    public final androidx.room.RoomDatabase database;
    public final androidx.room.EntityInsertionAdapter<AddressFileDescriptor> insertionAdapter;
    public final androidx.room.SharedSQLiteStatement deleteAllStatement;

    public AddressFileDescriptorDao(androidx.room.RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new androidx.room.EntityInsertionAdapter(database) {

            @Override
            public String createQuery() {
                // INSERT OR REPLACE makes a row that clashes on a unique or primary key replace
                // the stored row instead of failing. The ten placeholders follow the order that
                // bind fills them, from address_id at 1 to size at 10.
                return "INSERT OR REPLACE INTO `address_file_descriptor` (`address_id`,`id`,`uuid`,`file_id`,`file_uuid`,`file_name`,`local_file`,`description`,`content_type`,`size`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Object o) {
                AddressFileDescriptor value = (AddressFileDescriptor) o;
                // Each nullable field is written as SQL NULL when absent. The Integer ids are
                // unboxed and widened to long, so an address id of 42 binds as 42L.
                if (value.getAddressId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, (long) value.getAddressId().intValue());
                }
                // id is read as a primitive, so it is always bound and never NULL.
                stmt.bindLong(2, (long) value.getId());
                if (value.getUuid() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getUuid());
                }
                if (value.getFileId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, (long) value.getFileId().intValue());
                }
                if (value.getFileUuid() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getFileUuid());
                }
                if (value.getFileName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getFileName());
                }
                if (value.getLocalFilePath() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getLocalFilePath());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getDescription());
                }
                if (value.getContentType() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getContentType());
                }
                if (value.getSize() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, value.getSize().longValue());
                }
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.deleteAllStatement = new androidx.room.SharedSQLiteStatement(database) {

            @Override
            public String createQuery() {
                return "DELETE FROM address_file_descriptor";
            }
        };
        new AtomicBoolean(false);
    }

    public Object insert(Object o, kotlin.coroutines.Continuation continuation) {
        // The cast throws ClassCastException for anything other than an AddressFileDescriptor. The
        // true argument asks CoroutinesRoom to run the callable inside a transaction.
        AddressFileDescriptor item = (AddressFileDescriptor) o;
        return androidx.room.CoroutinesRoom.execute(this.database, true, new InsertAddressFileDescriptorCallable(this, item), continuation);
    }

    public void deleteAll() {
        // The shared statement is acquired before the transaction and released in the finally
        // block, so it goes back even if the delete throws. In that case setTransactionSuccessful
        // is skipped, and endTransaction rolls the delete back.
        androidx.sqlite.db.SupportSQLiteStatement statement = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllStatement.release(statement);
        }
    }

    /**
     * The whole list in one transaction, through InsertListCallable.
     */
    public Object insert(java.util.List<AddressFileDescriptor> items, kotlin.coroutines.Continuation continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new InsertListCallable(this, items), continuation);
    }

    public Object insertFile(AddressFileDescriptor item, kotlin.coroutines.Continuation continuation) {
        // The cast to Object binds this call to the single-item insert rather than to the list
        // overload.
        return insert((Object) item, continuation);
    }
}
