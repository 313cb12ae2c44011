/*
 * Runs a bound product-quantity query and returns every row as an InflatedProductQuantity carrying
 * its product template, all inside one database transaction. Templates are loaded in a batch: a
 * first cursor pass records each distinct template_id, fetchProductTemplates receives that map,
 * and a second pass builds the entries and takes each template from the map. The cursor is closed
 * and the query released in a finally block, whatever the outcome.
 */
package app.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import nz.tordemex.jobflow.data.job.model.InflatedProductQuantity;
import nz.tordemex.jobflow.data.job.model.ProductQuantity;
import nz.tordemex.jobflow.data.job.model.ProductTemplate;

public class ProductQuantityQuery implements Callable {
    public final ProductQuantityDaoImpl dao;
    public final androidx.room.RoomSQLiteQuery query;

    public ProductQuantityQuery(ProductQuantityDaoImpl daoImpl, androidx.room.RoomSQLiteQuery query) {
        this.dao = daoImpl;
        this.query = query;
    }

    @Override
    public Object call() {
        this.dao.database.beginTransaction();
        try {
            Cursor cursor = androidx.room.util.DBUtil.query(this.dao.database, this.query, true, null);
            try {
                // Each lookup throws IllegalArgumentException if its column is missing from the
                // result, so a schema mismatch fails before any row is read.
                int uuidIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                int jobIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "job_id");
                int taskIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "task_id");
                int taskUuidIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "task_uuid");
                int recordedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "recorded");
                int templateIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "template_id");
                int quantityIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "quantity");
                int transactionTypeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "transaction_type");
                int archivedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "archived");
                int fromRecommendationIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "from_recommendation");
                int isSprayQuantityIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "is_spray_quantity");

                // Collect the referenced template ids so the templates are loaded in one batch
                androidx.collection.LongSparseArray<ProductTemplate> templatesById = new androidx.collection.LongSparseArray<>(10);
                while (cursor.moveToNext()) {
                    if (!cursor.isNull(templateIdIndex)) {
                        // Only the keys matter here, so a null is stored; template ids 8, 8 and 9
                        // leave the two keys 8 and 9.
                        templatesById.put(cursor.getLong(templateIdIndex), null);
                    }
                }
                // Moves back before the first row so the building loop below reads every row again
                // from the start.
                cursor.moveToPosition(-1);
                // Receives the full id map once, after the scan and before the entries are built,
                // so the per-row lookups depend on what this call put into the map.
                this.dao.fetchProductTemplates(templatesById);
                // Pre-sized to the row count, because each row adds exactly one entry.
                ArrayList arrayList = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    ProductTemplate productTemplate;

                    // An entry whose eleven columns are all NULL keeps a null ProductQuantity but
                    // is still added to the result.
                    ProductQuantity productQuantity = (cursor.isNull(uuidIndex) && cursor.isNull(jobIdIndex) && cursor.isNull(taskIdIndex) && cursor.isNull(taskUuidIndex) && cursor.isNull(recordedIndex) && cursor.isNull(templateIdIndex) && cursor.isNull(quantityIndex) && cursor.isNull(transactionTypeIndex) && cursor.isNull(archivedIndex) && cursor.isNull(fromRecommendationIndex) && cursor.isNull(isSprayQuantityIndex)) ? null : new ProductQuantity();
                    if (productQuantity != null) {
                        productQuantity.setUuid(cursor.getString(uuidIndex));
                        productQuantity.setJobId(cursor.isNull(jobIdIndex) ? null : Integer.valueOf(cursor.getInt(jobIdIndex)));
                        productQuantity.setTaskId(cursor.isNull(taskIdIndex) ? null : Integer.valueOf(cursor.getInt(taskIdIndex)));
                        productQuantity.setTaskUuid(this.dao.converter.toUuid(cursor.getString(taskUuidIndex)));
                        productQuantity.setRecorded(this.dao.converter.toDate(cursor.getString(recordedIndex)));
                        productQuantity.setTemplateId(cursor.isNull(templateIdIndex) ? null : Long.valueOf(cursor.getLong(templateIdIndex)));
                        // A NULL quantity is kept as null rather than read as 0.0.
                        productQuantity.setQuantity(!cursor.isNull(quantityIndex) ? Double.valueOf(cursor.getDouble(quantityIndex)) : null);
                        productQuantity.setTransactionType(cursor.getString(transactionTypeIndex));
                        productQuantity.setArchived(this.dao.converter.toDate(cursor.getString(archivedIndex)));
                        // from_recommendation and is_spray_quantity are true for any nonzero
                        // integer, such as 1, and false for 0.
                        productQuantity.setFromRecommendation(cursor.getInt(fromRecommendationIndex) != 0);
                        productQuantity.setSprayQuantity(cursor.getInt(isSprayQuantityIndex) != 0);
                    }
                    // A NULL template_id gives a null template; so does an id the fetch left
                    // unfilled. With ids 8, NULL and 9, only the middle entry lacks a template.
                    if (!cursor.isNull(templateIdIndex)) {
                        productTemplate = templatesById.get(cursor.getLong(templateIdIndex));
                    } else {
                        productTemplate = null;
                    }
                    arrayList.add(new InflatedProductQuantity(productQuantity, productTemplate));
                }
                this.dao.database.setTransactionSuccessful();
                return arrayList;
            } finally {
                cursor.close();
                // Runs after the cursor is closed, on success or failure, and before the
                // transaction is ended.
                this.query.release();
            }
        } finally {
            // The transaction is marked successful only once the list is complete, so a failure
            // during the reads ends it unmarked here.
            this.dao.database.endTransaction();
        }
    }
}
