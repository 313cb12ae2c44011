/*
 * Reads every row of a bound product-quantity query and pairs each row with its product template,
 * returning a list of InflatedProductQuantity. call() runs inside a database transaction. A first
 * pass gathers the distinct template ids, fetchProductTemplates receives that map, and a second
 * pass builds one entry per row, taking its template from the map by id. The cursor is closed and
 * the query released on every exit.
 */
package app.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import nz.tordemex.jobflow.data.job.model.InflatedProductQuantity;
import nz.tordemex.jobflow.data.job.model.ProductQuantity;
import nz.tordemex.jobflow.data.job.model.ProductTemplate;

public class ProductQuantityLoader implements Callable {
    public final ProductQuantityDaoImpl dao;
    public final androidx.room.RoomSQLiteQuery query;

    public ProductQuantityLoader(ProductQuantityDaoImpl daoImpl, androidx.room.RoomSQLiteQuery query) {
        this.dao = daoImpl;
        this.query = query;
    }

    @Override
    public Object call() {
        this.dao.database.beginTransaction();
        try {
            Cursor cursor = androidx.room.util.DBUtil.query(this.dao.database, this.query, true, null);
            try {

                // Throws IllegalArgumentException when the result lacks any of these eleven
                // columns.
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
                        // The value is a null placeholder, and putting a repeated id again leaves
                        // a single key; template ids 3, NULL and 3 give the one key 3.
                        templatesById.put(cursor.getLong(templateIdIndex), null);
                    }
                }
                // The first pass left the cursor after the last row; moving to -1 lets the second
                // moveToNext loop start again at row one.
                cursor.moveToPosition(-1);
                // Called once, with every id already gathered and before any row is built, so the
                // lookups below see whatever the fetch stored in the map.
                this.dao.fetchProductTemplates(templatesById);
                // Sized to the row count, since exactly one entry is added per row.
                ArrayList arrayList = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    ProductTemplate productTemplate;

                    // Null only when all eleven columns are NULL; the entry still goes into the
                    // list, holding a null quantity object.
                    ProductQuantity productQuantity = (cursor.isNull(uuidIndex) && cursor.isNull(jobIdIndex) && cursor.isNull(taskIdIndex) && cursor.isNull(taskUuidIndex) && cursor.isNull(recordedIndex) && cursor.isNull(templateIdIndex) && cursor.isNull(quantityIndex) && cursor.isNull(transactionTypeIndex) && cursor.isNull(archivedIndex) && cursor.isNull(fromRecommendationIndex) && cursor.isNull(isSprayQuantityIndex)) ? null : new ProductQuantity();
                    if (productQuantity != null) {
                        productQuantity.setUuid(cursor.getString(uuidIndex));
                        productQuantity.setJobId(cursor.isNull(jobIdIndex) ? null : Integer.valueOf(cursor.getInt(jobIdIndex)));
                        productQuantity.setTaskId(cursor.isNull(taskIdIndex) ? null : Integer.valueOf(cursor.getInt(taskIdIndex)));
                        productQuantity.setTaskUuid(this.dao.converter.toUuid(cursor.getString(taskUuidIndex)));
                        productQuantity.setRecorded(this.dao.converter.toDate(cursor.getString(recordedIndex)));
                        productQuantity.setTemplateId(cursor.isNull(templateIdIndex) ? null : Long.valueOf(cursor.getLong(templateIdIndex)));
                        // quantity stays null for a NULL column instead of becoming 0.0.
                        productQuantity.setQuantity(!cursor.isNull(quantityIndex) ? Double.valueOf(cursor.getDouble(quantityIndex)) : null);
                        productQuantity.setTransactionType(cursor.getString(transactionTypeIndex));
                        productQuantity.setArchived(this.dao.converter.toDate(cursor.getString(archivedIndex)));
                        // Both flags count any nonzero integer as true.
                        productQuantity.setFromRecommendation(cursor.getInt(fromRecommendationIndex) != 0);
                        productQuantity.setSprayQuantity(cursor.getInt(isSprayQuantityIndex) != 0);
                    }
                    // Rows with a NULL template_id, or whose id the fetch left without a template,
                    // get a null template; in the 3, NULL, 3 example, the middle entry has none.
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
                // Released on every exit, after the cursor is closed and before the transaction
                // ends.
                this.query.release();
            }
        } finally {
            // If setTransactionSuccessful has not run, ending the transaction here rolls it back.
            this.dao.database.endTransaction();
        }
    }
}
