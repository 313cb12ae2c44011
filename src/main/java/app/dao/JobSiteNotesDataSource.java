/*
 * Maps each page of job and site note rows into JobSiteNotesView objects, in cursor order,
 * building each one through its five-argument constructor. Room's LimitOffsetDataSource supplies
 * the paged cursor, and this class defines how each row is read.
 */
package app.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import nz.tordemex.jobflow.data.job.model.JobSiteNotesView;

public class JobSiteNotesDataSource extends androidx.room.paging.LimitOffsetDataSource<JobSiteNotesView> {



    public JobSiteNotesDataSource(JobSiteNotesDataSourceFactory factory, androidx.room.RoomDatabase db, androidx.room.RoomSQLiteQuery query, boolean isTable, String... tables) {
        super(db, query, isTable, tables);
    }

    @Override
    public List<JobSiteNotesView> convertRows(Cursor cursor) {
        // All five columns must be present in the result. A missing name throws before any row is
        // read.
        final int creationIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "job_id");
        final int creationIndex1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "site_id");
        final int creationIndex2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "site_name");
        final int creationIndex3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "job_site_note");
        final int creationIndex4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "site_note");

        final List<JobSiteNotesView> results = new ArrayList<>(cursor.getCount());

        while (cursor.moveToNext()) {
            // job_id and site_id are read as primitive longs with no null check. The three text
            // columns pass through as strings that may be null.
            final long _tmpJobId;
            _tmpJobId = cursor.getLong(creationIndex);
            final long _tmpSiteId;
            _tmpSiteId = cursor.getLong(creationIndex1);
            final String _tmpSiteName;
            _tmpSiteName = cursor.getString(creationIndex2);
            final String _tmpJobSiteNote;
            _tmpJobSiteNote = cursor.getString(creationIndex3);
            final String _tmpSiteNote;
            _tmpSiteNote = cursor.getString(creationIndex4);
            // Arguments follow the constructor order: job id, site id, site name, job site note,
            // site note.
            final JobSiteNotesView _item = new JobSiteNotesView(_tmpJobId, _tmpSiteId, _tmpSiteName, _tmpJobSiteNote, _tmpSiteNote);
            results.add(_item);
        }

        return results;
    }
}
