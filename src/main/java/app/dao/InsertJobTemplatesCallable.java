/*
 * Inserts a whole list of job templates in one transaction on the JobTemplateDaoImpl, so either
 * every row is written or, if one insert throws, none are; returns Unit for Kotlin callers.
 */
package app.dao;

import java.util.List;
import java.util.concurrent.Callable;

public class InsertJobTemplatesCallable implements Callable<kotlin.Unit> {
    public final List items;
    public final JobTemplateDaoImpl dao;

    public InsertJobTemplatesCallable(JobTemplateDaoImpl dao, List items) {
        this.dao = dao;
        this.items = items;
    }

    @Override
    public kotlin.Unit call() {
        dao.database.beginTransaction();
        try {
            dao.insertionAdapter.insert(items);
            dao.database.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
        } finally {
            dao.database.endTransaction();
        }
    }
}
