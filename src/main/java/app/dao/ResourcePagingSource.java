/*
 * Maps each page of resource rows to Resource objects for Room's limit/offset paging. It copies
 * the six text columns and the integer id of every row, in cursor order. The base class supplies
 * the query, the transaction flag and the watched tables, then calls convertRows with each page's
 * cursor. The factory argument is accepted but not stored.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;

import java.util.ArrayList;
import java.util.List;

import nz.tordemex.jobflow.data.job.model.Resource;

public class ResourcePagingSource extends LimitOffsetDataSource<Resource> {

    public ResourcePagingSource(ResourceDataSourceFactory dataSourceFactory, RoomDatabase database, RoomSQLiteQuery statement, boolean inTransaction, String... tables) {
        super(database, statement, inTransaction, tables);
    }

    @Override
    public List<Resource> convertRows(final Cursor cursor) {
        // getColumnIndexOrThrow makes a query that lacks any of the seven columns fail at once
        // with an exception instead of reading the wrong column.
        final int _cursorIndexOfUUID = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
        final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
        final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "description");
        final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "type");
        final int _cursorIndexOfSubType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "sub_type");
        final int _cursorIndexOfArchived = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "archived");
        final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
        // The list is presized to the page's row count; an empty page returns an empty list.
        final List<Resource> _result = new ArrayList<Resource>(cursor.getCount());
        while (cursor.moveToNext()) {
            final Resource _item;
            _item = new Resource();
            final String _tmpUUID;
            _tmpUUID = cursor.getString(_cursorIndexOfUUID);
            _item.setUuid(_tmpUUID);
            final String _tmpName;
            _tmpName = cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpDescription;
            _tmpDescription = cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final String _tmpType;
            _tmpType = cursor.getString(_cursorIndexOfType);
            _item.setType(_tmpType);
            final String _tmpSubType;
            _tmpSubType = cursor.getString(_cursorIndexOfSubType);
            _item.setSubType(_tmpSubType);
            final String _tmpArchived;
            // archived is kept as the stored text and is not turned into a boolean.
            _tmpArchived = cursor.getString(_cursorIndexOfArchived);
            _item.setArchived(_tmpArchived);
            final int _tmpId;
            _tmpId = cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
        }
        return _result;
    }

}
