package app.data.dao;

import android.database.Cursor;

import java.util.concurrent.Callable;

import nz.tordemex.jobflow.data.tasktemplate.model.TaskTemplate;

/**
 * Loads at most one task template, or null when the query yields no row.
 */
public class LoadTemplateCallable implements Callable {
    public final e.u.m_2 query;
    public final TaskTemplateDaoImpl dao;

    public LoadTemplateCallable(TaskTemplateDaoImpl dao, e.u.m_2 query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public Object call() {
        TaskTemplate template = null;
        // The transaction opened here must be ended in the outer finally whatever happens.
        e.u.i_2 __db = this.dao.db;
        __db.c();
        try {
            Cursor cursor = e.u.u.b_2.b(this.dao.db, this.query, false, null);
            try {
                int _cursorIndexOfUuid = e.r.y.f_2.m(cursor, "uuid");
                int _cursorIndexOfName = e.r.y.f_2.m(cursor, "name");
                int _cursorIndexOfUnit = e.r.y.f_2.m(cursor, "unit");
                int _cursorIndexOfCardType = e.r.y.f_2.m(cursor, "card_type");
                int _cursorIndexOfId = e.r.y.f_2.m(cursor, "id");
                // Only the first row is read; any further rows are ignored.
                if (cursor.moveToFirst()) {
                    TaskTemplate _result = new TaskTemplate();
                    _result.setUuid(this.dao.converter.toUuid(cursor.getString(_cursorIndexOfUuid)));
                    _result.setName(cursor.getString(_cursorIndexOfName));
                    _result.setUnit(cursor.getString(_cursorIndexOfUnit));
                    _result.setCardType(cursor.getString(_cursorIndexOfCardType));
                    _result.setId(cursor.getInt(_cursorIndexOfId));
                    template = _result;
                }
                // Marked successful only after mapping, so a throw while reading ends the
                // transaction without success.
                __db = this.dao.db;
                __db.l();
                return template;
            } finally {
                cursor.close();
                // This query is released after a single run, so this callable cannot be run again.
                this.query.x();
            }
        } finally {
            this.dao.db.g();
        }
    }
}
