/*
 * Reads job templates in one pass: call() runs the prepared query inside a transaction on the
 * DAO's database. It maps each row to a JobTemplate carrying its card type, name, charge-out unit
 * and id. Each call releases the query at the end, whether it succeeds or fails.
 */
package app.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import nz.tordemex.jobflow.data.job.model.JobTemplate;

public class JobTemplateQueryTask implements Callable {
    public final JobTemplateDaoImpl dao;
    public final androidx.room.RoomSQLiteQuery query;

    public JobTemplateQueryTask(JobTemplateDaoImpl dao, androidx.room.RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public Object call() {
        this.dao.database.beginTransaction();
        try {
            // The cursor is closed and the query released in the inner finally, before
            // endTransaction runs in the outer finally.
            Cursor _cursor = androidx.room.util.DBUtil.query(this.dao.database, this.query, false, null);
            try {
                int _cursorIndexOfCardType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "card_type");
                int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                int _cursorIndexOfChargeOutUnit = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "charge_out_unit");
                int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                List<JobTemplate> _result = new ArrayList<>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    JobTemplate _item = new JobTemplate();
                    _item.setCardType(_cursor.getString(_cursorIndexOfCardType));
                    _item.setName(_cursor.getString(_cursorIndexOfName));
                    _item.setChargeOutUnit(_cursor.getString(_cursorIndexOfChargeOutUnit));
                    _item.setId(_cursor.getInt(_cursorIndexOfId));
                    _result.add(_item);
                }
                // The transaction is marked successful only once every row is mapped. If a column
                // lookup or getter throws, endTransaction ends the transaction without that mark.
                this.dao.database.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                this.query.release();
            }
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
