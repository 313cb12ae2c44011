/*
 * Reads every row of a query into a list of TaskTemplate objects inside a Room transaction; an
 * empty result gives an empty list rather than null. Each row maps uuid through the DAO's
 * converter and copies name, unit, card type and id. The pooled query is released once the cursor
 * closes, so an instance is run only once.
 */
package app.data.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import nz.tordemex.jobflow.data.tasktemplate.model.TaskTemplate;

public class LoadTemplatesCallable implements Callable {
    public final androidx.room.RoomSQLiteQuery query;
    public final TaskTemplateDaoImpl dao;

    public LoadTemplatesCallable(TaskTemplateDaoImpl dao, androidx.room.RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public Object call() {
        TaskTemplateDaoImpl taskTemplateDaoImpl = this.dao;
        androidx.room.RoomDatabase __db = taskTemplateDaoImpl.db;
        __db.beginTransaction();
        try {
            Cursor cursor = androidx.room.util.DBUtil.query(taskTemplateDaoImpl.db, this.query, false, null);
            try {
                int _cursorIndexOfUuid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
                int _cursorIndexOfUnit = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "unit");
                int _cursorIndexOfCardType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "card_type");
                int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                // Sized from the row count so the list does not grow while filling; for 3 rows it
                // starts with capacity 3.
                List<TaskTemplate> _result = new ArrayList<>(cursor.getCount());
                // The cursor starts before the first row, so the first moveToNext lands on row 0
                // and the loop stops after the last row.
                while (cursor.moveToNext()) {
                    TaskTemplate _item = new TaskTemplate();
                    _item.setUuid(this.dao.converter.toUuid(cursor.getString(_cursorIndexOfUuid)));
                    _item.setName(cursor.getString(_cursorIndexOfName));
                    _item.setUnit(cursor.getString(_cursorIndexOfUnit));
                    _item.setCardType(cursor.getString(_cursorIndexOfCardType));
                    _item.setId(cursor.getInt(_cursorIndexOfId));
                    _result.add(_item);
                }
                __db = this.dao.db;
                // Reached only once every row is mapped; a failure partway leaves the transaction
                // unmarked, so endTransaction rolls back.
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                cursor.close();
                this.query.release();
            }
        } finally {
            this.dao.db.endTransaction();
        }
    }
}
