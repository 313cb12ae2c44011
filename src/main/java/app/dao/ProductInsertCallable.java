/*
 * Inserts one Product through the owner's productInsertionAdapter inside a transaction and returns
 * the id that insertAndReturnId reports.
 */
package app.dao;

import java.util.concurrent.Callable;

import nz.tordemex.jobflow.data.job.model.Product;

public class ProductInsertCallable implements Callable {

    public final ProductDaoImpl owner;
    public final Product product;

    public ProductInsertCallable(ProductDaoImpl owner, Product product) {
        this.owner = owner;
        this.product = product;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object call() {
        owner.database.beginTransaction();
        try {
            long _result = owner.productInsertionAdapter.insertAndReturnId(product);
            // Skipped when the insert throws, so endTransaction then rolls the row back.
            owner.database.setTransactionSuccessful();
            return _result;
        } finally {
            owner.database.endTransaction();
        }
    }
}
