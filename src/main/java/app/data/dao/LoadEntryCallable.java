package app.data.dao;

import android.database.Cursor;

import java.util.concurrent.Callable;

import nz.tordemex.jobflow.data.timesheet.model.TimeSheetEntry;

/**
 * Loads at most one time sheet entry, or null when nothing matches.
 */
public class LoadEntryCallable implements Callable {
    public final androidx.room.RoomSQLiteQuery query;
    public final TimeSheetEntryDaoImpl dao;

    public LoadEntryCallable(TimeSheetEntryDaoImpl dao, androidx.room.RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public Object call() {
        TimeSheetEntry timeSheetEntry = null;
        androidx.room.RoomDatabase __db = this.dao.db;
        // Reads happen inside a transaction that the outer finally always ends.
        __db.beginTransaction();
        try {
            Cursor cursor = androidx.room.util.DBUtil.query(this.dao.db, this.query, false, null);
            try {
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
                // Only the first row is mapped; further matches are ignored.
                if (cursor.moveToFirst()) {
                    TimeSheetEntry timeSheetEntry2 = new TimeSheetEntry();
                    // Nullable integer columns are checked for NULL first, since getInt would
                    // return 0 and hide the missing value.
                    timeSheetEntry2.setBreakMinutes(cursor.isNull(_cursorIndexOfBreakMinutes) ? null : Integer.valueOf(cursor.getInt(_cursorIndexOfBreakMinutes)));
                    timeSheetEntry2.setOverride(cursor.isNull(_cursorIndexOfOverride) ? null : Integer.valueOf(cursor.getInt(_cursorIndexOfOverride)));
                    timeSheetEntry2.setOverrideReason(cursor.getString(_cursorIndexOfOverrideReason));
                    timeSheetEntry2.setStatus(cursor.getString(_cursorIndexOfStatus));
                    timeSheetEntry2.setConfirmed(cursor.getString(_cursorIndexOfConfirmed));
                    timeSheetEntry2.setCreated(cursor.getString(_cursorIndexOfCreated));
                    // Date columns go back through the converter that wrote them, so the stored
                    // text form must stay the same.
                    timeSheetEntry2.setStop(this.dao.converter.toDateTime(cursor.getString(_cursorIndexOfStop)));
                    timeSheetEntry2.setStart(this.dao.converter.toDateTime(cursor.getString(_cursorIndexOfStart)));
                    timeSheetEntry2.setUuid(cursor.getString(_cursorIndexOfUuid));
                    timeSheetEntry2.setType(cursor.getString(_cursorIndexOfType));
                    timeSheetEntry2.setNotes(cursor.getString(_cursorIndexOfNotes));
                    timeSheetEntry2.setMessage(cursor.getString(_cursorIndexOfMessage));
                    timeSheetEntry2.setUserId(cursor.isNull(_cursorIndexOfUserId) ? null : Integer.valueOf(cursor.getInt(_cursorIndexOfUserId)));
                    // Any nonzero stored value reads as true; only 0 reads as false.
                    timeSheetEntry2.setLocallyCreated(cursor.getInt(_cursorIndexOfLocallyCreated) != 0);
                    timeSheetEntry2.setId(cursor.getInt(_cursorIndexOfId));
                    timeSheetEntry = timeSheetEntry2;
                }
                // Success is marked only after mapping; if mapping throws, the transaction ends
                // without success.
                __db = this.dao.db;
                __db.setTransactionSuccessful();
                return timeSheetEntry;
            } finally {
                cursor.close();
                // The query is released after a single run, so this callable is single use.
                this.query.release();
            }
        } finally {
            this.dao.db.g();
        }
    }
}
