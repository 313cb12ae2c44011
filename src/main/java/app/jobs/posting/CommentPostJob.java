/*
 * Job that gives PostNetworkManager a bound reference to CommentController.postComment and the
 * comment to send.
 */
package app.jobs.posting;

import app.network.comments.controllers.CommentController;
import app.network.core.PostNetworkManager;

import nz.tordemex.jobflow.data.job.model.Comment;

public final class CommentPostJob extends PostNetworkManager<Comment, Comment> {
   public CommentPostJob(CommentController commentController, Comment comment) {
      super(new CommentPostFunction(commentController), comment);
   }
}
