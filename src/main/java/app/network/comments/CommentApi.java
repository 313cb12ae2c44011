package app.network.comments;

import j.a.j0;

import nz.tordemex.jobflow.data.job.model.Comment;
import nz.tordemex.jobflow.network.comments.models.CommentRequest;

import o.a0;
import o.i0.o_2;

/**
 * Retrofit calls for comments; the response wrapper keeps status and headers.
 */
public interface CommentApi {

    //COMMENTS
    @o_2("/api/comments")
    j0<a0<Comment>> postComment(@o.i0.a CommentRequest data);
}
