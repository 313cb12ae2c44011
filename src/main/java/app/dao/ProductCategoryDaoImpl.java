/*
 * Inserts product categories through Room. The constructor builds an insertion adapter bound to
 * the database, and insert wraps one entity in a ProductCategoryInsertQuery that Room runs as a
 * suspending call.
 */
package app.dao;

import java.util.concurrent.atomic.AtomicBoolean;

import nz.tordemex.jobflow.data.job.model.ProductCategory;

public final class ProductCategoryDaoImpl implements ProductCategoryDao {
    public final androidx.room.RoomDatabase __db;
    public final androidx.room.EntityInsertionAdapter<ProductCategory> __insertionAdapterOfProductCategory;

    public ProductCategoryDaoImpl(androidx.room.RoomDatabase database) {
        this.__db = database;
        // Binds name, product_id and id to the three placeholders in that order; a null name or
        // product_id is bound as SQL NULL.
        this.__insertionAdapterOfProductCategory = new androidx.room.EntityInsertionAdapter(database) {

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entity) {
                ProductCategory productCategory = (ProductCategory) entity;
                if (productCategory.getName() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, productCategory.getName());
                }
                if (productCategory.getProductId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, productCategory.getProductId().longValue());
                }
                statement.bindLong(3, (long) productCategory.getId());
            }

            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL and leaves any other id unchanged; OR REPLACE
                // replaces a conflicting row instead of failing.
                return "INSERT OR REPLACE INTO `product_categories` (`name`,`product_id`,`id`) VALUES (?,?,nullif(?, 0))";
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    public Object insert(ProductCategory entity, kotlin.coroutines.Continuation continuation) {
        ProductCategory productCategory = (ProductCategory) entity;
        // true asks Room to run the callable in a transaction; the Long row id it returns becomes
        // the coroutine's result.
        return androidx.room.CoroutinesRoom.execute(this.__db, true, new ProductCategoryInsertQuery(this, productCategory), continuation);
    }
}
