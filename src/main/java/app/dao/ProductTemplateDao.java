/*
 * Room data access for the product_templates table. An insertion adapter writes one template with
 * INSERT OR REPLACE, a shared statement deletes every row, and the load methods hand queries to
 * CoroutinesRoom.execute wrapped in callables that attach each template's categories. Those
 * categories come from loadProductCategories. It takes a map from product id to an empty list,
 * queries product_categories for all of those ids at once and appends each matching row to its
 * list, splitting more than 999 keys into batches. The insert runs through a callable that opens
 * its own transaction, while deleteAll runs its blocking delete in a transaction on the calling
 * thread.
 */
package app.dao;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import app.database.migration.Converters;
import kotlin.coroutines.Continuation;
import nz.tordemex.jobflow.data.job.model.ProductCategory;
import nz.tordemex.jobflow.data.job.model.ProductTemplate;

public final class ProductTemplateDao implements DaoMarker {
    public final Converters converters = new Converters();
    public final RoomDatabase database;
    /**
     * Binds a ProductTemplate to the ten placeholders of the insert query, in the column order
     * that createQuery lists.
     */
    public final EntityInsertionAdapter<ProductTemplate> productTemplateInsertionAdapter;
    /**
     * A reusable DELETE of every template row; deleteAll acquires the statement before use and
     * releases it afterwards.
     */
    public final SharedSQLiteStatement deleteAllStatement;

    public ProductTemplateDao(RoomDatabase database) {
        this.database = database;
        productTemplateInsertionAdapter = new EntityInsertionAdapter<ProductTemplate>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, ProductTemplate template) {
                // Each nullable field binds SQL NULL when it is null, because the bind methods
                // take non-null strings and primitive longs.
                if (template.getName() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, template.getName());
                }
                if (template.getProductCategoryId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, template.getProductCategoryId());
                }
                if (template.getProductCategoryName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, template.getProductCategoryName());
                }
                if (template.getType() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, template.getType());
                }
                if (template.getUnit() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, template.getUnit());
                }
                if (template.getUuid() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, template.getUuid());
                }
                if (template.getArchived() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, template.getArchived());
                }
                if (template.getVersion() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, template.getVersion());
                }
                if (template.getItemCode() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, template.getItemCode());
                }
                // The id is a primitive and is always bound. nullif(?, 0) in the query turns an id
                // of 0 into NULL, while a non-zero id such as 7 is written as 7.
                statement.bindLong(10, template.getId());
            }

            @Override
            public String createQuery() {
                // The ten column names line up, in order, with bind indices 1 to 10 above.
                return "INSERT OR REPLACE INTO `product_templates` (`name`,`product_category_id`,`product_category_name`,`type`,`unit`,`uuid`,`archived`,`version`,`item_code`,`id`) VALUES (?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM product_templates";
            }
        };
    }

    /**
     * Fills the given lists in place. The rows selected for each product id are appended to that
     * id's list, and ids with no rows keep their lists unchanged.
     */
    public final void loadProductCategories(LongSparseArray<ArrayList<ProductCategory>> categoriesByProductId) {
        // An empty map returns at once, so no query runs with an empty IN list.
        if (categoriesByProductId.isEmpty()) {
            return;
        }
        // Larger key sets are loaded in batches of at most 999 bind arguments
        if (categoriesByProductId.size() > 999) {
            // For example, 2,100 keys recurse with batches of 999, 999 and then 102. Each batch
            // holds the caller's own list objects, so the rows still end up in the caller's map.
            LongSparseArray<ArrayList<ProductCategory>> batch = new LongSparseArray<>(999);
            int limit = categoriesByProductId.size();
            int mapIndex = 0;
            int batchSize = 0;
            while (mapIndex < limit) {
                batch.put(categoriesByProductId.keyAt(mapIndex), categoriesByProductId.valueAt(mapIndex));
                mapIndex++;
                // batchSize counts the key just added; when it reaches 999, that batch is loaded
                // and a fresh map is started.
                if (++batchSize == 999) {
                    loadProductCategories(batch);
                    batch = new LongSparseArray<>(999);
                    batchSize = 0;
                }
            }
            // Loads the final partial batch, if there is one, and returns so the single-query path
            // below never sees more than 999 keys.
            if (batchSize > 0) {
                loadProductCategories(batch);
            }
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT `name`,`product_id`,`id` FROM `product_categories` WHERE `product_id` IN (");
        int size = categoriesByProductId.size();
        // Appends one comma-separated placeholder per key; three keys, for example, give "?,?,?".
        StringUtil.appendPlaceholders(builder, size);
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(), size);
        int argIndex = 1;
        for (int i = 0; i < categoriesByProductId.size(); i++) {
            // Bind indices start at 1, and the keys are bound in the map's key order.
            query.bindLong(argIndex, categoriesByProductId.keyAt(i));
            argIndex++;
        }
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            int foreignKeyIndex = CursorUtil.getColumnIndex(cursor, "product_id");
            // Without a product_id column no row can be matched to a list, so the method returns;
            // the finally block still closes the cursor.
            if (foreignKeyIndex == -1) {
                return;
            }
            int nameIndex = CursorUtil.getColumnIndex(cursor, "name");
            int productIdIndex = CursorUtil.getColumnIndex(cursor, "product_id");
            int idIndex = CursorUtil.getColumnIndex(cursor, "id");
            while (cursor.moveToNext()) {
                // A row is kept only if its product_id is one of the requested keys; other rows
                // are skipped.
                ArrayList<ProductCategory> categories = categoriesByProductId.get(cursor.getLong(foreignKeyIndex));
                if (categories != null) {
                    ProductCategory category = new ProductCategory();
                    if (nameIndex != -1) {
                        category.setName(cursor.getString(nameIndex));
                    }
                    if (productIdIndex != -1) {
                        // A NULL product_id is stored as null rather than as 0.
                        category.setProductId(cursor.isNull(productIdIndex) ? null : Long.valueOf(cursor.getLong(productIdIndex)));
                    }
                    if (idIndex != -1) {
                        category.setId(cursor.getInt(idIndex));
                    }
                    categories.add(category);
                }
            }
        } finally {
            cursor.close();
        }
    }

    public void deleteAll() {
        // Room's check that this blocking call is not made inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Releasing in finally returns the shared statement even when the delete throws.
            deleteAllStatement.release(statement);
        }
    }

    public Object insert(ProductTemplate item, Continuation continuation) {
        ProductTemplate template = (ProductTemplate) item;
        // Runs the insert callable through CoroutinesRoom; if it completes, the value is the row
        // id that the adapter returns.
        return CoroutinesRoom.execute(database, true, new ProductTemplateInsertCallable(this, template), continuation);
    }

    // The name that the template loaders call the category lookup by.
    public final void loadCategories(LongSparseArray<ArrayList<ProductCategory>> categoriesByProductId) {
        // Passes the map straight to loadProductCategories, with the same in-place filling and
        // batching.
        loadProductCategories(categoriesByProductId);
    }

    /**
     * Runs the given SELECT over product_templates, each row with its categories.
     */
    public Object loadProductTemplates(String sql, Continuation continuation) {
        // The query is acquired with no arguments, so the sql text must not contain placeholders.
        return CoroutinesRoom.execute(database, true, new ProductTemplateCategoryLoader(this, RoomSQLiteQuery.acquire(sql, 0)), continuation);
    }

    public Object loadInflatedProductTemplateList(String sql, Continuation continuation) {
        return CoroutinesRoom.execute(database, true, new InflatedProductTemplateListQuery(this, RoomSQLiteQuery.acquire(sql, 0)), continuation);
    }

    /**
     * The templates that the spray's relations don't use yet, and the one that the given template
     * id names (the relation being edited), each with its categories.
     */
    public Object loadTemplatesForSpray(String sprayUuid, String templateId, Continuation continuation) {
        // The IS NOT NULL filter matters because NOT IN against a list that contains NULL matches
        // no rows. For example, if the spray's relations use templates 3 and 5 and templateId is
        // "5", every template except 3 is returned.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM product_templates WHERE id NOT IN"
                + " (SELECT product_template_id FROM spray_product_template_relations"
                + " WHERE spray_uuid = ? AND product_template_id IS NOT NULL) OR id = ?", 2);
        // A null sprayUuid binds NULL, and spray_uuid = NULL matches no relation, so no template
        // is excluded and all templates are returned.
        if (sprayUuid == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, sprayUuid);
        }
        // A null templateId binds NULL, and id = NULL is never true, so only the templates the
        // spray doesn't use are returned.
        if (templateId == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, templateId);
        }
        return CoroutinesRoom.execute(database, true, new ProductTemplateCategoryLoader(this, query), continuation);
    }

    /** The template with the given id, with its categories, as a list of one or none. */
    public Object loadTemplatesById(String id, Continuation continuation) {
        // The id is bound as text and compared against the id column; a missing id gives an empty
        // list.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM product_templates WHERE id = ?", 1);
        query.bindString(1, id);
        return CoroutinesRoom.execute(database, true, new ProductTemplateCategoryLoader(this, query), continuation);
    }
}
