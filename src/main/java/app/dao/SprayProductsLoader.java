/*
 * Reads spray product rows into a list of SprayProducts inside a database transaction, one object
 * per cursor row. The transaction is marked successful only after the whole cursor is read. It is
 * then ended in the outer finally, so a failure partway through ends it without that mark.
 */
package app.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import nz.tordemex.jobflow.data.job.model.SprayProducts;

public class SprayProductsLoader implements Callable {

    public final SprayDaoImpl database;
    public final androidx.room.RoomSQLiteQuery query;

    @Override public Object call() {
        this.database.database.beginTransaction();
        try {
            Cursor cursor = androidx.room.util.DBUtil.query(this.database.database, this.query, false, null);
            try {
                // Column indexes are resolved by name, so the query may return its columns in any
                // order but must include all seven.
                int hectares = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "hectares");
                int sourceUnit = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "source_unit");
                int rate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "rate");
                int targetUnit = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "target_unit");
                int productTemplateId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "product_template_id");
                int productName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "product_name");
                int productType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "product_type");
                final ArrayList<SprayProducts> _result = new ArrayList<SprayProducts>(cursor.getCount());
                while (cursor.moveToNext()) {
                    final SprayProducts _item;
                    final double _tmpHectares;
                    // hectares and rate are read with getDouble and no null check, so both are
                    // always plain doubles.
                    _tmpHectares = cursor.getDouble(hectares);
                    final String _tmpSourceUnit;
                    _tmpSourceUnit = cursor.getString(sourceUnit);
                    final double _tmpRate;
                    _tmpRate = cursor.getDouble(rate);
                    final String _tmpTargetUnit;
                    _tmpTargetUnit = cursor.getString(targetUnit);
                    final String _tmpProductTemplateId;
                    // product_template_id is read as text, not as a number.
                    _tmpProductTemplateId = cursor.getString(productTemplateId);
                    final String _tmpProductName;
                    _tmpProductName = cursor.getString(productName);
                    final String _tmpProductType;
                    _tmpProductType = cursor.getString(productType);
                    // The constructor order differs from the column order: template id, name,
                    // source unit, target unit, hectares, rate, then type. Swapping two adjacent
                    // string arguments would still compile and silently mix up the fields.
                    _item = new SprayProducts(_tmpProductTemplateId,_tmpProductName,_tmpSourceUnit,_tmpTargetUnit,_tmpHectares,_tmpRate,_tmpProductType);
                    _result.add(_item);
                }
                // Reached only after every row has been added, so a partial list is never returned
                // from a successful transaction.
                database.database.setTransactionSuccessful();
                return _result;
            } finally {
                cursor.close();
            }
        } finally {
            database.database.endTransaction();
        }
    }

    public SprayProductsLoader(SprayDaoImpl database, androidx.room.RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    // The query is kept for repeated calls and only released when the loader is collected
    @Override
    public void finalize() {
        query.release();
    }
}
