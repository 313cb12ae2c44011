package app.comment;

import app.ui.base.ViewContract;

/**
 * A view for showing and posting comments
 */
public interface CommentListView extends ViewContract {
}
