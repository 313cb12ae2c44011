package app.data.dao;

import androidx.lifecycle.LiveData;

import app.common.AppCoroutineScope;
import app.common.PagingDefaults;
import app.common.ViewUtils;

import e.s.b0;

import java.util.Objects;

import nz.tordemex.jobflow.data.timesheet.model.TimeSheetEntry;

/**
 * Passes time sheet work to the DAO; it assumes the DAO is the TimeSheetEntryDaoImpl and fails on
 * a cast otherwise.
 */
public final class TimeSheetEntryRepository implements AppCoroutineScope {
    public final TimeSheetEntryDao timeSheetEntryDao;

    public TimeSheetEntryRepository(TimeSheetEntryDao timeSheetEntryDao) {
        i.s.c.k_2.f(timeSheetEntryDao, "timeSheetEntryDao");
        this.timeSheetEntryDao = timeSheetEntryDao;
    }

    @Override
    public i.p.f_2 getCoroutineContext() {
        return ViewUtils.r();
    }

    public Object insert(TimeSheetEntry object, i.p.d<? super Long> continuation) {
        return ((TimeSheetEntryDaoImpl) this.timeSheetEntryDao).insert(object, continuation);
    }

    /**
     * Pages entries whose start lies in the half-open range from dateOne up to but not including
     * dateTwo, ordered by start.
     */
    public final LiveData<b0<TimeSheetEntry>> getEntriesBetween(n.a.a.e_2 dateOne, n.a.a.e_2 dateTwo) {
        i.s.c.k_2.f(dateOne, "dateOne");
        i.s.c.k_2.f(dateTwo, "dateTwo");
        TimeSheetEntryDaoImpl timeSheetEntryDaoImpl = (TimeSheetEntryDaoImpl) this.timeSheetEntryDao;
        Objects.requireNonNull(timeSheetEntryDaoImpl);
        // Comparing start as text is only correct if the converter writes a form whose text order
        // matches time order.
        e.u.m_2 _statement = e.u.m_2.h("\n        SELECT * FROM time_sheet_entries\n        WHERE start >= ?\n        AND start < ?\n        ORDER BY start", 2);
        String _tmp = timeSheetEntryDaoImpl.converter.fromDateTime(dateOne);
        // A null converted date binds NULL, and a comparison with NULL matches no row.
        if (_tmp == null) {
            _statement.r(1);
        } else {
            _statement.u(1, _tmp);
        }
        _tmp = timeSheetEntryDaoImpl.converter.fromDateTime(dateTwo);
        if (_tmp == null) {
            _statement.r(2);
        } else {
            _statement.u(2, _tmp);
        }
        PagingDefaults pagingDefaults = PagingDefaults.INSTANCE;
        // The query is handed to a factory, so every new data source reruns the same bound
        // statement.
        return e.r.y.f_2.C(new TimeSheetEntryDataSourceFactory(timeSheetEntryDaoImpl, _statement), PagingDefaults.pagingConfig, null, null, null, 14);
    }
}
