/*
 * Turns each page of comment rows into Comment objects, one per cursor row and in cursor order.
 * Room's LimitOffsetDataSource runs the query with a limit and offset and hands each resulting
 * cursor to convertRows. The factory reference gives convertRows the DAO's converter for the
 * task_uuid column.
 */
package app.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import nz.tordemex.jobflow.data.job.model.Comment;

public class CommentDataSource extends androidx.room.paging.LimitOffsetDataSource<Comment> {

    /**
     * Used in convertRows to reach factory.dao.converter when reading task_uuid; set once in the
     * constructor.
     */
    public final CommentDataSourceFactory factory;

    public CommentDataSource(CommentDataSourceFactory factory, androidx.room.RoomDatabase db, androidx.room.RoomSQLiteQuery query, boolean isTable, String... tables) {
        super(db, query, isTable, tables);
        this.factory = factory;
    }

    @Override
    public List<Comment> convertRows(Cursor cursor) {
        // Column positions are resolved by name once per page, before the loop. A missing column
        // throws instead of leaving a field unset.
        final int creationIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
        final int creationIndex1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "author");
        final int creationIndex2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "author_id");
        final int creationIndex3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "job_id");
        final int creationIndex4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "task_id");
        final int creationIndex5 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "task_uuid");
        final int creationIndex6 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "comment");
        final int creationIndex7 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
        final int creationIndex8 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "locally_created");
        final int creationIndex9 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");

        // Sized to the cursor's row count, so a page of 20 rows fills the list without it having
        // to grow.
        final List<Comment> results = new ArrayList<Comment>(cursor.getCount());

        while (cursor.moveToNext()) {
            final Comment _item;
            _item = new Comment();
            _item.setUuid(cursor.getString(creationIndex));
            _item.setAuthor(cursor.getString(creationIndex1));
            final Integer authorId;

            // author_id, job_id and task_id are nullable, so a SQL NULL becomes a null Integer
            // instead of being read with getInt.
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
            // task_uuid is read as text and turned into a UUID by the DAO's converter. How a null
            // string is handled is left to that converter.
            _item.setTaskUuid(factory.dao.converter.toUuid(taskUuid));
            _item.setComment(cursor.getString(creationIndex6));
            _item.setCreatedAt(cursor.getString(creationIndex7));
            final int tmpLocallyCreated;
            tmpLocallyCreated = cursor.getInt(creationIndex8);
            // locally_created is stored as an integer flag: 0 gives false, and any other value,
            // such as 1, gives true.
            _item.setLocallyCreated(tmpLocallyCreated != 0);
            _item.setId(cursor.getInt(creationIndex9));
            results.add(_item);
        }

        return results;
    }
}
