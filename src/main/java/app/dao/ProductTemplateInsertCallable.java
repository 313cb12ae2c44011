/*
 * Wraps the insert of one product template as a Callable that runs the dao's INSERT OR REPLACE
 * adapter inside a transaction and returns the row id that the adapter reports.
 */
package app.dao;

import java.util.concurrent.Callable;

import nz.tordemex.jobflow.data.job.model.ProductTemplate;

@SuppressWarnings("unchecked")
public class ProductTemplateInsertCallable implements Callable {
    public final ProductTemplateDao dao;
    public final ProductTemplate template;

    public ProductTemplateInsertCallable(ProductTemplateDao dao, ProductTemplate template) {
        this.dao = dao;
        this.template = template;
    }

    @Override
    public Object call() {
        dao.database.beginTransaction();
        try {
            Object result = dao.productTemplateInsertionAdapter.insertAndReturnId(template);
            // Reached only if the insert returns; an exception skips it, and the finally block
            // rolls the transaction back.
            dao.database.setTransactionSuccessful();
            return result;
        } finally {
            dao.database.endTransaction();
        }
    }
}
