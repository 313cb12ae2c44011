/*
 * Exposes time sheet entries as live results built on TimeSheetEntryDaoImpl: a suspending insert,
 * a paged list of entries whose start lies in a half-open time range, and a live flag from
 * hasUnfinalizedEntries. Each query method builds and binds its own RoomSQLiteQuery and hands it
 * to Room's paging or invalidation machinery, which re-runs it when time_sheet_entries changes.
 * The repository is also a coroutine scope whose context comes from ViewUtils.defaultContext().
 */
package app.data.dao;

import androidx.lifecycle.LiveData;

import app.common.AppCoroutineScope;
import app.common.PagingDefaults;
import app.common.AppCoroutineScope.ViewUtils;

import androidx.paging.PagedList;

import java.util.Objects;

import nz.tordemex.jobflow.data.timesheet.model.TimeSheetEntry;

public final class TimeSheetEntryRepository implements AppCoroutineScope, TimeSheetEntryQueries {
    public final TimeSheetEntryDao timeSheetEntryDao;

    public TimeSheetEntryRepository(TimeSheetEntryDao timeSheetEntryDao) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(timeSheetEntryDao, "timeSheetEntryDao");
        this.timeSheetEntryDao = timeSheetEntryDao;
    }

    @Override
    public kotlin.coroutines.CoroutineContext getCoroutineContext() {
        return ViewUtils.defaultContext();
    }

    public Object insert(TimeSheetEntry object, kotlin.coroutines.Continuation<? super Long> continuation) {
        // The cast requires the dao to be a TimeSheetEntryDaoImpl; any other implementation fails
        // here with ClassCastException.
        return ((TimeSheetEntryDaoImpl) this.timeSheetEntryDao).insert(object, continuation);
    }

    public final LiveData<PagedList<TimeSheetEntry>> getEntriesBetween(org.threeten.bp.Instant dateOne, org.threeten.bp.Instant dateTwo) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dateOne, "dateOne");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dateTwo, "dateTwo");
        TimeSheetEntryDaoImpl timeSheetEntryDaoImpl = (TimeSheetEntryDaoImpl) this.timeSheetEntryDao;
        Objects.requireNonNull(timeSheetEntryDaoImpl);
        // Half-open range: an entry starting exactly at dateTwo is left out while one at dateOne
        // is included, so ranges that meet at a boundary never share an entry.
        androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT * FROM time_sheet_entries\n        WHERE start >= ?\n        AND start < ?\n        ORDER BY start", 2);
        // Bounds are encoded by the converter that writes start, so both sides of the comparison
        // are in the same text form; a null encoding binds NULL, and a comparison with NULL
        // matches no rows.
        String _tmp = timeSheetEntryDaoImpl.converter.fromDateTime(dateOne);
        if (_tmp == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, _tmp);
        }
        _tmp = timeSheetEntryDaoImpl.converter.fromDateTime(dateTwo);
        if (_tmp == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, _tmp);
        }
        PagingDefaults pagingDefaults = PagingDefaults.INSTANCE;
        // The factory keeps the bound statement, so every data source it creates re-runs the same
        // range; page sizes come from PagingDefaults.pagingConfig.
        return new androidx.paging.LivePagedListBuilder<>(new TimeSheetEntryDataSourceFactory(timeSheetEntryDaoImpl, _statement), PagingDefaults.pagingConfig).build();
    }

    /**
     * Whether an entry starting from dateOne up to but not including dateTwo has a status other
     * than NEW, CONFIRMED or REJECTED (one without a status counts as NEW); such a day is locked.
     * Follows the table's changes.
     */
    @SuppressWarnings("unchecked")
    public final LiveData<Boolean> hasUnfinalizedEntries(org.threeten.bp.Instant dateOne, org.threeten.bp.Instant dateTwo) {
        TimeSheetEntryDaoImpl timeSheetEntryDaoImpl = (TimeSheetEntryDaoImpl) this.timeSheetEntryDao;
        // Six placeholders: the two bounds, NEW as the COALESCE default, then the three allowed
        // statuses. For example, an entry whose status is NULL becomes NEW and is allowed, while
        // any other status, such as PENDING, makes EXISTS return 1.
        androidx.room.RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT 1 FROM time_sheet_entries WHERE start >= ? AND start < ? AND COALESCE(status, ?) NOT IN (?, ?, ?))", 6);
        statement.bindString(1, timeSheetEntryDaoImpl.converter.fromDateTime(dateOne));
        statement.bindString(2, timeSheetEntryDaoImpl.converter.fromDateTime(dateTwo));
        statement.bindString(3, "NEW");
        statement.bindString(4, "NEW");
        statement.bindString(5, "CONFIRMED");
        statement.bindString(6, "REJECTED");
        // The statement is not released in this method; HasEntriesCallable keeps it for each
        // re-run when time_sheet_entries changes.
        return (LiveData<Boolean>) timeSheetEntryDaoImpl.db.getInvalidationTracker().createLiveData(
                new String[]{"time_sheet_entries"}, false, new HasEntriesCallable(timeSheetEntryDaoImpl, statement));
    }
}
