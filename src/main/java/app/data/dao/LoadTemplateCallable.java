/*
 * Loads at most one TaskTemplate from the first row of a query inside a Room transaction,
 * returning null when no row matches. The uuid column passes through converter.toUuid; the other
 * fields are copied as stored. The pooled query is released in the finally block, so an instance
 * must be run only once.
 */
package app.data.dao;

import android.database.Cursor;

import java.util.concurrent.Callable;

import nz.tordemex.jobflow.data.tasktemplate.model.TaskTemplate;

public class LoadTemplateCallable implements Callable {
    public final androidx.room.RoomSQLiteQuery query;
    public final TaskTemplateDaoImpl dao;

    public LoadTemplateCallable(TaskTemplateDaoImpl dao, androidx.room.RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public Object call() {
        TaskTemplate template = null;
        androidx.room.RoomDatabase __db = this.dao.db;
        __db.beginTransaction();
        try {
            Cursor cursor = androidx.room.util.DBUtil.query(this.dao.db, this.query, false, null);
            try {
                // getColumnIndexOrThrow throws IllegalArgumentException when the result lacks a
                // column, before any row is read.
                int _cursorIndexOfUuid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
                int _cursorIndexOfUnit = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "unit");
                int _cursorIndexOfCardType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "card_type");
                int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                if (cursor.moveToFirst()) {
                    TaskTemplate _result = new TaskTemplate();
                    _result.setUuid(this.dao.converter.toUuid(cursor.getString(_cursorIndexOfUuid)));
                    _result.setName(cursor.getString(_cursorIndexOfName));
                    _result.setUnit(cursor.getString(_cursorIndexOfUnit));
                    _result.setCardType(cursor.getString(_cursorIndexOfCardType));
                    _result.setId(cursor.getInt(_cursorIndexOfId));
                    template = _result;
                }
                __db = this.dao.db;
                // Reached only after the row is mapped; if mapping throws, endTransaction rolls
                // back and the exception propagates.
                __db.setTransactionSuccessful();
                return template;
            } finally {
                cursor.close();
                // Runs after the cursor closes, on success and failure alike, returning the
                // statement to Room's pool.
                this.query.release();
            }
        } finally {
            this.dao.db.endTransaction();
        }
    }
}
