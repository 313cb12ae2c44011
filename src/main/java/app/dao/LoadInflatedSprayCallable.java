/*
 * Builds at most one InflatedSpray from the query result, pairing the first row's Spray with the
 * relation list stored under that row's uuid. A first pass over the cursor puts every uuid into a
 * map of empty lists, and the map then goes to dao.loadRelations before the cursor is read again
 * from its first row. The cursor work sits between calls on the dao's database: l() is reached
 * only on success, and g() runs in an outer finally. An empty result returns null.
 */
package app.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import nz.tordemex.jobflow.data.job.model.InflatedSpray;
import nz.tordemex.jobflow.data.job.model.Spray;
import nz.tordemex.jobflow.data.job.model.SprayProductTemplateRelation;

public class LoadInflatedSprayCallable implements Callable {
    public final SprayDaoImpl dao;
    public final e.u.m_2 query;

    public LoadInflatedSprayCallable(SprayDaoImpl dao, e.u.m_2 query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public Object call() {
        this.dao.database.c();
        InflatedSpray _result = null;

        try {
            Cursor _cursor = e.u.u.b_2.b(this.dao.database, this.query, true, null);

            try {
                int _cursorIndexOfId = e.r.y.f_2.m(_cursor, "id");
                int _cursorIndexOfTaskId = e.r.y.f_2.m(_cursor, "taskId");
                int _cursorIndexOfTaskUuid = e.r.y.f_2.m(_cursor, "taskUuid");
                int _cursorIndexOfPaddocks = e.r.y.f_2.m(_cursor, "paddocks");
                int _cursorIndexOfComment = e.r.y.f_2.m(_cursor, "comment");
                int _cursorIndexOfTotalHectares = e.r.y.f_2.m(_cursor, "total_hectares");
                int _cursorIndexOfTotalWater = e.r.y.f_2.m(_cursor, "total_water");
                int _cursorIndexOfWaterLitresPerHectare = e.r.y.f_2.m(_cursor, "water_litres_per_hectare");
                int _cursorIndexOfWithholdingPeriod = e.r.y.f_2.m(_cursor, "withholding_period");
                int _cursorIndexOfUuid = e.r.y.f_2.m(_cursor, "uuid");
                int _cursorIndexOfLocallyCreated = e.r.y.f_2.m(_cursor, "locally_created");
                int _cursorIndexOfIsTemporary = e.r.y.f_2.m(_cursor, "is_temporary");
                // Maps spray uuid strings to relation lists with one entry per distinct uuid, so
                // rows with uuids A, A, B give the keys A and B.
                e.e.a<String, ArrayList<SprayProductTemplateRelation>> _collectionSprayProductTemplates = new e.e.a<>();

                while (_cursor.moveToNext()) {
                    String _tmpKey = _cursor.getString(_cursorIndexOfUuid);
                    // A list is added only when none exists, so duplicate uuids point at one
                    // shared list.
                    if ((ArrayList) _collectionSprayProductTemplates.get(_tmpKey) == null) {
                        _collectionSprayProductTemplates.put(_tmpKey, new ArrayList());
                    }
                }

                _cursor.moveToPosition(-1);
                // Gets the map after every key is in it and before any Spray is built, so the
                // lookup further down sees whatever this call leaves in the map.
                this.dao.loadRelations(_collectionSprayProductTemplates);
                // Only the first row becomes the result, since later rows only added keys; on an
                // empty cursor _result stays null.
                if (_cursor.moveToFirst()) {
                    Spray _spray;
                    // A row whose columns are all NULL yields no spray.
                    if (!_cursor.isNull(_cursorIndexOfId) || !_cursor.isNull(_cursorIndexOfTaskId) || !_cursor.isNull(_cursorIndexOfTaskUuid) || !_cursor.isNull(_cursorIndexOfPaddocks) ||
                     !_cursor.isNull(_cursorIndexOfComment) || !_cursor.isNull(_cursorIndexOfTotalHectares) || !_cursor.isNull(_cursorIndexOfTotalWater) || !_cursor.isNull(_cursorIndexOfWaterLitresPerHectare) ||
                     !_cursor.isNull(_cursorIndexOfWithholdingPeriod) || !_cursor.isNull(_cursorIndexOfUuid) || !_cursor.isNull(_cursorIndexOfLocallyCreated) || !_cursor.isNull(_cursorIndexOfIsTemporary)) {
                        _spray = new Spray();
                        _spray.setId(_cursor.getInt(_cursorIndexOfId));
                        _spray.setTaskId(_cursor.isNull(_cursorIndexOfTaskId) ? null : _cursor.getInt(_cursorIndexOfTaskId));

                        String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfTaskUuid);
                        // Both UUID columns go through the dao's uuidConverter, which turns the
                        // stored strings into UUID objects.
                        _spray.setTaskUuid(dao.uuidConverter.toUuid(_tmp));

                        _spray.setPaddocks(_cursor.getString(_cursorIndexOfPaddocks));
                        _spray.setComment(_cursor.getString(_cursorIndexOfComment));
                        _spray.setTotalHectares(_cursor.isNull(_cursorIndexOfTotalHectares) ? null : _cursor.getDouble(_cursorIndexOfTotalHectares));
                        _spray.setTotalWater(_cursor.isNull(_cursorIndexOfTotalWater) ? null : _cursor.getDouble(_cursorIndexOfTotalWater));
                        _spray.setWaterLitresPerHectare(_cursor.isNull(_cursorIndexOfWaterLitresPerHectare) ? null : _cursor.getDouble(_cursorIndexOfWaterLitresPerHectare));
                        _spray.setWithholdingPeriod(_cursor.isNull(_cursorIndexOfWithholdingPeriod) ? null : _cursor.getDouble(_cursorIndexOfWithholdingPeriod));
                        String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfUuid);
                        _spray.setUuid(dao.uuidConverter.toUuid(_tmp_1));
                        _spray.setLocallyCreated(_cursor.getInt(_cursorIndexOfLocallyCreated) != 0);

                        _spray.setTemporary(_cursor.getInt(_cursorIndexOfIsTemporary) != 0);
                    } else {
                        _spray = null;
                    }

                    // The list is looked up by the raw uuid column even when _spray is null, and a
                    // missing entry falls back to a new empty list, so the InflatedSpray never
                    // holds a null list.
                    ArrayList<SprayProductTemplateRelation> _relList = (ArrayList) _collectionSprayProductTemplates.get(_cursor.getString(_cursorIndexOfUuid));
                    if (_relList == null) {
                        _relList = new ArrayList();
                    }

                    _result = new InflatedSpray(_spray, _relList);
                }

                // Reached only when the cursor work finished without throwing; the outer finally
                // below runs on every path.
                this.dao.database.l();
            } finally {
                _cursor.close();
            }
        } finally {
            this.dao.database.g();
        }

        return _result;
    }

    /**
     * call never uses the query's x member, so call can run repeatedly; x is reached only when the
     * collector finalizes this callable, which the JVM may delay or never do.
     */
    @Override
    public void finalize() {
        this.query.x();
    }
}
