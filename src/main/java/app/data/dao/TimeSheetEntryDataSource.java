/*
 * Page source for time sheet entries: LimitOffsetDataSource runs the factory's query one page at a
 * time and calls convertRows to turn each page's cursor into TimeSheetEntry objects. Date-time
 * columns go through the converter of the DAO reached through the factory, so paged rows decode
 * start and stop the same way as single-entry loads. The listed tables are watched, so a change to
 * time_sheet_entries invalidates the source and the paging library asks the factory for a new one.
 */
package app.data.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import nz.tordemex.jobflow.data.timesheet.model.TimeSheetEntry;

public class TimeSheetEntryDataSource extends androidx.room.paging.LimitOffsetDataSource<TimeSheetEntry> {
    public final TimeSheetEntryDataSourceFactory factory;

    /**
     * z is passed straight to LimitOffsetDataSource as its inTransaction flag; the factory passes
     * true, so counting and loading a page run in one transaction.
     */
    public TimeSheetEntryDataSource(TimeSheetEntryDataSourceFactory timeSheetEntryDataSourceFactory, androidx.room.RoomDatabase database, androidx.room.RoomSQLiteQuery query, boolean z, String... tables) {
        super(database, query, z, tables);
        this.factory = timeSheetEntryDataSourceFactory;
    }

    @Override
    public List<TimeSheetEntry> convertRows(Cursor cursor) {
        // Column positions are looked up once per page rather than once per row;
        // getColumnIndexOrThrow throws if the query's result lacks a column.
        int _cursorIndexOfBreakMinutes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "break_minutes");
        int _cursorIndexOfOverride = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "override");
        int _cursorIndexOfOverrideReason = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "override_reason");
        int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "status");
        int _cursorIndexOfConfirmed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "confirmed");
        int _cursorIndexOfCreated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "created");
        int _cursorIndexOfStop = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "stop");
        int _cursorIndexOfStart = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "start");
        int _cursorIndexOfUuid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
        int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "type");
        int _cursorIndexOfNotes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "notes");
        int _cursorIndexOfMessage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "message");
        int _cursorIndexOfUserId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
        int _cursorIndexOfLocallyCreated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "locally_created");
        int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
        // Capacity equals the rows in this page, for example 20 for a page of 20, not the whole
        // table.
        List<TimeSheetEntry> _result = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            TimeSheetEntry _item = new TimeSheetEntry();
            // isNull guards keep NULL integers as null, since getInt would give 0 and a stored
            // break of 0 minutes could not be told apart from a missing one.
            _item.setBreakMinutes(cursor.isNull(_cursorIndexOfBreakMinutes) ? null : Integer.valueOf(cursor.getInt(_cursorIndexOfBreakMinutes)));
            _item.setOverride(cursor.isNull(_cursorIndexOfOverride) ? null : Integer.valueOf(cursor.getInt(_cursorIndexOfOverride)));
            _item.setOverrideReason(cursor.getString(_cursorIndexOfOverrideReason));
            _item.setStatus(cursor.getString(_cursorIndexOfStatus));
            _item.setConfirmed(cursor.getString(_cursorIndexOfConfirmed));
            _item.setCreated(cursor.getString(_cursorIndexOfCreated));
            // Stored text for stop and start is decoded by the same converter the insertion
            // adapter uses to encode it.
            _item.setStop(this.factory.dao.converter.toDateTime(cursor.getString(_cursorIndexOfStop)));
            _item.setStart(this.factory.dao.converter.toDateTime(cursor.getString(_cursorIndexOfStart)));
            _item.setUuid(cursor.getString(_cursorIndexOfUuid));
            _item.setType(cursor.getString(_cursorIndexOfType));
            _item.setNotes(cursor.getString(_cursorIndexOfNotes));
            _item.setMessage(cursor.getString(_cursorIndexOfMessage));
            _item.setUserId(cursor.isNull(_cursorIndexOfUserId) ? null : Integer.valueOf(cursor.getInt(_cursorIndexOfUserId)));
            // Any nonzero stored value counts as locally created; only 0 gives false.
            boolean z = true;
            if (cursor.getInt(_cursorIndexOfLocallyCreated) == 0) {
                z = false;
            }
            _item.setLocallyCreated(z);
            _item.setId(cursor.getInt(_cursorIndexOfId));
            _result.add(_item);
        }
        return _result;
    }
}
