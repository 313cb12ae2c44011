/*
 * Retrofit declaration with one call, postComment, which sends a CommentRequest body to
 * /api/comments. It returns a Deferred Response carrying a Comment.
 */
package app.network.comments;

import kotlinx.coroutines.Deferred;

import nz.tordemex.jobflow.data.job.model.Comment;
import nz.tordemex.jobflow.network.comments.models.CommentRequest;

import retrofit2.Response;
import retrofit2.http.POST;

public interface CommentApi {

    //COMMENTS
    @POST("/api/comments")
    Deferred<Response<Comment>> postComment(@retrofit2.http.Body CommentRequest data);
}
