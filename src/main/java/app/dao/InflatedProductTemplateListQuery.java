package app.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import nz.tordemex.jobflow.data.job.model.InflatedProductTemplate;
import nz.tordemex.jobflow.data.job.model.ProductCategory;
import nz.tordemex.jobflow.data.job.model.ProductTemplate;

/**
 * Loads every matching product template with its categories, one result per cursor row.
 */
public class InflatedProductTemplateListQuery implements Callable {
    public final e.u.m_2 query;
    public final ProductTemplateDao dao;

    public InflatedProductTemplateListQuery(ProductTemplateDao dao, e.u.m_2 query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public Object call() {
        ArrayList<InflatedProductTemplate> arrayList;
        // A transaction keeps the template rows and their batch-loaded categories consistent with
        // each other.
        this.dao.database.c();
        try {
            Cursor cursor = e.u.u.b_2.b(this.dao.database, this.query, true, null);
            try {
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
                // Keyed by the template id as a long; the initial capacity of 10 only sizes the
                // map and does not limit it.
                e.e.e_2<ArrayList<ProductCategory>> categoriesById = new e.e.e_2<>(10);
                // Collect one category list per template id before loading them in one go
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(idIndex);
                    if (categoriesById.f(id) == null) {
                        categoriesById.l(id, new ArrayList<>());
                    }
                }
                // Rewinds the cursor after the key-collecting pass so the mapping pass starts at
                // the first row.
                cursor.moveToPosition(-1);
                // One batch load for all ids; this avoids a query per template.
                this.dao.loadProductCategories(categoriesById);
                arrayList = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    ProductTemplate productTemplate = null;
                    // If every column is NULL the template is null but an entry is still added, so
                    // the list size matches the row count.
                    if (!cursor.isNull(nameIndex) || !cursor.isNull(productCategoryIdIndex) || !cursor.isNull(productCategoryNameIndex) || !cursor.isNull(typeIndex) || !cursor.isNull(unitIndex) || !cursor.isNull(uuidIndex) || !cursor.isNull(archivedIndex) || !cursor.isNull(versionIndex) || !cursor.isNull(itemCodeIndex) || !cursor.isNull(idIndex)) {
                        ProductTemplate productTemplate2 = new ProductTemplate();
                        productTemplate2.setName(cursor.getString(nameIndex));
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
                    // A NULL id reads as 0, so the lookup uses key 0.
                    ArrayList<ProductCategory> arrayList2 = categoriesById.f(cursor.getLong(idIndex));
                    if (arrayList2 == null) {
                        arrayList2 = new ArrayList<>();
                    }
                    arrayList.add(new InflatedProductTemplate(productTemplate, arrayList2));
                }
                // Commits only if every row mapped without throwing.
                this.dao.database.l();
            } finally {
                cursor.close();
                this.query.x();
            }
        } finally {
            // Always ends the transaction, rolling back if the commit mark was not reached.
            this.dao.database.g();
        }
        return arrayList;
    }
}
