package app.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import nz.tordemex.jobflow.data.job.model.Comment;

/**
 * Turns each query result into a list of Comment rows.
 */
public class CommentDataSource extends e.u.t.a<Comment> {

    public final CommentDataSourceFactory factory;

    public CommentDataSource(CommentDataSourceFactory factory, e.u.i_2 db, e.u.m_2 query, boolean isTable, String... tables) {
        super(db, query, isTable, tables);
        this.factory = factory;
    }

    @Override
    public List<Comment> j(Cursor cursor) {
        // Indexes are resolved by column name once, before any row is read.
        final int creationIndex = e.r.y.f_2.m(cursor, "uuid");
        final int creationIndex1 = e.r.y.f_2.m(cursor, "author");
        final int creationIndex2 = e.r.y.f_2.m(cursor, "author_id");
        final int creationIndex3 = e.r.y.f_2.m(cursor, "job_id");
        final int creationIndex4 = e.r.y.f_2.m(cursor, "task_id");
        final int creationIndex5 = e.r.y.f_2.m(cursor, "task_uuid");
        final int creationIndex6 = e.r.y.f_2.m(cursor, "comment");
        final int creationIndex7 = e.r.y.f_2.m(cursor, "created_at");
        final int creationIndex8 = e.r.y.f_2.m(cursor, "locally_created");
        final int creationIndex9 = e.r.y.f_2.m(cursor, "id");

        final List<Comment> results = new ArrayList<Comment>(cursor.getCount());

        while (cursor.moveToNext()) {
            final Comment _item;
            _item = new Comment();
            _item.setUuid(cursor.getString(creationIndex));
            _item.setAuthor(cursor.getString(creationIndex1));
            final Integer authorId;

            // Author, job and task ids are nullable; checking isNull first keeps SQL NULL from
            // being read as zero.
            if (cursor.isNull(creationIndex2)) {
                authorId = null;
            } else {
                authorId = cursor.getInt(creationIndex2);
            }
            _item.setAuthorId(authorId);
            final Integer jobId;
            if (cursor.isNull(creationIndex3)) {
                jobId = null;
            } else {
                jobId = cursor.getInt(creationIndex3);
            }
            _item.setJobId(jobId);
            final Integer taskId;
            if (cursor.isNull(creationIndex4)) {
                taskId = null;
            } else {
                taskId = cursor.getInt(creationIndex4);
            }
            _item.setTaskId(taskId);
            final String taskUuid;
            taskUuid = cursor.getString(creationIndex5);
            // The task uuid text is turned back into a UUID through the converter owned by the
            // factory's dao.
            _item.setTaskUuid(factory.dao.converter.toUuid(taskUuid));
            _item.setComment(cursor.getString(creationIndex6));
            _item.setCreatedAt(cursor.getString(creationIndex7));
            final int tmpLocallyCreated;
            tmpLocallyCreated = cursor.getInt(creationIndex8);
            // Stored as an integer; any nonzero value means true.
            _item.setLocallyCreated(tmpLocallyCreated != 0);
            _item.setId(cursor.getInt(creationIndex9));
            results.add(_item);
        }

        return results;
    }
}
