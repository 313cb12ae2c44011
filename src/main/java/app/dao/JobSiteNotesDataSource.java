package app.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import nz.tordemex.jobflow.data.job.model.JobSiteNotesView;

/**
 * Maps a joined job and site notes query into JobSiteNotesView rows.
 */
public class JobSiteNotesDataSource extends e.u.t.a<JobSiteNotesView> {



    public JobSiteNotesDataSource(JobSiteNotesDataSourceFactory factory, e.u.i_2 db, e.u.m_2 query, boolean isTable, String... tables) {
        super(db, query, isTable, tables);
    }

    @Override
    public List<JobSiteNotesView> j(Cursor cursor) {
        // These columns must be present in the query's result under these names.
        final int creationIndex = e.r.y.f_2.m(cursor, "job_id");
        final int creationIndex1 = e.r.y.f_2.m(cursor, "site_id");
        final int creationIndex2 = e.r.y.f_2.m(cursor, "site_name");
        final int creationIndex3 = e.r.y.f_2.m(cursor, "job_site_note");
        final int creationIndex4 = e.r.y.f_2.m(cursor, "site_note");

        final List<JobSiteNotesView> results = new ArrayList<>(cursor.getCount());

        while (cursor.moveToNext()) {
            final long _tmpJobId;
            // Job and site ids are read as primitive longs, so a NULL in either becomes 0.
            _tmpJobId = cursor.getLong(creationIndex);
            final long _tmpSiteId;
            _tmpSiteId = cursor.getLong(creationIndex1);
            final String _tmpSiteName;
            _tmpSiteName = cursor.getString(creationIndex2);
            final String _tmpJobSiteNote;
            _tmpJobSiteNote = cursor.getString(creationIndex3);
            final String _tmpSiteNote;
            _tmpSiteNote = cursor.getString(creationIndex4);
            // Each row is built in one step through the constructor, in the argument order given
            // here.
            final JobSiteNotesView _item = new JobSiteNotesView(_tmpJobId, _tmpSiteId, _tmpSiteName, _tmpJobSiteNote, _tmpSiteNote);
            results.add(_item);
        }

        return results;
    }
}
