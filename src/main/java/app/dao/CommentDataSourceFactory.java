package app.dao;

import nz.tordemex.jobflow.data.job.model.Comment;

public class CommentDataSourceFactory extends e.s.h_2.b_2<Integer, Comment> {
    public final CommentDaoImpl dao;
    public final e.u.m_2 query;

    @Override
    public e.s.h_2 a() {
        CommentDaoImpl commentDaoImpl = this.dao;
        // Changes to the tasks, jobs or comments tables invalidate the comment source, so it must
        // list every table the query reads.
        return new CommentDataSource(this, commentDaoImpl.database, this.query, true, "tasks", "jobs", "comments");
    }

    public CommentDataSourceFactory(CommentDaoImpl commentDaoImpl, e.u.m_2 query) {
        this.dao = commentDaoImpl;
        this.query = query;
    }
}
