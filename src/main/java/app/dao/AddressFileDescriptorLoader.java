/*
 * Runs one Room query inside a database transaction and turns every row into an address file
 * descriptor, returning them as a list. The DAO supplies the database, and the query is handed
 * over at construction. call() looks up the column positions by name and walks the cursor once. It
 * then closes the cursor and releases the query, so each loader serves a single call.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import nz.tordemex.jobflow.data.job.model.AddressFileDescriptor;

public class AddressFileDescriptorLoader implements Callable<List<AddressFileDescriptor>> {
  public final AddressFileDescriptorDao dao;

  public final RoomSQLiteQuery query;

  @Override
  public List<AddressFileDescriptor> call() {
    // The read runs in a transaction so every row comes from one state of the database;
    // endTransaction in the outer finally closes it even when mapping throws.
    dao.database.beginTransaction();
    try {
      List<AddressFileDescriptor> _result;
      final Cursor _cursor = DBUtil.query(dao.database, query, false, null);
      try {
        // Column positions are looked up by name once, before the loop; a column missing from the
        // query's result throws before any row is read.
        final int _cursorIndexOfAddressId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "address_id");
        final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfUuid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
        final int _cursorIndexOfFileId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
        final int _cursorIndexOfFileUuid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "file_uuid");
        final int _cursorIndexOfFileName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
        final int _cursorIndexOfLocalFile = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "local_file");
        final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final int _cursorIndexOfContentType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
        final int _cursorIndexOfSize = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "size");
        // Sized from the row count so the list needn't grow; a query with no rows gives an empty
        // list, not null.
        _result = new ArrayList<AddressFileDescriptor>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final AddressFileDescriptor _item;
          _item = new AddressFileDescriptor();
          // address_id, file_id and size are nullable, so they are checked before reading and
          // become null fields rather than 0; the text columns pass null through as they are.
          if (_cursor.isNull(_cursorIndexOfAddressId)) {
            _item.setAddressId(null);
          } else {
            _item.setAddressId(_cursor.getInt(_cursorIndexOfAddressId));
          }
          _item.setId(_cursor.getInt(_cursorIndexOfId));
          _item.setUuid(_cursor.getString(_cursorIndexOfUuid));
          if (_cursor.isNull(_cursorIndexOfFileId)) {
            _item.setFileId(null);
          } else {
            _item.setFileId(_cursor.getInt(_cursorIndexOfFileId));
          }
          _item.setFileUuid(_cursor.getString(_cursorIndexOfFileUuid));
          _item.setFileName(_cursor.getString(_cursorIndexOfFileName));
          _item.setLocalFilePath(_cursor.getString(_cursorIndexOfLocalFile));
          _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
          _item.setContentType(_cursor.getString(_cursorIndexOfContentType));
          if (_cursor.isNull(_cursorIndexOfSize)) {
            _item.setSize(null);
          } else {
            _item.setSize(_cursor.getLong(_cursorIndexOfSize));
          }
          _result.add(_item);
        }
        // Set only after every row is mapped, so an exception inside the loop ends the transaction
        // without marking it successful.
        dao.database.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // Releasing returns the query to Room's pool, so call() must not be run a second time on
        // the same loader.
        query.release();
      }
    } finally {
      dao.database.endTransaction();
    }
  }

  public AddressFileDescriptorLoader(AddressFileDescriptorDao dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }
}
