package app.dao;

import java.util.concurrent.atomic.AtomicBoolean;

import app.database.migration.Converters;
import nz.tordemex.jobflow.data.job.model.AddressFileDescriptor;

/**
 * Writes and clears rows of the address_file_descriptor table.
 */
public final class AddressFileDescriptorDao implements CacheDao {
    public final Converters converters = new Converters();
    public final e.u.i_2 database;
    public final e.u.d<AddressFileDescriptor> insertionAdapter;
    public final e.u.p deleteAllStatement;

    public AddressFileDescriptorDao(e.u.i_2 database) {
        this.database = database;
        this.insertionAdapter = new e.u.d(database) {

            @Override
            public String b() {
                // INSERT OR REPLACE means a row that clashes on a unique key overwrites the stored
                // row instead of failing.
                return "INSERT OR REPLACE INTO `address_file_descriptor` (`address_id`,`id`,`uuid`,`file_id`,`file_uuid`,`file_name`,`local_file`,`description`,`content_type`,`size`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void d(e.w.a.f.f_2 stmt, Object o) {
                AddressFileDescriptor value = (AddressFileDescriptor) o;
                if (value.getAddressId() == null) {
                    stmt.f.bindNull(1);
                } else {
                    stmt.f.bindLong(1, (long) value.getAddressId().intValue());
                }
                // The id is bound as a plain value and has no null branch, unlike the other
                // columns.
                stmt.f.bindLong(2, (long) value.getId());
                if (value.getUuid() == null) {
                    stmt.f.bindNull(3);
                } else {
                    stmt.f.bindString(3, value.getUuid());
                }
                if (value.getFileId() == null) {
                    stmt.f.bindNull(4);
                } else {
                    stmt.f.bindLong(4, (long) value.getFileId().intValue());
                }
                if (value.getFileUuid() == null) {
                    stmt.f.bindNull(5);
                } else {
                    stmt.f.bindString(5, value.getFileUuid());
                }
                if (value.getFileName() == null) {
                    stmt.f.bindNull(6);
                } else {
                    stmt.f.bindString(6, value.getFileName());
                }
                if (value.getLocalFilePath() == null) {
                    stmt.f.bindNull(7);
                } else {
                    stmt.f.bindString(7, value.getLocalFilePath());
                }
                if (value.getDescription() == null) {
                    stmt.f.bindNull(8);
                } else {
                    stmt.f.bindString(8, value.getDescription());
                }
                if (value.getContentType() == null) {
                    stmt.f.bindNull(9);
                } else {
                    stmt.f.bindString(9, value.getContentType());
                }
                if (value.getSize() == null) {
                    stmt.f.bindNull(10);
                } else {
                    // Size is bound as a full long, so large values are not cut down to int.
                    stmt.f.bindLong(10, value.getSize().longValue());
                }
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.deleteAllStatement = new e.u.p(database) {

            @Override
            public String b() {
                return "DELETE FROM address_file_descriptor";
            }
        };
        new AtomicBoolean(false);
    }

    /**
     * Runs the insert of one item through the database's suspend helper; the true flag asks for it
     * to run inside a transaction.
     */
    public Object insert(Object o, i.p.d continuation) {
        AddressFileDescriptor item = (AddressFileDescriptor) o;
        return e.u.b_2.a(this.database, true, new InsertAddressFileDescriptorCallable(this, item), continuation);
    }
}
