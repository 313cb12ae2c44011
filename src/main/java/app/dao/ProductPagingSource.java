/*
 * Converts each page of product rows into InflatedProduct objects, pairing every Product with its
 * list of ProductCategory rows. convertRows walks the cursor twice. The first pass collects one
 * empty list per product id; ProductDaoImpl.loadProductCategories then fills those lists with a
 * batched query. The second pass builds each Product and attaches its list. The factory is kept so
 * the source can reach the DAO's loader and its shared UUID converter.
 */
package app.dao;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;

import java.util.ArrayList;
import java.util.List;

import nz.tordemex.jobflow.data.job.model.InflatedProduct;
import nz.tordemex.jobflow.data.job.model.Product;
import nz.tordemex.jobflow.data.job.model.ProductCategory;

public class ProductPagingSource extends LimitOffsetDataSource<InflatedProduct> {

  /**
   * Gives access to factory.productDao for the category loader and the UUID converter; it is set
   * once in the constructor.
   */
  public final ProductPagingSourceFactory factory;

  public ProductPagingSource(ProductPagingSourceFactory factory, RoomDatabase database, RoomSQLiteQuery statement, boolean inTransaction, String... tables) {
    super(database, statement, inTransaction, tables);

    this.factory = factory;
  }

  @Override public List<InflatedProduct> convertRows(final Cursor cursor) {
    final int _cursorIndexOfJobId = e.r.y.f_2.m(cursor, "job_id");
    final int _cursorIndexOfTaskId = e.r.y.f_2.m(cursor, "task_id");
    final int _cursorIndexOfTaskUuid = e.r.y.f_2.m(cursor, "task_uuid");
    final int _cursorIndexOfProductTemplateId = e.r.y.f_2.m(cursor, "template_id");
    final int _cursorIndexOfTransactionType = e.r.y.f_2.m(cursor, "transaction_type");
    final int _cursorIndexOfEstimatedQuantity = e.r.y.f_2.m(cursor, "estimatedQuantity");
    final int _cursorIndexOfQuantityUsed = e.r.y.f_2.m(cursor, "quantity_used");
    final int _cursorIndexOfLocallyCreated = e.r.y.f_2.m(cursor, "locally_created");
    final int _cursorIndexOfOriginalId = e.r.y.f_2.m(cursor, "original_id");
    final int _cursorIndexOfName = e.r.y.f_2.m(cursor, "name");
    final int _cursorIndexOfProductCategoryId = e.r.y.f_2.m(cursor, "product_category_id");
    final int _cursorIndexOfProductCategoryName = e.r.y.f_2.m(cursor, "product_category_name");
    final int _cursorIndexOfType = e.r.y.f_2.m(cursor, "type");
    final int _cursorIndexOfUnit = e.r.y.f_2.m(cursor, "unit");
    final int _cursorIndexOfUuId = e.r.y.f_2.m(cursor, "uuid");
    final int _cursorIndexOfArchived = e.r.y.f_2.m(cursor, "archived");
    final int _cursorIndexOfVersion = e.r.y.f_2.m(cursor, "version");
    final int _cursorIndexOfItemCode = e.r.y.f_2.m(cursor, "item_code");
    final int _cursorIndexOfId = e.r.y.f_2.m(cursor, "id");
    // Maps each product id to its category list. The capacity of 10 only presizes the array, which
    // grows as more ids arrive.
    final LongSparseArray<ArrayList<ProductCategory>> _collectionProductCategories = new LongSparseArray<ArrayList<ProductCategory>>(10);
    // In the first pass, each distinct id gets one empty list. A repeated id reuses the list that
    // is already there, so rows with the same id share one category list.
    while (cursor.moveToNext()) {
      final long _tmpKey = cursor.getLong(_cursorIndexOfId);
      ArrayList<ProductCategory> _tmpProductCategoriesCollection = _collectionProductCategories.get(_tmpKey);
      if (_tmpProductCategoriesCollection == null) {
        _tmpProductCategoriesCollection = new ArrayList<ProductCategory>();
        _collectionProductCategories.put(_tmpKey, _tmpProductCategoriesCollection);
      }
    }
    // Rewinds to before the first row so the second loop starts at row 0. Without it, moveToNext
    // would return false at once and the page would come back empty.
    cursor.moveToPosition(-1);
    // The batched load must run between the two passes: after every id is a key in the map, and
    // before any InflatedProduct takes its list.
    factory.productDao.loadProductCategories(_collectionProductCategories);
    final List<InflatedProduct> _result = new ArrayList<InflatedProduct>(cursor.getCount());
    while(cursor.moveToNext()) {
      final Product _item;
      // A row with all 19 product columns NULL yields a null Product rather than one with default
      // fields. An InflatedProduct is still added for that row.
      final boolean _isAllNull = (cursor.isNull(_cursorIndexOfJobId) && cursor.isNull(_cursorIndexOfTaskId) && cursor.isNull(_cursorIndexOfTaskUuid) && cursor.isNull(_cursorIndexOfProductTemplateId) && cursor.isNull(_cursorIndexOfTransactionType) && cursor.isNull(_cursorIndexOfEstimatedQuantity) && cursor.isNull(_cursorIndexOfQuantityUsed) && cursor.isNull(_cursorIndexOfLocallyCreated) && cursor.isNull(_cursorIndexOfOriginalId) && cursor.isNull(_cursorIndexOfName) && cursor.isNull(_cursorIndexOfProductCategoryId) && cursor.isNull(_cursorIndexOfProductCategoryName) && cursor.isNull(_cursorIndexOfType) && cursor.isNull(_cursorIndexOfUnit) && cursor.isNull(_cursorIndexOfUuId) && cursor.isNull(_cursorIndexOfArchived) && cursor.isNull(_cursorIndexOfVersion) && cursor.isNull(_cursorIndexOfItemCode) && cursor.isNull(_cursorIndexOfId));
      if (_isAllNull) {
        _item = null;
      } else {
        _item = new Product();
        final Integer _tmpJobId;
        // Nullable numeric columns are checked with isNull first, so NULL stays null instead of
        // being read as a number. Text columns go to the setters exactly as getString returns
        // them.
        if (cursor.isNull(_cursorIndexOfJobId)) {
          _tmpJobId = null;
        } else {
          _tmpJobId = cursor.getInt(_cursorIndexOfJobId);
        }
        _item.setJobId(_tmpJobId);
        final Integer _tmpTaskId;
        if (cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTaskId = null;
        } else {
          _tmpTaskId = cursor.getInt(_cursorIndexOfTaskId);
        }
        _item.setTaskId(_tmpTaskId);
        final java.util.UUID _tmpTaskUuid;
        final String _tmp;
        _tmp = cursor.getString(_cursorIndexOfTaskUuid);
        // task_uuid text goes back through the same Converters instance the DAO uses to write it.
        _tmpTaskUuid = factory.productDao.converter.toUuid(_tmp);
        _item.setTaskUuid(_tmpTaskUuid);
        final Integer _tmpProductTemplateId;
        if (cursor.isNull(_cursorIndexOfProductTemplateId)) {
          _tmpProductTemplateId = null;
        } else {
          _tmpProductTemplateId = cursor.getInt(_cursorIndexOfProductTemplateId);
        }
        _item.setProductTemplateId(_tmpProductTemplateId);
        final String _tmpTransactionType;
        _tmpTransactionType = cursor.getString(_cursorIndexOfTransactionType);
        _item.setTransactionType(_tmpTransactionType);
        final Double _tmpEstimatedQuantity;
        if (cursor.isNull(_cursorIndexOfEstimatedQuantity)) {
          _tmpEstimatedQuantity = null;
        } else {
          _tmpEstimatedQuantity = cursor.getDouble(_cursorIndexOfEstimatedQuantity);
        }
        _item.setEstimatedQuantity(_tmpEstimatedQuantity);
        final Double _tmpQuantityUsed;
        if (cursor.isNull(_cursorIndexOfQuantityUsed)) {
          _tmpQuantityUsed = null;
        } else {
          _tmpQuantityUsed = cursor.getDouble(_cursorIndexOfQuantityUsed);
        }
        _item.setQuantityUsed(_tmpQuantityUsed);
        final boolean _tmpLocallyCreated;
        final int _tmp_1;
        _tmp_1 = cursor.getInt(_cursorIndexOfLocallyCreated);
        // Any nonzero value counts as true, which matches the 1 or 0 the DAO binds on insert.
        _tmpLocallyCreated = _tmp_1 != 0;
        _item.setLocallyCreated(_tmpLocallyCreated);
        final Integer _tmpOriginalId;
        if (cursor.isNull(_cursorIndexOfOriginalId)) {
          _tmpOriginalId = null;
        } else {
          _tmpOriginalId = cursor.getInt(_cursorIndexOfOriginalId);
        }
        _item.setOriginalId(_tmpOriginalId);
        final String _tmpName;
        _tmpName = cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final Integer _tmpProductCategoryId;
        if (cursor.isNull(_cursorIndexOfProductCategoryId)) {
          _tmpProductCategoryId = null;
        } else {
          _tmpProductCategoryId = cursor.getInt(_cursorIndexOfProductCategoryId);
        }
        _item.setProductCategoryId(_tmpProductCategoryId);
        final String _tmpProductCategoryName;
        _tmpProductCategoryName = cursor.getString(_cursorIndexOfProductCategoryName);
        _item.setProductCategoryName(_tmpProductCategoryName);
        final String _tmpType;
        _tmpType = cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpUnit;
        _tmpUnit = cursor.getString(_cursorIndexOfUnit);
        _item.setUnit(_tmpUnit);
        final String _tmpUuId;
        _tmpUuId = cursor.getString(_cursorIndexOfUuId);
        _item.setUuid(_tmpUuId);
        final String _tmpArchived;
        _tmpArchived = cursor.getString(_cursorIndexOfArchived);
        _item.setArchived(_tmpArchived);
        final Integer _tmpVersion;
        if (cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = cursor.getInt(_cursorIndexOfVersion);
        }
        _item.setVersion(_tmpVersion);
        final String _tmpItemCode;
        _tmpItemCode = cursor.getString(_cursorIndexOfItemCode);
        _item.setItemCode(_tmpItemCode);
        final int _tmpId;
        _tmpId = cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
      }
      // The list is looked up again by the row's id. A missing entry falls back to a new empty
      // list, so each InflatedProduct receives a non-null list.
      ArrayList<ProductCategory> _tmpProductCategoriesCollection_1 = _collectionProductCategories.get(cursor.getLong(_cursorIndexOfId));
      if (_tmpProductCategoriesCollection_1 == null) {
        _tmpProductCategoriesCollection_1 = new ArrayList<ProductCategory>();
      }
      final InflatedProduct _tmp_2;
      _tmp_2 = new InflatedProduct(_item,_tmpProductCategoriesCollection_1);
      _result.add(_tmp_2);
    }
    // The result holds one InflatedProduct per cursor row, in cursor order; an empty page gives an
    // empty list.
    return _result;
  }
}
