/*
 * Room access for the time_sheet_entries table: an insertion adapter that binds all fifteen
 * columns of a TimeSheetEntry, shared statements that delete every row or one row by id, and a
 * suspending insert. The callables and the paging source in this package read its db and converter
 * fields directly, and InsertEntryCallable calls insertionAdapter. Date-times are written through
 * converter.fromDateTime, the same converter that decodes stored text when rows are read.
 */
package app.data.dao;

import app.database.migration.Converters;

import androidx.room.SharedSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

import nz.tordemex.jobflow.data.timesheet.model.TimeSheetEntry;

public final class TimeSheetEntryDaoImpl implements TimeSheetEntryDao {
    public final Converters converter = new Converters();
    public final androidx.room.RoomDatabase db;
    public final SharedSQLiteStatement deleteAll;
    public final SharedSQLiteStatement deleteById;
    public final androidx.room.EntityInsertionAdapter<TimeSheetEntry> insertionAdapter;

    public TimeSheetEntryDaoImpl(androidx.room.RoomDatabase database) {
        this.db = database;
        // Bind positions 1 to 15 match the column list in createQuery one for one; moving a column
        // in the SQL means moving its bind call too.
        this.insertionAdapter = new androidx.room.EntityInsertionAdapter(database) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object object) {
                TimeSheetEntry entity = (TimeSheetEntry) object;
                // Nullable boxed fields are bound as NULL rather than unboxed, which would throw a
                // NullPointerException on a missing value.
                if (entity.getBreakMinutes() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, (long) entity.getBreakMinutes().intValue());
                }
                if (entity.getOverride() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, (long) entity.getOverride().intValue());
                }
                if (entity.getOverrideReason() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getOverrideReason());
                }
                if (entity.getStatus() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getStatus());
                }
                // isConfirmed() returns text here and is bound with bindString like the other
                // strings.
                if (entity.isConfirmed() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.isConfirmed());
                }
                if (entity.getCreated() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getCreated());
                }
                // Stop is bound before start because the SQL lists stop at position 7 and start at
                // 8; a null result from the converter is bound as NULL.
                String _tmp = TimeSheetEntryDaoImpl.this.converter.fromDateTime(entity.getStop());
                if (_tmp == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, _tmp);
                }
                _tmp = TimeSheetEntryDaoImpl.this.converter.fromDateTime(entity.getStart());
                if (_tmp == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, _tmp);
                }
                if (entity.getUuid() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getUuid());
                }
                if (entity.getType() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getType());
                }
                if (entity.getNotes() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getNotes());
                }
                if (entity.getMessage() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getMessage());
                }
                if (entity.getUserId() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, (long) entity.getUserId().intValue());
                }
                // The boolean is stored as 1 or 0, which the readers turn back with a nonzero
                // test.
                statement.bindLong(14, entity.isLocallyCreated() ? 1 : 0);
                // An id of 0 reaches nullif(?, 0) and becomes NULL, so the row is inserted without
                // an explicit id; any other id, for example 12, is written as given.
                statement.bindLong(15, (long) entity.getId());
            }

            @Override
            public String createQuery() {
                // OR REPLACE means an entry whose key conflicts with an existing row, such as the
                // same id, replaces that row instead of failing.
                return "INSERT OR REPLACE INTO `time_sheet_entries` (`break_minutes`,`override`,`override_reason`,`status`,`confirmed`,`created`,`stop`,`start`,`uuid`,`type`,`notes`,`message`,`user_id`,`locally_created`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.deleteAll = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM time_sheet_entries";
            }
        };
        this.deleteById = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The single placeholder takes the id to delete; an id with no matching row
                // deletes nothing.
                return "DELETE FROM time_sheet_entries WHERE id = ?";
            }
        };
    }

    public Object insert(TimeSheetEntry obj, kotlin.coroutines.Continuation continuation) {
        TimeSheetEntry entry = (TimeSheetEntry) obj;
        // CoroutinesRoom runs InsertEntryCallable in a transaction and resumes the continuation
        // with the new row id.
        return androidx.room.CoroutinesRoom.execute(this.db, true, new InsertEntryCallable(this, entry), continuation);
    }
}
