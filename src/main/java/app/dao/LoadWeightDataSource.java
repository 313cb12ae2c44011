/*
 * Turns each page of load_weight rows into LoadWeight objects, one per cursor row and in cursor
 * order. Room's LimitOffsetDataSource runs the paged query and passes each cursor to convertRows.
 * The factory reference supplies the DAO's converter, which turns the task_uuid text into a UUID.
 */
package app.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import nz.tordemex.jobflow.data.job.model.LoadWeight;

public class LoadWeightDataSource extends androidx.room.paging.LimitOffsetDataSource<LoadWeight> {

    /**
     * Read in convertRows to reach factory.dao.converter; set once in the constructor.
     */
    public final LoadWeightFactory factory;

    public LoadWeightDataSource(LoadWeightFactory factory, androidx.room.RoomDatabase db, androidx.room.RoomSQLiteQuery query, boolean isTable, String... tables) {
        super(db, query, isTable, tables);

        this.factory = factory;
    }

    @Override
    public List<LoadWeight> convertRows(Cursor cursor) {
        // All ten columns are located by name before the loop. Any missing column throws before a
        // single row is mapped.
        final int creationIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "docket_number");
        final int creationIndex1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "notes");
        final int creationIndex2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "quantity");
        final int creationIndex3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "task_id");
        final int creationIndex4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "task_uuid");
        final int creationIndex5 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "unit");
        final int creationIndex6 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
        final int creationIndex7 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
        final int creationIndex8 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "locally_created");
        final int creationIndex9 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");

        // Pre-sized to the cursor's row count, so a page never grows the list while it is filled.
        final List<LoadWeight> results = new ArrayList<LoadWeight>(cursor.getCount());

        while (cursor.moveToNext()) {
            final LoadWeight _item;
            _item = new LoadWeight();
            _item.setDocketNumber(cursor.getString(creationIndex));
            _item.setNotes(cursor.getString(creationIndex1));
            // quantity is a nullable Double, so a SQL NULL stays null instead of turning into 0.0.
            final Double tmpQuantity;
            if (cursor.isNull(creationIndex2)) {
                tmpQuantity = null;
            } else {
                tmpQuantity = cursor.getDouble(creationIndex2);
            }
            _item.setQuantity(tmpQuantity);
            final Integer tmpTaskId;
            // task_id may be NULL, and in that case the item gets a null Integer.
            if (cursor.isNull(creationIndex3)) {
                tmpTaskId = null;
            } else {
                tmpTaskId = cursor.getInt(creationIndex3);
            }
            _item.setTaskId(tmpTaskId);
            final String tmpTaskUuid;
            tmpTaskUuid = cursor.getString(creationIndex4);
            // The stored text is converted to a UUID by the DAO's converter. The handling of null
            // text is left to that converter.
            _item.setTaskUuid(factory.dao.converter.toUuid(tmpTaskUuid));
            _item.setUnit(cursor.getString(creationIndex5));
            _item.setUuid(cursor.getString(creationIndex6));
            _item.setCreatedAt(cursor.getString(creationIndex7));
            final int tmpLocallyCreated;
            tmpLocallyCreated = cursor.getInt(creationIndex8);
            // A stored 0 gives false and any nonzero value gives true, so 1 marks a locally
            // created row.
            _item.setLocallyCreated(tmpLocallyCreated != 0);
            _item.setId(cursor.getInt(creationIndex9));
            results.add(_item);
        }

        return results;
    }
}
