/*
 * Deletes the given items through AddressDao2's deletion adapter when called. The database call in
 * the finally block runs even if deletion throws, while the call after deleteItems runs only when
 * deletion succeeds.
 */
package app.dao;

import java.util.List;
import java.util.concurrent.Callable;

public class ProductListDeleter implements Callable {
    public final AddressDao2 database;
    public final List items;

    @Override public Object call() {
        this.database.database.c();
        try {
            this.database.deletionAdapter.deleteItems(this.items);
            this.database.database.l();
            return i.m_2.a;
        } finally {
            this.database.database.g();
        }
    }

    public ProductListDeleter(AddressDao2 database, List items) {
        this.database = database;
        this.items = items;
    }
}
