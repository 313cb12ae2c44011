/*
 * Implements product storage on Room. It provides an insert-or-replace adapter for Product rows, a
 * shared statement that empties the products table, and a coroutine insert. It also has a batched
 * loader that fills product category lists keyed by product id. ProductPagingSource calls that
 * loader with a map built from one page of products, and the loader appends the matching
 * product_categories rows to the lists already in the map. The converter field is shared with the
 * paging source, so task UUIDs are written and read with the same instance.
 */
package app.dao;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import app.database.migration.Converters;
import kotlin.coroutines.Continuation;
import nz.tordemex.jobflow.data.job.model.Product;
import nz.tordemex.jobflow.data.job.model.ProductCategory;

public final class ProductDaoImpl implements ProductDao {

    /**
     * Converts between UUID and the text stored in task_uuid. ProductPagingSource reaches it
     * through factory.productDao, so both directions use this one instance.
     */
    public final Converters converter = new Converters();

    public final RoomDatabase database;

    public final EntityInsertionAdapter<Product> productInsertionAdapter;

    public final SharedSQLiteStatement deleteAllStatement;


    public ProductDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.productInsertionAdapter = new EntityInsertionAdapter<Product>(database) {
            @Override public String createQuery() {
                // There are 19 placeholders in column order. nullif maps an id of 0 to NULL, so an
                // unsaved product is not written with id 0, and INSERT OR REPLACE overwrites any
                // row that clashes on a key.
                return "INSERT OR REPLACE INTO `products` (`job_id`,`task_id`,`task_uuid`,`template_id`,`transaction_type`,`estimatedQuantity`,`quantity_used`,`locally_created`,`original_id`,`name`,`product_category_id`,`product_category_name`,`type`,`unit`,`uuid`,`archived`,`version`,`item_code`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            }

            // Bind indexes 1 to 19 follow the column list in createQuery. A column added to the
            // SQL needs a matching bind at the same index, or every later value lands in the wrong
            // column.
            @Override public void bind(final androidx.sqlite.db.SupportSQLiteStatement stmt, final Product value) {
                if (value.getJobId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getJobId());
                }
                if (value.getTaskId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getTaskId());
                }
                final String _tmp;
                // The task UUID is stored as text through the converter. If the converter returns
                // null, the column gets NULL.
                _tmp = converter.fromUuid(value.getTaskUuid());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
                if (value.getProductTemplateId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.getProductTemplateId());
                }
                if (value.getTransactionType() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getTransactionType());
                }
                if (value.getEstimatedQuantity() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindDouble(6, value.getEstimatedQuantity());
                }
                if (value.getQuantityUsed() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindDouble(7, value.getQuantityUsed());
                }
                final int _tmp_1;
                // The boolean is stored as 1 or 0, and the paging source reads any nonzero value
                // back as true.
                _tmp_1 = value.isLocallyCreated() ? 1 : 0;
                stmt.bindLong(8, _tmp_1);
                if (value.getOriginalId() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.getOriginalId());
                }
                if (value.getName() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getName());
                }
                if (value.getProductCategoryId() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, value.getProductCategoryId());
                }
                if (value.getProductCategoryName() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getProductCategoryName());
                }
                if (value.getType() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getType());
                }
                if (value.getUnit() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getUnit());
                }
                if (value.getUuid() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getUuid());
                }
                if (value.getArchived() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getArchived());
                }
                if (value.getVersion() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindLong(17, value.getVersion());
                }
                if (value.getItemCode() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getItemCode());
                }
                stmt.bindLong(19, value.getId());
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        // The DELETE is compiled on first use and reused through acquire and release, as
        // deleteAllProducts does.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override public String createQuery() {
                final String _query = "DELETE FROM products";
                return _query;
            }
        };
        new AtomicBoolean(false);
    }

    /**
     * Clears the products table synchronously. assertNotSuspendingTransaction stops this blocking
     * call while a coroutine transaction is open on the thread. The statement goes back for reuse
     * even if the delete throws.
     */
    @Override public void deleteAllProducts() {
        database.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllStatement.release(_stmt);
        }
    }

    /**
     * Runs the insert through CoroutinesRoom.execute in a transaction. The returned object is
     * either the callable's value or the suspension marker, and it is passed on unchanged to the
     * coroutine machinery.
     */
    @Override public Object insertProduct(final Product o, final Continuation continuation) {
        final Product product = (Product) o;
        return CoroutinesRoom.execute(database, true, new ProductInsertCallable(this, product), continuation);
    }

    /**
     * Fills each list in map with the product_categories rows whose product_id equals that list's
     * key. Keys with no matching rows keep their list unchanged, and an empty map returns at once
     * without running any query.
     */
    public final void loadProductCategories(final LongSparseArray<ArrayList<ProductCategory>> map) {
        if (map.isEmpty()) {
            return;
        }
        // Split into batches that stay within SQLite's bind parameter limit
        if (map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            LongSparseArray<ArrayList<ProductCategory>> _tmpInnerMap = new LongSparseArray<ArrayList<ProductCategory>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = map.size();
            // With MAX_BIND_PARAMETER_CNT at 999, 2,100 keys lead to recursive calls with 999, 999
            // and then 102 keys. Each of those batches is within the limit, so it takes the query
            // path. The values are put by reference, so rows added in the recursive calls appear
            // in the caller's lists.
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(map.keyAt(_mapIndex), map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    loadProductCategories(_tmpInnerMap);
                    _tmpInnerMap = new LongSparseArray<ArrayList<ProductCategory>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    _tmpIndex = 0;
                }
            }
            // This loads the last partial batch. When the key count is an exact multiple of the
            // limit, _tmpIndex is 0 here and no empty query runs.
            if (_tmpIndex > 0) {
                loadProductCategories(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        // One ? is added per key, so three keys give IN (?,?,?). The keys are then bound in the
        // map's ascending key order.
        _stringBuilder.append("SELECT `name`,`product_id`,`id` FROM `product_categories` WHERE `product_id` IN (");
        final int _inputSize = map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int i = 0; i < map.size(); i++) {
            final long _item = map.keyAt(i);
                _stmt.bindLong(_argIndex, _item);
                _argIndex ++;
        }
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            final int _itemKeyIndex = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "product_id");
            // getColumnIndex returns -1 for a missing column. Without product_id, rows cannot be
            // matched to keys, so nothing is added.
            if (_itemKeyIndex == -1) {
                return;
            }
            // The remaining columns are optional: a missing one leaves that ProductCategory field
            // at its default.
            final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "name");
            final int _cursorIndexOfProductId = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "product_id");
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "id");
            while (_cursor.moveToNext()) {
                // The list is looked up by the row's product_id. A row whose id is not a key in
                // this map is skipped rather than given a new list.
                final ArrayList<ProductCategory> _tmpRelation = map.get(_cursor.getLong(_itemKeyIndex));
                if (_tmpRelation != null) {
                    final ProductCategory _item_1;
                    _item_1 = new ProductCategory();
                    if (_cursorIndexOfName != -1) {
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        _item_1.setName(_tmpName);
                    }
                    if (_cursorIndexOfProductId != -1) {
                        final Long _tmpProductId;
                        if (_cursor.isNull(_cursorIndexOfProductId)) {
                            _tmpProductId = null;
                        } else {
                            _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
                        }
                        _item_1.setProductId(_tmpProductId);
                    }
                    if (_cursorIndexOfId != -1) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item_1.setId(_tmpId);
                    }
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            // The cursor is closed on every path, including the early return when product_id is
            // missing.
            _cursor.close();
        }
    }

}
