/*
 * Builds at most one InflatedProductTemplate, the first row's template paired with a category
 * list. It first passes over every row by template id, then hands the collected lists to the dao's
 * loadProductCategories, then builds the result from the first row only. The calls on the dao's
 * database before the try, after a successful read and in the outer finally bracket the whole
 * read.
 */
package app.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import nz.tordemex.jobflow.data.job.model.InflatedProductTemplate;
import nz.tordemex.jobflow.data.job.model.ProductCategory;
import nz.tordemex.jobflow.data.job.model.ProductTemplate;

public class InflatedProductTemplateQuery implements Callable {
    public final e.u.m_2 query;
    public final ProductTemplateDao dao;

    public InflatedProductTemplateQuery(ProductTemplateDao dao, e.u.m_2 query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public Object call() {
        InflatedProductTemplate inflatedProductTemplate;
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
                // The first pass visits every row, not just the first, so ids from later rows also
                // reach loadProductCategories.
                e.e.e_2<ArrayList<ProductCategory>> categoriesById = new e.e.e_2<>(10);
                // Collect one category list per template id before loading them in one go
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(idIndex);
                    if (categoriesById.f(id) == null) {
                        categoriesById.l(id, new ArrayList<>());
                    }
                }
                cursor.moveToPosition(-1);
                this.dao.loadProductCategories(categoriesById);
                // moveToFirst returns false for an empty result, and the call then returns null
                // rather than a wrapper.
                if (cursor.moveToFirst()) {
                    ProductTemplate productTemplate = null;
                    // An all-NULL first row still yields a wrapper, with a null template.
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
                    // Falls back to an empty list when the lookup for this id returns null.
                    ArrayList<ProductCategory> arrayList = categoriesById.f(cursor.getLong(idIndex));
                    if (arrayList == null) {
                        arrayList = new ArrayList<>();
                    }
                    // Only the first row becomes the result; any further rows are ignored here.
                    inflatedProductTemplate = new InflatedProductTemplate(productTemplate, arrayList);
                } else {
                    inflatedProductTemplate = null;
                }
                // Reached only when both passes finish without throwing; g() in the outer finally
                // runs in every case.
                this.dao.database.l();
            } finally {
                cursor.close();
                this.query.x();
            }
        } finally {
            this.dao.database.g();
        }
        return inflatedProductTemplate;
    }
}
