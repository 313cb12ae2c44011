/*
 * A Callable that hands a list to the insertion adapter of a ProductQuantityDaoImpl, with calls on
 * that DAO's database before and after it. The call to g() sits in a finally block, so it runs
 * even when the insert throws.
 */
package app.dao;

import java.util.List;
import java.util.concurrent.Callable;

public class BatchInsertTask implements Callable {
    public final ProductQuantityDaoImpl dao;
    public final List insertList;

    public BatchInsertTask(ProductQuantityDaoImpl dao, List insertList) {
        this.dao = dao;
        this.insertList = insertList;
    }

    @Override
    public Object call() {
        this.dao.database.c();
        try {
            this.dao.insertionAdapter.e(this.insertList);
            this.dao.database.l();
            return i.m_2.a;
        } finally {
            this.dao.database.g();
        }
    }
}
