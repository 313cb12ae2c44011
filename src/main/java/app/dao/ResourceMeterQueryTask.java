package app.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class ResourceMeterQueryTask implements Callable {
    public final ResourceMeterDaoImpl dao;
    public final e.u.m_2 query;

    public ResourceMeterQueryTask(ResourceMeterDaoImpl dao, e.u.m_2 query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public Object call() {
        Double _tmpAmount;
        this.dao.database.c();
        try {
            Cursor _cursor = e.u.u.b_2.b(this.dao.database, this.query, false, null);
            try {
                int _cursorIndexOfId = e.r.y.f_2.m(_cursor, "id");
                int _cursorIndexOfResourceName = e.r.y.f_2.m(_cursor, "resourceName");
                int _cursorIndexOfMeterName = e.r.y.f_2.m(_cursor, "meterName");
                int _cursorIndexOfCurrentValue = e.r.y.f_2.m(_cursor, "currentValue");
                int _cursorIndexOfUnit = e.r.y.f_2.m(_cursor, "unit");
                List<ListItem> _result = new ArrayList<>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    ListItem _item = new ListItem();
                    _item.id = _cursor.getLong(_cursorIndexOfId);
                    String _tmpName = _cursor.getString(_cursorIndexOfResourceName);
                    // Rejects a NULL resource or meter name with an exception rather than storing
                    // null in a non-null field.
                    i.s.c.k_2.f(_tmpName, "<set-?>");
                    _item.name = _tmpName;
                    _tmpName = _cursor.getString(_cursorIndexOfMeterName);
                    i.s.c.k_2.f(_tmpName, "<set-?>");
                    // The meter name goes into unit and the unit column goes into code; the field
                    // names do not match the column names.
                    _item.unit = _tmpName;
                    if (_cursor.isNull(_cursorIndexOfCurrentValue)) {
                        _tmpAmount = null;
                    } else {
                        _tmpAmount = Double.valueOf(_cursor.getDouble(_cursorIndexOfCurrentValue));
                    }
                    _item.amount = _tmpAmount;
                    _item.code = _cursor.getString(_cursorIndexOfUnit);
                    _result.add(_item);
                }
                this.dao.database.l();
                return _result;
            } finally {
                _cursor.close();
            }
        } finally {
            this.dao.database.g();
        }
    }

    @Override
    public void finalize() {
        this.query.x();
    }
}
