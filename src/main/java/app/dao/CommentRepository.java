/*
 * Holds a comment dao, refusing null at construction, and forwards comment inserts to it as a
 * suspending call.
 */
package app.dao;

import nz.tordemex.jobflow.data.job.model.Comment;

public final class CommentRepository {
    public final ProductTemplateMarker commentDao;

    public CommentRepository(ProductTemplateMarker commentDao) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(commentDao, "commentDao");
        this.commentDao = commentDao;
    }

    public Object insert(Comment comment, kotlin.coroutines.Continuation<? super Long> continuation) {
        // The stored dao must be a CommentDaoImpl; any other ProductTemplateMarker makes this cast
        // throw ClassCastException.
        return ((CommentDaoImpl) this.commentDao).insertComment(comment, continuation);
    }

    public ProductTemplateMarker getCommentDao() {
        return commentDao;
    }
}
