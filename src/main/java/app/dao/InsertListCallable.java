package app.dao;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Inserts a list of address file descriptors in one all-or-nothing transaction.
 */
public class InsertListCallable implements Callable<i.m_2> {
    public final List items;
    public final AddressFileDescriptorDao dao;

    public InsertListCallable(AddressFileDescriptorDao dao, List items) {
        this.items = items;
        this.dao = dao;
    }

    @Override
    public i.m_2 call() {
        dao.database.c();
        try {
            // A failure partway leaves no rows, since the commit mark is skipped.
            dao.insertionAdapter.e(items);
            dao.database.l();
            return i.m_2.a;
        } finally {
            dao.database.g();
        }
    }
}
