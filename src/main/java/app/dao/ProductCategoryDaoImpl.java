package app.dao;

import java.util.concurrent.atomic.AtomicBoolean;

import nz.tordemex.jobflow.data.job.model.ProductCategory;

/**
 * Room-style implementation with a single insert operation.
 */
public final class ProductCategoryDaoImpl implements ProductCategoryDao {
    public final e.u.i_2 __db;
    public final e.u.d<ProductCategory> __insertionAdapterOfProductCategory;

    public ProductCategoryDaoImpl(e.u.i_2 database) {
        this.__db = database;
        this.__insertionAdapterOfProductCategory = new e.u.d(database) {

            @Override
            public void d(e.w.a.f.f_2 statement, Object entity) {
                ProductCategory productCategory = (ProductCategory) entity;
                if (productCategory.getName() == null) {
                    statement.f.bindNull(1);
                } else {
                    statement.f.bindString(1, productCategory.getName());
                }
                if (productCategory.getProductId() == null) {
                    statement.f.bindNull(2);
                } else {
                    statement.f.bindLong(2, productCategory.getProductId().longValue());
                }
                // The id is always bound; a value of 0 takes the nullif path in the SQL above.
                statement.f.bindLong(3, (long) productCategory.getId());
            }

            @Override
            public String b() {
                // nullif turns an id of 0 into NULL, so an unsaved entity gets a generated row id;
                // INSERT OR REPLACE overwrites a row with the same key.
                return "INSERT OR REPLACE INTO `product_categories` (`name`,`product_id`,`id`) VALUES (?,?,nullif(?, 0))";
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    public Object insert(Object entity, i.p.d continuation) {
        ProductCategory productCategory = (ProductCategory) entity;
        // Runs the insert in a transaction on the database executor and resumes the continuation
        // with the new row id.
        return e.u.b_2.a(this.__db, true, new ProductCategoryInsertQuery(this, productCategory), continuation);
    }
}
