package app.comment;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import app.ui.base.Presenter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import nz.tordemex.jobflow.data.job.model.Comment;

/**
 * Presenter for managing comments
 *
 */
public interface CommentPresenter extends Presenter<CommentListView>, CommentPosting {


    /**
     * Posts a comment. This is a suspending call.
     *
     * @param comment String
     * @param success the continuation of the suspending call
     */
    Object postComment(String comment, String userName, String type, String date, @NonNull Continuation<? super Unit> success);

    /**
     * Returns the comments to display.
     *
     * @return LiveData<PagedList<Comment>>
     */
    LiveData<PagedList<Comment>> observeComments();
}
