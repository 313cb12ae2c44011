/*
 * Reads one value from a query's result: the first column of the first row as an Integer, or null
 * both when there is no row and when that column is NULL, so callers cannot tell those two cases
 * apart. The read runs between db.c() and db.g(), and db.l() is called only after the value is
 * read.
 */
package app.data.dao;

import android.database.Cursor;

import java.util.concurrent.Callable;

public class FirstIntCallable implements Callable {
    public final e.u.m_2 query;
    public final TaskTemplateDaoImpl dao;

    public FirstIntCallable(TaskTemplateDaoImpl dao, e.u.m_2 query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public Object call() {
        Integer result = null;
        e.u.i_2 __db = this.dao.db;
        __db.c();
        try {
            Cursor cursor = e.u.u.b_2.b(this.dao.db, this.query, false, null);
            try {
                if (cursor.moveToFirst()) {
                    Integer valueOf;
                    if (cursor.isNull(0)) {
                        valueOf = null;
                    } else {
                        valueOf = Integer.valueOf(cursor.getInt(0));
                    }
                    result = valueOf;
                }
                // Reached only when the read did not throw; the outer finally calls g() on every
                // exit once c() has returned.
                __db = this.dao.db;
                __db.l();
                return result;
            } finally {
                cursor.close();
            }
        } finally {
            this.dao.db.g();
        }
    }

    // The query is released only once this callable is collected, so it can be run again.
    @Override
    public void finalize() {
        this.query.x();
    }
}
