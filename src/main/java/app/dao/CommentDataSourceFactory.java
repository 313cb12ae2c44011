/*
 * Creates a CommentDataSource for the stored comment query whenever paging needs a fresh source.
 */
package app.dao;

import nz.tordemex.jobflow.data.job.model.Comment;

public class CommentDataSourceFactory extends androidx.paging.DataSource.Factory<Integer, Comment> {
    public final CommentDaoImpl dao;
    public final androidx.room.RoomSQLiteQuery query;

    @Override
    public androidx.paging.DataSource create() {
        CommentDaoImpl commentDaoImpl = this.dao;
        // Loads run in a transaction, and changes to tasks, jobs or comments (the tables the query
        // joins) invalidate the source.
        return new CommentDataSource(this, commentDaoImpl.database, this.query, true, "tasks", "jobs", "comments");
    }

    public CommentDataSourceFactory(CommentDaoImpl commentDaoImpl, androidx.room.RoomSQLiteQuery query) {
        this.dao = commentDaoImpl;
        this.query = query;
    }
}
