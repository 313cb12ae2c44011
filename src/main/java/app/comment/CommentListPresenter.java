package app.comment;

import app.base.mvp.PagedBinder;

import nz.tordemex.jobflow.data.job.model.Comment;

/**
 * Binds paged comments to {@link CommentRowView} rows.
 */
public interface CommentListPresenter extends PagedBinder<Comment, CommentRowView> {
}
