/*
 * Inserts one ProductQuantity through the DAO's insertion adapter inside a database transaction
 * and returns the new row id as a boxed long. The transaction is marked successful only after the
 * insert returns, so an exception ends it without committing.
 */
package app.dao;

import java.util.concurrent.Callable;

import nz.tordemex.jobflow.data.job.model.ProductQuantity;

public class ProductQuantityInsertCallable implements Callable {

        public final ProductQuantityDaoImpl dao;
        public final ProductQuantity quantity;

        @Override
        public Object call() {
            long _result;
            dao.database.beginTransaction();
            try {
                _result = dao.insertionAdapter.insertAndReturnId(quantity);
                dao.database.setTransactionSuccessful();
            } finally {
                dao.database.endTransaction();
            }

            return _result;
        }

        public ProductQuantityInsertCallable(ProductQuantityDaoImpl dao, ProductQuantity quantity) {
            this.dao = dao;
            this.quantity = quantity;

        }
    }
