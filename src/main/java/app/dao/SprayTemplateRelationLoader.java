/*
 * Maps each query row into a SprayProductTemplateRelation and returns them as a list, with no
 * transaction around the read. Nullable numeric columns become null objects, and integer flags
 * become booleans. The spray UUID text is parsed through the DAO's converters. The finally block
 * closes the cursor and calls query.x whether or not mapping succeeds.
 */
package app.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import nz.tordemex.jobflow.data.job.model.SprayProductTemplateRelation;

public class SprayTemplateRelationLoader implements Callable {
    public final SprayDaoImpl database;
    public final e.u.m_2 query;

    @Override public Object call() {
        Cursor cursor = e.u.u.b_2.b(this.database.database, this.query, false, null);
        try    {
            int name = e.r.y.f_2.m(cursor, "name");
            int productTemplateId = e.r.y.f_2.m(cursor, "product_template_id");
            int rate = e.r.y.f_2.m(cursor, "rate");
            int isSuppliedByCustomer = e.r.y.f_2.m(cursor, "supplied_by_customer");
            int unit = e.r.y.f_2.m(cursor, "unit");
            int sprayUuid = e.r.y.f_2.m(cursor, "spray_uuid");
            int isLocallyCreated = e.r.y.f_2.m(cursor, "locally_created");
            int id = e.r.y.f_2.m(cursor, "id");
            final ArrayList<SprayProductTemplateRelation> resultList = new ArrayList<>(
                    cursor.getCount());
            while (cursor.moveToNext()) {
                final SprayProductTemplateRelation _item;
                _item = new SprayProductTemplateRelation();

                _item.setName(cursor.getString(name));
                // Checked with isNull so that a NULL template id stays null instead of being read
                // as an integer.
                _item.setProductTemplateId(
                        cursor.isNull(productTemplateId) ? null : cursor.getInt(productTemplateId));

                // rate likewise stays null for a NULL column instead of becoming a number.
                _item.setRate(cursor.isNull(rate) ? null : cursor.getDouble(rate));

                final Integer suppliedByCustomer;
                suppliedByCustomer = cursor.isNull(isSuppliedByCustomer) ? null
                        : cursor.getInt(isSuppliedByCustomer);
                // A three-way flag: NULL stays null, 0 becomes false, and any other value, such as
                // 1 or 2, becomes true.
                _item.setSuppliedByCustomer(suppliedByCustomer == null ? null : suppliedByCustomer != 0);

                _item.setUnit(cursor.getString(unit));


                final String _tmpSprayUuid;
                _tmpSprayUuid = cursor.getString(sprayUuid);
                // The text from spray_uuid goes to parseUuid, and the value it returns is what
                // setSprayUuid receives.
                _item.setSprayUuid(this.database.converters.parseUuid(_tmpSprayUuid));


                final boolean isLocallyCreatedItem;
                // locally_created has no null branch: any nonzero integer is true and 0 is false.
                isLocallyCreatedItem = cursor.getInt(isLocallyCreated) != 0;
                _item.setLocallyCreated(isLocallyCreatedItem);
                _item.setId(cursor.getInt(id));
                resultList.add(_item);
            }

            return resultList;
        } finally {
            cursor.close();
            query.x();
        }
    }

    public SprayTemplateRelationLoader(SprayDaoImpl database, e.u.m_2 query) {
        this.database = database;
        this.query = query;
    }
}
