package app.dao;

import nz.tordemex.jobflow.data.job.model.Comment;

/**
 * Passes comment inserts to the comment DAO.
 */
public final class CommentRepository {
    public final ProductTemplateMarker commentDao;

    public CommentRepository(ProductTemplateMarker commentDao) {
        i.s.c.k_2.f(commentDao, "commentDao");
        this.commentDao = commentDao;
    }

    public Object insert(Comment comment, i.p.d<? super Long> continuation) {
        // Works only when the given DAO is a CommentDaoImpl; any other type throws
        // ClassCastException here.
        return ((CommentDaoImpl) this.commentDao).insertComment(comment, continuation);
    }
}
