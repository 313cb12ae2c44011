/*
 * Wraps CommentController.postComment as a two-argument Kotlin function bound to one controller.
 * invoke casts its arguments to a Comment and a Continuation and forwards them.
 */
package app.jobs.posting;

import app.network.comments.controllers.CommentController;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;

import nz.tordemex.jobflow.data.job.model.Comment;

// Bound reference to CommentController.postComment.
public final class CommentPostFunction extends FunctionReference implements Function2 {
   @Override
   public Object invoke(Object argument, Object completion) {
      Comment comment = (Comment)argument;
      Continuation continuation = (Continuation)completion;
      // Returns either the suspend call's result or the coroutine-suspended marker, unchanged.
      return ((CommentController)this.receiver).postComment(comment, continuation);
   }

   public CommentPostFunction(CommentController commentController) {
      // Arity 2 counts the comment and the Continuation; the name and signature identify
      // postComment.
      super(2, commentController, CommentController.class, "postComment",
            "postComment(Lnz/tordemex/jobflow/data/job/model/Comment;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
            0);
   }
}
