/*
 * Reads every row of a product template query into InflatedProductTemplate objects, each pairing a
 * template with a category list, inside one database transaction. The call walks the cursor twice.
 * Between the passes it hands the dao a map from template id to list in a single call, and the
 * second pass reads each row's list back from that map. The query is released when the call ends,
 * so each instance serves one call.
 */
package app.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import nz.tordemex.jobflow.data.job.model.InflatedProductTemplate;
import nz.tordemex.jobflow.data.job.model.ProductCategory;
import nz.tordemex.jobflow.data.job.model.ProductTemplate;

public class InflatedProductTemplateListQuery implements Callable {
    public final androidx.room.RoomSQLiteQuery query;
    public final ProductTemplateDao dao;

    public InflatedProductTemplateListQuery(ProductTemplateDao dao, androidx.room.RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public Object call() {
        ArrayList<InflatedProductTemplate> arrayList;
        this.dao.database.beginTransaction();
        try {
            // The true argument lets Room copy the result into memory when it does not fit one
            // cursor window, so both passes below see every row.
            Cursor cursor = androidx.room.util.DBUtil.query(this.dao.database, this.query, true, null);
            try {
                int nameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
                int productCategoryIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "product_category_id");
                int productCategoryNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "product_category_name");
                int typeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "type");
                int unitIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "unit");
                int uuidIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                int archivedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "archived");
                int versionIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "version");
                int itemCodeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "item_code");
                int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                // Keys are template ids, and rows that share an id share one list. For example,
                // ids 7, 7, 9 give two keys, and both id-7 rows later get the same list object.
                // The 10 is only an initial capacity.
                androidx.collection.LongSparseArray<ArrayList<ProductCategory>> categoriesById = new androidx.collection.LongSparseArray<>(10);
                // Collect one category list per template id before loading them in one go
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(idIndex);
                    if (categoriesById.get(id) == null) {
                        categoriesById.put(id, new ArrayList<>());
                    }
                }
                // Rewinds to before the first row. Without this the second loop's first moveToNext
                // would return false and the result would be empty.
                cursor.moveToPosition(-1);
                this.dao.loadProductCategories(categoriesById);
                arrayList = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    ProductTemplate productTemplate = null;
                    // A template is built only when at least one of the ten columns is non-null. A
                    // row whose columns are all NULL yields a wrapper with a null template.
                    if (!cursor.isNull(nameIndex) || !cursor.isNull(productCategoryIdIndex) || !cursor.isNull(productCategoryNameIndex) || !cursor.isNull(typeIndex) || !cursor.isNull(unitIndex) || !cursor.isNull(uuidIndex) || !cursor.isNull(archivedIndex) || !cursor.isNull(versionIndex) || !cursor.isNull(itemCodeIndex) || !cursor.isNull(idIndex)) {
                        ProductTemplate productTemplate2 = new ProductTemplate();
                        productTemplate2.setName(cursor.getString(nameIndex));
                        // Nullable integers are checked with isNull first so a NULL stays null
                        // instead of being read as a number.
                        productTemplate2.setProductCategoryId(cursor.isNull(productCategoryIdIndex) ? null : Integer.valueOf(cursor.getInt(productCategoryIdIndex)));
                        productTemplate2.setProductCategoryName(cursor.getString(productCategoryNameIndex));
                        productTemplate2.setType(cursor.getString(typeIndex));
                        productTemplate2.setUnit(cursor.getString(unitIndex));
                        productTemplate2.setUuid(cursor.getString(uuidIndex));
                        productTemplate2.setArchived(cursor.getString(archivedIndex));
                        productTemplate2.setVersion(cursor.isNull(versionIndex) ? null : Integer.valueOf(cursor.getInt(versionIndex)));
                        productTemplate2.setItemCode(cursor.getString(itemCodeIndex));
                        productTemplate2.setId(cursor.getInt(idIndex));
                        productTemplate = productTemplate2;
                    }
                    // An id with no list in the map gets a fresh empty list, so no wrapper holds a
                    // null list.
                    ArrayList<ProductCategory> arrayList2 = categoriesById.get(cursor.getLong(idIndex));
                    if (arrayList2 == null) {
                        arrayList2 = new ArrayList<>();
                    }
                    arrayList.add(new InflatedProductTemplate(productTemplate, arrayList2));
                }
                // Marked only after both passes finish. If anything above throws, endTransaction
                // below runs without this mark.
                this.dao.database.setTransactionSuccessful();
            } finally {
                cursor.close();
                // Returns the query object to Room's pool, so this instance must not run it again.
                this.query.release();
            }
        } finally {
            this.dao.database.endTransaction();
        }
        return arrayList;
    }
}
