/*
 * Inserts one spray-to-product-template relation row through the DAO's relation adapter, wrapped
 * in a transaction, and returns the row id the adapter reports.
 */
package app.dao;

import java.util.concurrent.Callable;

import nz.tordemex.jobflow.data.job.model.SprayProductTemplateRelation;

public class SprayProductTemplateRelationInsertCallable implements Callable<Long> {
    public final SprayDaoImpl dao;
    public final SprayProductTemplateRelation relation;

    @Override
    public Long call() {
        // The transaction commits only when setTransactionSuccessful runs; any exception from the
        // insert skips it, so endTransaction undoes the write.
        this.dao.database.beginTransaction();
        try {
            long rowId = this.dao.relationInsertionAdapter.insertAndReturnId(this.relation);
            this.dao.database.setTransactionSuccessful();
            return Long.valueOf(rowId);
        } finally {
            this.dao.database.endTransaction();
        }
    }

    public SprayProductTemplateRelationInsertCallable(SprayDaoImpl sprayDaoImpl, SprayProductTemplateRelation sprayProductTemplateRelation) {
        this.dao = sprayDaoImpl;
        this.relation = sprayProductTemplateRelation;
    }
}
