/*
 * Builds a list of InflatedProductTemplate from the query result, pairing each template row with a
 * list of ProductCategory. The cursor is read twice. The first pass collects template ids into
 * _collectionProductCategory, which then goes to the DAO's loadCategories. The second pass turns
 * each row into a template and takes the list found under its id. Database calls placed before the
 * query, after the second pass and in the outer finally bracket the whole read. The inner finally
 * closes the cursor and calls query.x whether or not reading succeeds.
 */
package app.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import nz.tordemex.jobflow.data.job.model.InflatedProductTemplate;
import nz.tordemex.jobflow.data.job.model.ProductCategory;
import nz.tordemex.jobflow.data.job.model.ProductTemplate;

public class ProductTemplateLoader implements Callable {
    public final ProductTemplateDao database;
    public final e.u.m_2 query;

    @Override public Object call() {
        this.database.database.c();
        try    {
            Cursor cursor = e.u.u.b_2.b(this.database.database, this.query, true, null);
            try    {
                // Every column index is resolved once, before the loops, so the reads for each row
                // reuse them.
                int nameIndex = e.r.y.f_2.m(cursor, "name");
                int productCategoryIdIndex = e.r.y.f_2.m(cursor, "product_category_id");
                int productCategoryNameIndex = e.r.y.f_2.m(cursor, "product_category_name");
                int typeIndex = e.r.y.f_2.m(cursor, "type");
                int unitIndex = e.r.y.f_2.m(cursor, "unit");
                int uuidIndex = e.r.y.f_2.m(cursor, "uuid");
                int archivedIndex = e.r.y.f_2.m(cursor, "archived");
                int versionIndex = e.r.y.f_2.m(cursor, "version");
                int itemCodeIndex = e.r.y.f_2.m(cursor, "item_code");
                int idIndex = e.r.y.f_2.m(cursor, "id");
                // Rows that share an id share the entry made for it in the first pass, so ids 3, 3
                // and 8 yield two entries.
                e.e.e_2<ArrayList<ProductCategory>> _collectionProductCategory = new e.e.e_2<>(10);
                // Collect every template id first so the categories can be loaded in one pass
                while (cursor.moveToNext()) {
                    final long _tmpKey = cursor.getLong(idIndex);
                    ArrayList<ProductCategory> _tmpProductCategoryCollection = _collectionProductCategory.f(_tmpKey);
                    if (_tmpProductCategoryCollection == null) {
                        _tmpProductCategoryCollection = new ArrayList<ProductCategory>();
                        _collectionProductCategory.l(_tmpKey, _tmpProductCategoryCollection);
                    }
                }
                // Rewinds to before the first row. Without this the second loop would see no rows
                // and the result would be empty.
                cursor.moveToPosition(-1);
                this.database.loadCategories(_collectionProductCategory);
                // Sized to the row count, because each row adds exactly one result.
                final ArrayList<InflatedProductTemplate> _result = new ArrayList<InflatedProductTemplate>(cursor.getCount());
                while (cursor.moveToNext()) {
                    final ProductTemplate _tmpProductTemplate;
                    // A row whose columns are all null gives a null template instead of an object
                    // full of nulls.
                    if (! (cursor.isNull(nameIndex) && cursor.isNull(productCategoryIdIndex) && cursor.isNull(productCategoryNameIndex) && cursor.isNull(typeIndex) && cursor.isNull(unitIndex) && cursor.isNull(uuidIndex) && cursor.isNull(archivedIndex) && cursor.isNull(versionIndex) && cursor.isNull(itemCodeIndex) && cursor.isNull(idIndex))) {
                        _tmpProductTemplate = new ProductTemplate();
                        _tmpProductTemplate.setName(cursor.getString(nameIndex));
                        Integer _tmp;
                        // Checked with isNull so that a NULL category id stays null instead of
                        // being read through getInt.
                        if (cursor.isNull(productCategoryIdIndex)) {
                            _tmp = null;
                        } else {
                            _tmp = cursor.getInt(productCategoryIdIndex);
                        }
                        _tmpProductTemplate.setProductCategoryId(_tmp);
                        _tmpProductTemplate.setProductCategoryName(cursor.getString(productCategoryNameIndex));
                        _tmpProductTemplate.setType(cursor.getString(typeIndex));
                        _tmpProductTemplate.setUnit(cursor.getString(unitIndex));
                        _tmpProductTemplate.setUuid(cursor.getString(uuidIndex));
                        _tmpProductTemplate.setArchived(cursor.getString(archivedIndex));
                        Integer _tmp_1;
                        // version follows the same rule: a NULL column stays null.
                        if (cursor.isNull(versionIndex)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = cursor.getInt(versionIndex);
                        }
                        _tmpProductTemplate.setVersion(_tmp_1);
                        _tmpProductTemplate.setItemCode(cursor.getString(itemCodeIndex));
                        // id is read with no null check. The all-null test above only covers a row
                        // in which every column, id included, is null.
                        _tmpProductTemplate.setId(cursor.getInt(idIndex));
                    }
                    else {
                        _tmpProductTemplate = null;
                    }
                    // The new list is a fallback for when no entry comes back, so the template is
                    // never paired with a null list.
                    ArrayList<ProductCategory> _tmpProductCategoryCollection_1 = _collectionProductCategory.f(cursor.getLong(idIndex));
                    if (_tmpProductCategoryCollection_1 == null) {
                        _tmpProductCategoryCollection_1 = new ArrayList<ProductCategory>();
                    }
                    final InflatedProductTemplate _item;
                    // A null template still produces an item, so the result count always equals
                    // the row count.
                    _item = new InflatedProductTemplate(_tmpProductTemplate,_tmpProductCategoryCollection_1);
                    _result.add(_item);
                }
                this.database.database.l();
                return _result;
            }
            finally {
                cursor.close();
                // Runs whether or not reading throws, after the cursor is closed.
                query.x();
            }
        }
        finally {
            this.database.database.g();
        }
    }

    public ProductTemplateLoader(ProductTemplateDao database, e.u.m_2 query) {
        this.database = database;
        this.query = query;
    }
}
