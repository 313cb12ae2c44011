package app.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import nz.tordemex.jobflow.data.job.model.InflatedProductTemplate;
import nz.tordemex.jobflow.data.job.model.ProductCategory;
import nz.tordemex.jobflow.data.job.model.ProductTemplate;

/**
 * Works the same way as ProductTemplateLoader: it reads template rows and attaches the categories
 * loaded for each id in one batch.
 */
public class ProductTemplateCategoryLoader implements Callable {
    public final ProductTemplateDao database;
    public final e.u.m_2 query;

    @Override public Object call() {
        // The transaction covers the row read and the category load, and it is ended in the outer
        // finally.
        this.database.database.c();
        try    {
            Cursor cursor = e.u.u.b_2.b(this.database.database, this.query, true, null);
            try    {
                int name = e.r.y.f_2.m(cursor, "name");
                int productCategoryId = e.r.y.f_2.m(cursor, "product_category_id");
                int productCategoryName = e.r.y.f_2.m(cursor, "product_category_name");
                int type = e.r.y.f_2.m(cursor, "type");
                int unit = e.r.y.f_2.m(cursor, "unit");
                int uuid = e.r.y.f_2.m(cursor, "uuid");
                int archived = e.r.y.f_2.m(cursor, "archived");
                int version = e.r.y.f_2.m(cursor, "version");
                int itemCode = e.r.y.f_2.m(cursor, "item_code");
                int id = e.r.y.f_2.m(cursor, "id");
                e.e.e_2<ArrayList<ProductCategory>> categoryLongSparseArray = new e.e.e_2<>(10);
                // Collect every template id first so the categories can be loaded in one pass
                while (cursor.moveToNext()) {
                    final long _tmpKey = cursor.getLong(id);
                    ArrayList<ProductCategory> _tmpProductCategoryCollection = categoryLongSparseArray.f(_tmpKey);
                    if (_tmpProductCategoryCollection == null) {
                        _tmpProductCategoryCollection = new ArrayList<>();
                        categoryLongSparseArray.l(_tmpKey, _tmpProductCategoryCollection);
                    }
                }
                // Rewinds so the second pass reads the rows from the start again.
                cursor.moveToPosition(-1);
                // Loads the categories for every id collected above with a single call.
                this.database.loadCategories(categoryLongSparseArray);
                final ArrayList<InflatedProductTemplate> resultList = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    final ProductTemplate _tmpProductTemplate;
                    // A row that is null in every column gives a null template, while still
                    // getting an entry with a category list.
                    if (! (cursor.isNull(name) && cursor.isNull(productCategoryId)
                            && cursor.isNull(productCategoryName) && cursor.isNull(type)
                            && cursor.isNull(unit) && cursor.isNull(uuid)
                            && cursor.isNull(archived) && cursor.isNull(version)
                            && cursor.isNull(itemCode) && cursor.isNull(id))) {
                        _tmpProductTemplate = new ProductTemplate();
                        _tmpProductTemplate.setName(cursor.getString(name));
                        // Null checks keep a missing category id or version as null rather than 0.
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

                    ArrayList<ProductCategory> _tmpProductCategoryCollection_1 =
                            categoryLongSparseArray.f(cursor.getLong(id));
                    // An id with no map entry gets an empty list, so the list is never null.
                    if (_tmpProductCategoryCollection_1 == null) {
                        _tmpProductCategoryCollection_1 = new ArrayList<>();
                    }

                    final InflatedProductTemplate _item = new InflatedProductTemplate(
                            _tmpProductTemplate, _tmpProductCategoryCollection_1);
                    resultList.add(_item);
                }
                // Marks the transaction as successful only after every row has been built.
                this.database.database.l();
                return resultList;
            }
            finally {
                cursor.close();
                // Releases the query, so this loader is meant to run once.
                this.query.x();
            }
        }
        finally {
            this.database.database.g();
        }
    }

    public ProductTemplateCategoryLoader(ProductTemplateDao database, e.u.m_2 query) {
        this.database = database;
        this.query = query;
    }
}
