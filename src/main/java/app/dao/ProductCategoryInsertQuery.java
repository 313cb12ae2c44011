/*
 * Inserts one product category and returns its row id as a Long, committing only when the insert
 * does not throw.
 */
package app.dao;

import java.util.concurrent.Callable;

import nz.tordemex.jobflow.data.job.model.ProductCategory;

public class ProductCategoryInsertQuery implements Callable {
    public final ProductCategory productCategory;
    public final ProductCategoryDaoImpl dao;

    public ProductCategoryInsertQuery(ProductCategoryDaoImpl dao, ProductCategory productCategory) {
        this.dao = dao;
        this.productCategory = productCategory;
    }

    @Override
    public Object call() {
        this.dao.__db.beginTransaction();
        try {
            // If the insert throws, the success mark is skipped and the finally ends the
            // transaction without it.
            long g = this.dao.__insertionAdapterOfProductCategory.insertAndReturnId(this.productCategory);
            this.dao.__db.setTransactionSuccessful();
            return Long.valueOf(g);
        } finally {
            this.dao.__db.endTransaction();
        }
    }
}
