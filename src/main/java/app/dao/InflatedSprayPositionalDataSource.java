/*
 * Turns each page of a spray query into InflatedSpray objects, each a spray paired with its
 * product template relations. Room's limit-offset base class supplies the page cursor, and
 * convertRows walks it twice. The first pass collects spray uuids as map keys. After the factory's
 * dao has received the map, the second pass builds the sprays and looks up each relation list by
 * uuid.
 */
package app.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import nz.tordemex.jobflow.data.job.model.InflatedSpray;
import nz.tordemex.jobflow.data.job.model.Spray;
import nz.tordemex.jobflow.data.job.model.SprayProductTemplateRelation;

public class InflatedSprayPositionalDataSource extends androidx.room.paging.LimitOffsetDataSource<InflatedSpray> {
    /**
     * Gives convertRows the dao that receives the relation map and converts uuid strings.
     */
    public final InflatedSprayDataSourceFactory factory;

    @Override
    public List<InflatedSpray> convertRows(Cursor cursor) {
        Integer taskId;
        Double withholdingPeriod;
        int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
        int taskIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "taskId");
        int taskUuidIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "taskUuid");
        int paddocksIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "paddocks");
        int commentIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "comment");
        int totalHectaresIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "total_hectares");
        int totalWaterIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "total_water");
        int waterLitresPerHectareIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "water_litres_per_hectare");
        int withholdingPeriodIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "withholding_period");
        int uuidIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
        int locallyCreatedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "locally_created");
        int isTemporaryIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "is_temporary");
        // Keyed by the raw uuid string from the cursor, not the converted value. Rows with the
        // same uuid share one list, so uuids a, a, b give two keys.
        androidx.collection.ArrayMap<String, ArrayList<SprayProductTemplateRelation>> relations = new androidx.collection.ArrayMap<>();
        // Collect one relation list per spray uuid before loading them in one go
        while (cursor.moveToNext()) {
            String string = cursor.getString(uuidIndex);
            if (relations.get(string) == null) {
                relations.put(string, new ArrayList<>());
            }
        }
        // Rewinds to before the first row so the second loop starts at row 0; without it the page
        // would come back empty.
        cursor.moveToPosition(-1);
        // The dao receives this page's whole map in one call, and the lists are read back from it
        // below.
        this.factory.database.loadRelations(relations);
        ArrayList<InflatedSpray> arrayList = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            Spray spray = null;
            // A spray is built only when some column is non-null; an all-NULL row becomes an
            // InflatedSpray with a null spray.
            if (!cursor.isNull(idIndex) || !cursor.isNull(taskIdIndex) || !cursor.isNull(taskUuidIndex) || !cursor.isNull(paddocksIndex) || !cursor.isNull(commentIndex) || !cursor.isNull(totalHectaresIndex) || !cursor.isNull(totalWaterIndex) || !cursor.isNull(waterLitresPerHectareIndex) || !cursor.isNull(withholdingPeriodIndex) || !cursor.isNull(uuidIndex) || !cursor.isNull(locallyCreatedIndex) || !cursor.isNull(isTemporaryIndex)) {
                Spray spray2 = new Spray();
                spray2.setId(cursor.getInt(idIndex));
                if (cursor.isNull(taskIdIndex)) {
                    taskId = null;
                } else {
                    taskId = Integer.valueOf(cursor.getInt(taskIdIndex));
                }
                spray2.setTaskId(taskId);
                // Both uuid columns go through the dao's converter, but the map lookup below still
                // uses the unconverted string.
                spray2.setTaskUuid(this.factory.database.uuidConverter.toUuid(cursor.getString(taskUuidIndex)));
                spray2.setPaddocks(cursor.getString(paddocksIndex));
                spray2.setComment(cursor.getString(commentIndex));
                // Each nullable number is checked with isNull first so a NULL stays null rather
                // than reading as a number.
                spray2.setTotalHectares(cursor.isNull(totalHectaresIndex) ? null : Double.valueOf(cursor.getDouble(totalHectaresIndex)));
                spray2.setTotalWater(cursor.isNull(totalWaterIndex) ? null : Double.valueOf(cursor.getDouble(totalWaterIndex)));
                spray2.setWaterLitresPerHectare(cursor.isNull(waterLitresPerHectareIndex) ? null : Double.valueOf(cursor.getDouble(waterLitresPerHectareIndex)));
                if (cursor.isNull(withholdingPeriodIndex)) {
                    withholdingPeriod = null;
                } else {
                    withholdingPeriod = Double.valueOf(cursor.getDouble(withholdingPeriodIndex));
                }
                spray2.setWithholdingPeriod(withholdingPeriod);
                spray2.setUuid(this.factory.database.uuidConverter.toUuid(cursor.getString(uuidIndex)));
                // Any non-zero integer counts as true: 1 or 2 give true, and 0 gives false.
                spray2.setLocallyCreated(cursor.getInt(locallyCreatedIndex) != 0);
                spray2.setTemporary(cursor.getInt(isTemporaryIndex) != 0);
                spray = spray2;
            }
            String string2 = cursor.getString(uuidIndex);
            ArrayList<SprayProductTemplateRelation> arrayList2 = relations.get(string2);
            // A uuid with no list in the map gets a fresh empty list, so each InflatedSpray holds
            // a non-null list.
            if (arrayList2 == null) {
                arrayList2 = new ArrayList<>();
            }
            arrayList.add(new InflatedSpray(spray, arrayList2));
        }
        return arrayList;
    }

    /**
     * The listed tables decide which table changes invalidate this source. inTransaction makes
     * Room run the count and page queries in one transaction.
     */
    public InflatedSprayPositionalDataSource(InflatedSprayDataSourceFactory factory, androidx.room.RoomDatabase database, androidx.room.RoomSQLiteQuery query, boolean inTransaction, String... tables) {
        super(database, query, inTransaction, tables);
        this.factory = factory;
    }
}
