/*
 * Loads product templates with their categories as a list of InflatedProductTemplate. The call
 * opens a transaction, runs the query and reads the cursor twice. The first pass gives each
 * distinct template id an empty category list, and the map is then handed to the DAO's
 * loadCategories. The second pass builds each template and pairs it with the list stored under its
 * id. The transaction commits only after both passes finish, and the query is released at the end,
 * so each loader serves a single call.
 */
package app.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import nz.tordemex.jobflow.data.job.model.InflatedProductTemplate;
import nz.tordemex.jobflow.data.job.model.ProductCategory;
import nz.tordemex.jobflow.data.job.model.ProductTemplate;

public class ProductTemplateCategoryLoader implements Callable {
    public final ProductTemplateDao database;
    public final androidx.room.RoomSQLiteQuery query;

    @Override public Object call() {
        // Opening the transaction before the query puts the template read and the category read in
        // loadCategories inside one transaction, so both see the same database state.
        this.database.database.beginTransaction();
        try    {
            Cursor cursor = androidx.room.util.DBUtil.query(this.database.database, this.query, true, null);
            try    {
                // Each lookup throws if the result has no column of that name, so a missing column
                // fails before any row is read.
                int name = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
                int productCategoryId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "product_category_id");
                int productCategoryName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "product_category_name");
                int type = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "type");
                int unit = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "unit");
                int uuid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                int archived = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "archived");
                int version = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "version");
                int itemCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "item_code");
                int id = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                // Keyed by template id, so rows that share an id share one list. For example, ids
                // 5, 5 and 7 produce two entries, keyed 5 and 7.
                androidx.collection.LongSparseArray<ArrayList<ProductCategory>> categoryLongSparseArray = new androidx.collection.LongSparseArray<>(10);
                // Collect every template id first so the categories can be loaded in one pass
                while (cursor.moveToNext()) {
                    final long _tmpKey = cursor.getLong(id);
                    ArrayList<ProductCategory> _tmpProductCategoryCollection = categoryLongSparseArray.get(_tmpKey);
                    if (_tmpProductCategoryCollection == null) {
                        _tmpProductCategoryCollection = new ArrayList<>();
                        categoryLongSparseArray.put(_tmpKey, _tmpProductCategoryCollection);
                    }
                }
                // Rewinds to before the first row. Without this the second loop would start past
                // the end and return an empty list.
                cursor.moveToPosition(-1);
                this.database.loadCategories(categoryLongSparseArray);
                // Sized to the row count, because each row adds exactly one result.
                final ArrayList<InflatedProductTemplate> resultList = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    final ProductTemplate _tmpProductTemplate;
                    // A template is built unless every column of the row is null. An all-null row
                    // still yields a result, holding a null template paired with its category
                    // list.
                    if (! (cursor.isNull(name) && cursor.isNull(productCategoryId)
                            && cursor.isNull(productCategoryName) && cursor.isNull(type)
                            && cursor.isNull(unit) && cursor.isNull(uuid)
                            && cursor.isNull(archived) && cursor.isNull(version)
                            && cursor.isNull(itemCode) && cursor.isNull(id))) {
                        _tmpProductTemplate = new ProductTemplate();
                        _tmpProductTemplate.setName(cursor.getString(name));
                        // Checked with isNull so that a NULL column stays null instead of being
                        // read through getInt.
                        _tmpProductTemplate.setProductCategoryId(
                                cursor.isNull(productCategoryId) ? null
                                        : cursor.getInt(productCategoryId));
                        _tmpProductTemplate.setProductCategoryName(
                                cursor.getString(productCategoryName));
                        _tmpProductTemplate.setType(cursor.getString(type));
                        _tmpProductTemplate.setUnit(cursor.getString(unit));
                        _tmpProductTemplate.setUuid(cursor.getString(uuid));
                        _tmpProductTemplate.setArchived(cursor.getString(archived));
                        _tmpProductTemplate.setVersion(
                                cursor.isNull(version) ? null : cursor.getInt(version));
                        _tmpProductTemplate.setItemCode(cursor.getString(itemCode));
                        _tmpProductTemplate.setId(cursor.getInt(id));
                    } else {
                        _tmpProductTemplate = null;
                    }

                    // The first pass stored a list under every id, so this lookup normally finds
                    // it. The new list is only a fallback that keeps the pair non-null.
                    ArrayList<ProductCategory> _tmpProductCategoryCollection_1 =
                            categoryLongSparseArray.get(cursor.getLong(id));
                    if (_tmpProductCategoryCollection_1 == null) {
                        _tmpProductCategoryCollection_1 = new ArrayList<>();
                    }

                    final InflatedProductTemplate _item = new InflatedProductTemplate(
                            _tmpProductTemplate, _tmpProductCategoryCollection_1);
                    resultList.add(_item);
                }
                // Marked successful only after every row is built, so an exception leaves the
                // transaction to roll back when it ends.
                this.database.database.setTransactionSuccessful();
                return resultList;
            }
            finally {
                cursor.close();
                // Returns the query to Room's pool, so this loader must not be called a second
                // time.
                this.query.release();
            }
        }
        finally {
            // Runs after the cursor is closed and the query released. It commits if the
            // transaction was marked successful and rolls back otherwise.
            this.database.database.endTransaction();
        }
    }

    public ProductTemplateCategoryLoader(ProductTemplateDao database, androidx.room.RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }
}
