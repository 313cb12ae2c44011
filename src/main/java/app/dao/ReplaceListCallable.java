package app.dao;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Writes a whole list through the insertion adapter in one transaction, so either all rows land or
 * none.
 */
public class ReplaceListCallable implements Callable<i.m_2> {
    public final List items;
    public final HealthAndSafetyDao dao;

    public ReplaceListCallable(HealthAndSafetyDao dao, List items) {
        this.dao = dao;
        this.items = items;
    }

    @Override
    public i.m_2 call() {
        dao.database.c();
        try {
            // One transaction for the batch avoids a commit per item.
            dao.insertionAdapter.e(items);
            dao.database.l();
            return i.m_2.a;
        } finally {
            dao.database.g();
        }
    }
}
