package app.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import nz.tordemex.jobflow.data.job.model.SprayProductTemplateRelation;

/**
 * Reads spray product relations with no transaction.
 */
public class SprayTemplateRelationLoader implements Callable {
    public final SprayDaoImpl database;
    public final androidx.room.RoomSQLiteQuery query;

    @Override public Object call() {
        Cursor cursor = androidx.room.util.DBUtil.query(this.database.database, this.query, false, null);
        try    {
            int name = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int productTemplateId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "product_template_id");
            int rate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "rate");
            int isSuppliedByCustomer = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "supplied_by_customer");
            int unit = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "unit");
            int sprayUuid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "spray_uuid");
            int isLocallyCreated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "locally_created");
            int id = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final ArrayList<SprayProductTemplateRelation> resultList = new ArrayList<>(
                    cursor.getCount());
            while (cursor.moveToNext()) {
                final SprayProductTemplateRelation _item;
                _item = new SprayProductTemplateRelation();

                _item.setName(cursor.getString(name));
                _item.setProductTemplateId(
                        cursor.isNull(productTemplateId) ? null : cursor.getInt(productTemplateId));

                // A null rate stays null rather than becoming 0.0.
                _item.setRate(cursor.isNull(rate) ? null : cursor.getDouble(rate));

                final Integer suppliedByCustomer;
                suppliedByCustomer = cursor.isNull(isSuppliedByCustomer) ? null
                        : cursor.getInt(isSuppliedByCustomer);
                // The stored integer maps to null, false for 0, or true for any other value.
                _item.setSuppliedByCustomer(suppliedByCustomer == null ? null : suppliedByCustomer != 0);

                _item.setUnit(cursor.getString(unit));


                final String _tmpSprayUuid;
                _tmpSprayUuid = cursor.getString(sprayUuid);
                // The stored text is turned into a UUID through the shared converter.
                _item.setSprayUuid(this.database.converters.parseUuid(_tmpSprayUuid));


                final boolean isLocallyCreatedItem;
                // locally_created is read as a primitive, so a null value reads as false.
                isLocallyCreatedItem = cursor.getInt(isLocallyCreated) != 0;
                _item.setLocallyCreated(isLocallyCreatedItem);
                _item.setId(cursor.getInt(id));
                resultList.add(_item);
            }

            return resultList;
        } finally {
            cursor.close();
            // The query is released after this single run.
            query.release();
        }
    }

    public SprayTemplateRelationLoader(SprayDaoImpl database, androidx.room.RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }
}
