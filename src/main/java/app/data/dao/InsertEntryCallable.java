/*
 * Inserts one time sheet entry through the DAO's insertion adapter inside a Room transaction and
 * returns the new row id as a Long.
 */
package app.data.dao;

import java.util.concurrent.Callable;

import nz.tordemex.jobflow.data.timesheet.model.TimeSheetEntry;

public class InsertEntryCallable implements Callable {
    public final TimeSheetEntry entry;
    public final TimeSheetEntryDaoImpl dao;

    public InsertEntryCallable(TimeSheetEntryDaoImpl dao, TimeSheetEntry timeSheetEntry) {
        this.dao = dao;
        this.entry = timeSheetEntry;
    }

    @Override
    public Object call() {
        androidx.room.RoomDatabase __db = this.dao.db;
        __db.beginTransaction();
        try {
            long _result = this.dao.insertionAdapter.insertAndReturnId(this.entry);
            __db = this.dao.db;
            // Marked successful only after the insert returns; if the insert throws,
            // endTransaction rolls it back.
            __db.setTransactionSuccessful();
            return Long.valueOf(_result);
        } finally {
            this.dao.db.endTransaction();
        }
    }
}
