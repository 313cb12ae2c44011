/*
 * Builds at most one TimeSheetEntry from the first row of a query, or returns null when the cursor
 * has no rows. Column positions are looked up by name first, then each field is copied from the
 * row, with stop and start turned back into date-time values by the DAO's converter. The work sits
 * between db.c() and db.g(); l() runs only after the entry is built, and the query's x() is called
 * right after the cursor closes, inside the same call.
 */
package app.data.dao;

import android.database.Cursor;

import java.util.concurrent.Callable;

import nz.tordemex.jobflow.data.timesheet.model.TimeSheetEntry;

public class LoadEntryCallable implements Callable {
    public final e.u.m_2 query;
    public final TimeSheetEntryDaoImpl dao;

    public LoadEntryCallable(TimeSheetEntryDaoImpl dao, e.u.m_2 query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public Object call() {
        TimeSheetEntry timeSheetEntry = null;
        e.u.i_2 __db = this.dao.db;
        __db.c();
        try {
            Cursor cursor = e.u.u.b_2.b(this.dao.db, this.query, false, null);
            try {
                // Each column name goes to e.r.y.f_2.m once, before any row is read; the int it
                // returns is the position the getters below read for that field.
                int _cursorIndexOfBreakMinutes = e.r.y.f_2.m(cursor, "break_minutes");
                int _cursorIndexOfOverride = e.r.y.f_2.m(cursor, "override");
                int _cursorIndexOfOverrideReason = e.r.y.f_2.m(cursor, "override_reason");
                int _cursorIndexOfStatus = e.r.y.f_2.m(cursor, "status");
                int _cursorIndexOfConfirmed = e.r.y.f_2.m(cursor, "confirmed");
                int _cursorIndexOfCreated = e.r.y.f_2.m(cursor, "created");
                int _cursorIndexOfStop = e.r.y.f_2.m(cursor, "stop");
                int _cursorIndexOfStart = e.r.y.f_2.m(cursor, "start");
                int _cursorIndexOfUuid = e.r.y.f_2.m(cursor, "uuid");
                int _cursorIndexOfType = e.r.y.f_2.m(cursor, "type");
                int _cursorIndexOfNotes = e.r.y.f_2.m(cursor, "notes");
                int _cursorIndexOfMessage = e.r.y.f_2.m(cursor, "message");
                int _cursorIndexOfUserId = e.r.y.f_2.m(cursor, "user_id");
                int _cursorIndexOfLocallyCreated = e.r.y.f_2.m(cursor, "locally_created");
                int _cursorIndexOfId = e.r.y.f_2.m(cursor, "id");
                // Only the first row is read; any further rows are ignored.
                if (cursor.moveToFirst()) {
                    TimeSheetEntry timeSheetEntry2 = new TimeSheetEntry();
                    // Numeric columns that may be NULL are checked with isNull first, since getInt
                    // would turn NULL into 0; break minutes, override and user id stay null
                    // instead.
                    timeSheetEntry2.setBreakMinutes(cursor.isNull(_cursorIndexOfBreakMinutes) ? null : Integer.valueOf(cursor.getInt(_cursorIndexOfBreakMinutes)));
                    timeSheetEntry2.setOverride(cursor.isNull(_cursorIndexOfOverride) ? null : Integer.valueOf(cursor.getInt(_cursorIndexOfOverride)));
                    timeSheetEntry2.setOverrideReason(cursor.getString(_cursorIndexOfOverrideReason));
                    timeSheetEntry2.setStatus(cursor.getString(_cursorIndexOfStatus));
                    timeSheetEntry2.setConfirmed(cursor.getString(_cursorIndexOfConfirmed));
                    timeSheetEntry2.setCreated(cursor.getString(_cursorIndexOfCreated));
                    // Stop and start are stored as text and are decoded by the same converter the
                    // insertion adapter uses to encode them.
                    timeSheetEntry2.setStop(this.dao.converter.toDateTime(cursor.getString(_cursorIndexOfStop)));
                    timeSheetEntry2.setStart(this.dao.converter.toDateTime(cursor.getString(_cursorIndexOfStart)));
                    timeSheetEntry2.setUuid(cursor.getString(_cursorIndexOfUuid));
                    timeSheetEntry2.setType(cursor.getString(_cursorIndexOfType));
                    timeSheetEntry2.setNotes(cursor.getString(_cursorIndexOfNotes));
                    timeSheetEntry2.setMessage(cursor.getString(_cursorIndexOfMessage));
                    timeSheetEntry2.setUserId(cursor.isNull(_cursorIndexOfUserId) ? null : Integer.valueOf(cursor.getInt(_cursorIndexOfUserId)));
                    // Stored as an integer; any nonzero value reads as true, so 1 gives true and 0
                    // gives false.
                    timeSheetEntry2.setLocallyCreated(cursor.getInt(_cursorIndexOfLocallyCreated) != 0);
                    timeSheetEntry2.setId(cursor.getInt(_cursorIndexOfId));
                    timeSheetEntry = timeSheetEntry2;
                }
                __db = this.dao.db;
                // Not reached if a getter or converter throws, but g() in the outer finally still
                // runs.
                __db.l();
                return timeSheetEntry;
            } finally {
                cursor.close();
                this.query.x();
            }
        } finally {
            this.dao.db.g();
        }
    }
}
