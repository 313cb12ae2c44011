/*
 * Converts each page of rows from Room's limit/offset paging into SprayProductTemplateRelation
 * objects, one per row in cursor order. Nullable columns stay null, integer flags become booleans,
 * and the spray_uuid text is converted to a UUID by the converter held on the factory's dao.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.List;

import nz.tordemex.jobflow.data.job.model.SprayProductTemplateRelation;

public class SprayProductTemplateRelationDataSource extends LimitOffsetDataSource<SprayProductTemplateRelation> {
    /**
     * The factory that created this source; it is used only to reach the dao's uuid converter.
     */
    public final SprayProductTemplateRelationDataSourceFactory repository;

    public SprayProductTemplateRelationDataSource(SprayProductTemplateRelationDataSourceFactory repository,
                                           RoomDatabase database,
                                           RoomSQLiteQuery sqLiteQuery,
                                           boolean inTransaction,
                                           String... mTables) {
        super(database, sqLiteQuery, inTransaction, mTables);
        this.repository = repository;
    }

    @Override
    public List<SprayProductTemplateRelation> convertRows(Cursor cursor) {
        // Each lookup throws if the column is absent, so the paged query must select all eight
        // columns named here.
        final int productTemplateIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "product_template_id");
        final int rateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rate");
        final int suppliedByCustomerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "supplied_by_customer");
        final int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
        final int unitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unit");
        final int sprayUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "spray_uuid");
        final int locallyCreatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "locally_created");
        final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        // Sized to the page's row count, since exactly one item is added per row.
        final List<SprayProductTemplateRelation> inflatedAddressList = new ArrayList<>(cursor.getCount());

        while (cursor.moveToNext()) {
            final SprayProductTemplateRelation item;
            item = new SprayProductTemplateRelation();
            // Access the cursor attributes and assign the corresponding values
            // into the entity ...
            item.setName(cursor.getString(nameIndex));
            // A NULL template id or rate stays null rather than being read as 0.
            item.setProductTemplateId(cursor.isNull(productTemplateIdIndex) ? null : cursor.getInt(productTemplateIdIndex));
            item.setRate(cursor.isNull(rateIndex) ? null : cursor.getDouble(rateIndex));
            final Integer tmpSuppliedByCustomer;
            if (cursor.isNull(suppliedByCustomerIndex)) {
                tmpSuppliedByCustomer = null;
            } else {
                tmpSuppliedByCustomer = cursor.getInt(suppliedByCustomerIndex);
            }
            // The column holds an integer. NULL stays null, 0 becomes false, and any other value,
            // such as 2, becomes true.
            item.setSuppliedByCustomer(tmpSuppliedByCustomer == null ? null : tmpSuppliedByCustomer != 0);
            item.setUnit(cursor.getString(unitIndex));
            // The text of spray_uuid goes through the dao's uuidConverter to become the relation's
            // UUID.
            item.setSprayUuid(repository.database.uuidConverter.toUuid(cursor.getString(sprayUuidIndex)));
            final int tmpLocallyCreated;
            tmpLocallyCreated = cursor.getInt(locallyCreatedIndex);
            // Unlike supplied_by_customer, there is no null check here; any non-zero value becomes
            // true.
            item.setLocallyCreated(tmpLocallyCreated != 0);
            item.setId(cursor.getInt(idIndex));
            // Add the item into the result list
            inflatedAddressList.add(item);
        }
        return inflatedAddressList;
    }
}
