/*
 * Turns the rows of a paged Room query into AddressFileDescriptor objects. The paging base class
 * runs the query for each page and passes the resulting cursor to convertRows. convertRows looks
 * up all ten column indices once, then walks the rows and copies each column into a new descriptor
 * through its setter. Nullable numeric columns are checked with isNull first, so a SQL NULL stays
 * null instead of becoming 0.
 */
package app.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import nz.tordemex.jobflow.data.job.model.AddressFileDescriptor;

public class AddressFileDescriptorCursorMapper extends androidx.room.paging.LimitOffsetDataSource<AddressFileDescriptor> {

    /**
     * Passes the database, the query, the flag and the observed table names to
     * LimitOffsetDataSource, which uses them to run the paged query and to invalidate it.
     */
    public AddressFileDescriptorCursorMapper(AddressFileDescriptorFactory factory, androidx.room.RoomDatabase database, androidx.room.RoomSQLiteQuery queryAsSQLite, boolean configureDatabase, String... tableNames) {
        super(database, queryAsSQLite, configureDatabase, tableNames);
    }

    @Override
    public List<AddressFileDescriptor> convertRows(Cursor cursor) {
        // Each index is looked up by name before the loop, so rows are then read by position.
        // getColumnIndexOrThrow throws if a name is absent, so the query must select all ten of
        // these columns.
        final int address_id = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "address_id");
        final int id = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int uuid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
        final int file_id = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "file_id");
        final int file_uuid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "file_uuid");
        final int file_name = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "file_name");
        final int local_file = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "local_file");
        final int description = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "description");
        final int content_type = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "content_type");
        final int size = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "size");

        // Sized to the cursor's row count, so adding one descriptor per row needs no regrowth.
        final List<AddressFileDescriptor> _result = new ArrayList<>(cursor.getCount());

        while (cursor.moveToNext()) {
            final AddressFileDescriptor _item = new AddressFileDescriptor();
            Integer _tmpAddressId;
            // A primitive getInt cannot express NULL, so isNull is checked first to keep a missing
            // address id as null.
            if (cursor.isNull(address_id)) {
                _tmpAddressId = null;
            } else {
                _tmpAddressId = cursor.getInt(address_id);
            }
            _item.setAddressId(_tmpAddressId);
            final int _tmpId;
            // The id is treated as non-null and is read straight into a primitive int.
            _tmpId = cursor.getInt(id);
            _item.setId(_tmpId);
            final String _tmpUuid;
            _tmpUuid = cursor.getString(uuid);
            _item.setUuid(_tmpUuid);
            final Integer _tmpFileId;
            if (cursor.isNull(file_id)) {
                _tmpFileId = null;
            } else {
                _tmpFileId = cursor.getInt(file_id);
            }
            _item.setFileId(_tmpFileId);
            final String _tmpFileUuid;
            _tmpFileUuid = cursor.getString(file_uuid);
            _item.setFileUuid(_tmpFileUuid);
            final String _tmpFileName;
            _tmpFileName = cursor.getString(file_name);
            _item.setFileName(_tmpFileName);
            final String _tmpLocalFile;
            _tmpLocalFile = cursor.getString(local_file);
            // The local_file column feeds the localFilePath property, not a property named after
            // the column.
            _item.setLocalFilePath(_tmpLocalFile);
            final String _tmpDescription;
            _tmpDescription = cursor.getString(description);
            _item.setDescription(_tmpDescription);
            final String _tmpContentType;
            _tmpContentType = cursor.getString(content_type);
            _item.setContentType(_tmpContentType);
            final Long _tmpSize;
            // size is read as a long, with the same NULL guard as the nullable integer ids.
            if (cursor.isNull(size)) {
                _tmpSize = null;
            } else {
                _tmpSize = cursor.getLong(size);
            }
            _item.setSize(_tmpSize);
            _result.add(_item);
        }
        return _result;
    }
}
