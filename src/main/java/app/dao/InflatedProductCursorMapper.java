/*
 * Converts each page of a product query into InflatedProduct values, each pairing a Product with a
 * list of ProductCategory entries. convertRows makes two passes over the same cursor. The first
 * pass records every row's id as a key in a sparse map of empty lists. The map then goes to the
 * owning factory's DAO through loadProductCategories. The second pass builds a Product from each
 * row's columns and attaches the list stored under that row's id. The factory also supplies the
 * converter that turns task_uuid text into a UUID.
 */
package app.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import nz.tordemex.jobflow.data.job.model.InflatedProduct;
import nz.tordemex.jobflow.data.job.model.Product;
import nz.tordemex.jobflow.data.job.model.ProductCategory;

public class InflatedProductCursorMapper extends androidx.room.paging.LimitOffsetDataSource<InflatedProduct> {

    /**
     * Kept so convertRows can reach the DAO, both for the category load and for the UUID
     * converter.
     */
    public final ProductDataSourceFactory factory;

    public InflatedProductCursorMapper(ProductDataSourceFactory factory, androidx.room.RoomDatabase database, androidx.room.RoomSQLiteQuery queryAsSQLite, boolean configureDatabase, String... tableNames) {
        super(database, queryAsSQLite, configureDatabase, tableNames);
        this.factory = factory;
    }

    @Override
    public List<InflatedProduct> convertRows(Cursor cursor) {
        // All nineteen indices are resolved before either pass. getColumnIndexOrThrow throws if
        // any of these names is missing from the result set.
        final int job_id = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "job_id");
        final int task_id = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "task_id");
        final int task_uuid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "task_uuid");
        final int template_id = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "template_id");
        final int transaction_type = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "transaction_type");
        final int estimatedQuantity = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "estimatedQuantity");
        final int quantity_used = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "quantity_used");
        final int locally_created = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "locally_created");
        final int original_id = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "original_id");
        final int name_ = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
        final int product_category_id = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "product_category_id");
        final int product_category_name = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "product_category_name");
        final int type = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "type");
        final int unit = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "unit");
        final int uuid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
        final int archived = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "archived");
        final int version = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "version");
        final int item_code = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "item_code");

        // id does double duty: it is the product's own id and the key that links a row to its
        // category list.
        final int id = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");

        // Keyed by product id. The 10 is only a starting capacity; the array grows as more keys
        // are added.
        final androidx.collection.LongSparseArray<ArrayList<ProductCategory>> _collectionProductCategories = new androidx.collection.LongSparseArray<>(10);

        while(cursor.moveToNext()) {
            // Rows with the same id share one list. With ids 7, 7 and 9, the map ends with two
            // keys, and both id-7 rows later receive the same list object.
            final long _tmpKey = cursor.getLong(id);
            ArrayList<ProductCategory> _tmpProductCategoriesCollection = _collectionProductCategories.get(_tmpKey);
            if (_tmpProductCategoriesCollection == null) {
                _tmpProductCategoriesCollection = new ArrayList<>();
                _collectionProductCategories.put(_tmpKey, _tmpProductCategoriesCollection);
            }
        }
        // Rewinds to before the first row. Without this, the cursor would already be past the end,
        // the second loop's moveToNext would fail at once, and no products would be returned.
        cursor.moveToPosition(-1);
        // Called once per page with every id of the page. It runs after the first pass and before
        // any product is built, so the second pass reads the lists as this call leaves them.
        this.factory.dao.loadProductCategories(_collectionProductCategories);
        // Sized to the row count, because every row yields exactly one InflatedProduct.
        final List<InflatedProduct> _result = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            final Product _tmpProduct;
            // The Product is left null only when all nineteen columns are NULL. A row with any
            // non-null column, even just id, yields a Product.
            if (!(cursor.isNull(job_id) && cursor.isNull(task_id) && cursor.isNull(task_uuid) && cursor.isNull(template_id) && cursor.isNull(transaction_type) && cursor.isNull(estimatedQuantity) && cursor.isNull(quantity_used) && cursor.isNull(locally_created) && cursor.isNull(original_id) && cursor.isNull(name_) && cursor.isNull(product_category_id) && cursor.isNull(product_category_name) && cursor.isNull(type) && cursor.isNull(unit) && cursor.isNull(uuid) && cursor.isNull(archived) && cursor.isNull(version) && cursor.isNull(item_code) && cursor.isNull(id))) {
                _tmpProduct = new Product();
                final Integer _tmpJobId;
                if (cursor.isNull(job_id)) {
                    _tmpJobId = null;
                } else {
                    _tmpJobId = cursor.getInt(job_id);
                }
                _tmpProduct.setJobId(_tmpJobId);
                final Integer _tmpTaskId;
                if (cursor.isNull(task_id)) {
                    _tmpTaskId = null;
                } else {
                    _tmpTaskId = cursor.getInt(task_id);
                }
                _tmpProduct.setTaskId(_tmpTaskId);
                final UUID _tmpTaskUuid;
                final String _tmp;
                _tmp = cursor.getString(task_uuid);
                // This column is not stored as it is read. The text goes through the DAO
                // converter's toUuid, so that method decides how null or malformed text turns out.
                _tmpTaskUuid = this.factory.dao.converter.toUuid(_tmp);
                _tmpProduct.setTaskUuid(_tmpTaskUuid);
                final Integer _tmpProductTemplateId;
                if (cursor.isNull(template_id)) {
                    _tmpProductTemplateId = null;
                } else {
                    _tmpProductTemplateId = cursor.getInt(template_id);
                }
                _tmpProduct.setProductTemplateId(_tmpProductTemplateId);
                final String _tmpTransactionType;
                _tmpTransactionType = cursor.getString(transaction_type);
                _tmpProduct.setTransactionType(_tmpTransactionType);
                final Double _tmpEstimatedQuantity;
                if (cursor.isNull(estimatedQuantity)) {
                    _tmpEstimatedQuantity = null;
                } else {
                    _tmpEstimatedQuantity = cursor.getDouble(estimatedQuantity);
                }
                _tmpProduct.setEstimatedQuantity(_tmpEstimatedQuantity);
                final Double _tmpQuantityUsed;
                if (cursor.isNull(quantity_used)) {
                    _tmpQuantityUsed = null;
                } else {
                    _tmpQuantityUsed = cursor.getDouble(quantity_used);
                }
                _tmpProduct.setQuantityUsed(_tmpQuantityUsed);
                final boolean _tmpLocallyCreated;
                final int _tmp_1;
                // SQLite has no boolean type, so any nonzero integer counts as true. For example,
                // 1 or 2 give true and 0 gives false.
                _tmp_1 = cursor.getInt(locally_created);
                _tmpLocallyCreated = _tmp_1 != 0;
                _tmpProduct.setLocallyCreated(_tmpLocallyCreated);
                final Integer _tmpOriginalId;
                if (cursor.isNull(original_id)) {
                    _tmpOriginalId = null;
                } else {
                    _tmpOriginalId = cursor.getInt(original_id);
                }
                _tmpProduct.setOriginalId(_tmpOriginalId);
                final String _tmpName;
                _tmpName = cursor.getString(name_);
                _tmpProduct.setName(_tmpName);
                final Integer _tmpProductCategoryId;
                if (cursor.isNull(product_category_id)) {
                    _tmpProductCategoryId = null;
                } else {
                    _tmpProductCategoryId = cursor.getInt(product_category_id);
                }
                _tmpProduct.setProductCategoryId(_tmpProductCategoryId);
                final String _tmpProductCategoryName;
                _tmpProductCategoryName = cursor.getString(product_category_name);
                _tmpProduct.setProductCategoryName(_tmpProductCategoryName);
                final String _tmpType;
                _tmpType = cursor.getString(type);
                _tmpProduct.setType(_tmpType);
                final String _tmpUnit;
                _tmpUnit = cursor.getString(unit);
                _tmpProduct.setUnit(_tmpUnit);
                final String _tmpUuid;
                _tmpUuid = cursor.getString(uuid);
                _tmpProduct.setUuid(_tmpUuid);
                final String _tmpArchived;
                _tmpArchived = cursor.getString(archived);
                _tmpProduct.setArchived(_tmpArchived);
                final Integer _tmpVersion;
                if (cursor.isNull(version)) {
                    _tmpVersion = null;
                } else {
                    _tmpVersion = cursor.getInt(version);
                }
                _tmpProduct.setVersion(_tmpVersion);
                final String _tmpItemCode;
                _tmpItemCode = cursor.getString(item_code);
                _tmpProduct.setItemCode(_tmpItemCode);
                final int _tmpId;
                _tmpId = cursor.getInt(id);
                _tmpProduct.setId(_tmpId);
            } else {
                _tmpProduct = null;
            }
            // Uses the same getLong key as the first pass. If nothing is stored under it, a fresh
            // empty list is used, so InflatedProduct never receives a null category list.
            ArrayList<ProductCategory> _tmpProductCategoriesCollection = _collectionProductCategories.get(cursor.getLong(id));
            if (_tmpProductCategoriesCollection == null) {
                _tmpProductCategoriesCollection = new ArrayList<>();
            }
            final InflatedProduct _item;
            // Even when _tmpProduct is null the row still yields an InflatedProduct, so the result
            // keeps one entry per cursor row.
            _item = new InflatedProduct(_tmpProduct, _tmpProductCategoriesCollection);
            _result.add(_item);
        }
        return _result;
    }
}
