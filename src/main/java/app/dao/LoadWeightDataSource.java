package app.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import nz.tordemex.jobflow.data.job.model.LoadWeight;

/**
 * Turns each query result into a list of LoadWeight rows, one object per cursor row.
 */
public class LoadWeightDataSource extends e.u.t.a<LoadWeight> {

    public final LoadWeightFactory factory;

    public LoadWeightDataSource(LoadWeightFactory factory, e.u.i_2 db, e.u.m_2 query, boolean isTable, String... tables) {
        super(db, query, isTable, tables);

        this.factory = factory;
    }

    @Override
    public List<LoadWeight> j(Cursor cursor) {
        // Column indexes are looked up once by name before the loop, so the loop does not depend
        // on the column order of the query.
        final int creationIndex = e.r.y.f_2.m(cursor, "docket_number");
        final int creationIndex1 = e.r.y.f_2.m(cursor, "notes");
        final int creationIndex2 = e.r.y.f_2.m(cursor, "quantity");
        final int creationIndex3 = e.r.y.f_2.m(cursor, "task_id");
        final int creationIndex4 = e.r.y.f_2.m(cursor, "task_uuid");
        final int creationIndex5 = e.r.y.f_2.m(cursor, "unit");
        final int creationIndex6 = e.r.y.f_2.m(cursor, "uuid");
        final int creationIndex7 = e.r.y.f_2.m(cursor, "created_at");
        final int creationIndex8 = e.r.y.f_2.m(cursor, "locally_created");
        final int creationIndex9 = e.r.y.f_2.m(cursor, "id");

        // Sized to the row count up front; an empty cursor gives an empty list, never null.
        final List<LoadWeight> results = new ArrayList<LoadWeight>(cursor.getCount());

        while (cursor.moveToNext()) {
            final LoadWeight _item;
            _item = new LoadWeight();
            _item.setDocketNumber(cursor.getString(creationIndex));
            _item.setNotes(cursor.getString(creationIndex1));
            final Double tmpQuantity;
            // Quantity and task id keep SQL NULL as null; reading them with getDouble or getInt
            // alone would turn NULL into zero.
            if (cursor.isNull(creationIndex2)) {
                tmpQuantity = null;
            } else {
                tmpQuantity = cursor.getDouble(creationIndex2);
            }
            _item.setQuantity(tmpQuantity);
            final Integer tmpTaskId;
            if (cursor.isNull(creationIndex3)) {
                tmpTaskId = null;
            } else {
                tmpTaskId = cursor.getInt(creationIndex3);
            }
            _item.setTaskId(tmpTaskId);
            final String tmpTaskUuid;
            tmpTaskUuid = cursor.getString(creationIndex4);
            // The task uuid text is turned back into a UUID through the converter owned by the
            // factory's dao.
            _item.setTaskUuid(factory.dao.converter.toUuid(tmpTaskUuid));
            _item.setUnit(cursor.getString(creationIndex5));
            _item.setUuid(cursor.getString(creationIndex6));
            _item.setCreatedAt(cursor.getString(creationIndex7));
            final int tmpLocallyCreated;
            tmpLocallyCreated = cursor.getInt(creationIndex8);
            // The flag is stored as an integer; any nonzero value reads as true.
            _item.setLocallyCreated(tmpLocallyCreated != 0);
            _item.setId(cursor.getInt(creationIndex9));
            results.add(_item);
        }

        return results;
    }
}
