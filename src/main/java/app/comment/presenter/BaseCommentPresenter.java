/*
 * Shared base for the comment presenters. It keeps the four data and scheduling collaborators
 * passed to the constructor and manages the attached view. The posting and observing methods of
 * CommentPresenter are left for subclasses to implement. detach() clears the stored view through
 * setView(null).
 */
package app.comment.presenter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.comment.CommentListView;
import app.comment.CommentPresenter;
import app.common.AppCoroutineScope;
import app.core.callbacks.SyncScheduler;
import app.dao.CommentRepository;
import app.cache.sync.SyncActionDaoController;
import app.dao.user.UserDaoController;
import app.ui.base.ViewContract;

public abstract class BaseCommentPresenter implements CommentPresenter {

  public final CommentRepository commentDaoController;
  public final UserDaoController userDaoController;
  public final SyncActionDaoController syncActionDaoController;
  public final SyncScheduler workManager;

  public BaseCommentPresenter(CommentRepository commentDaoController,
      UserDaoController userDaoController,
      SyncActionDaoController syncActionDaoController,
      SyncScheduler workManager) {
    this.commentDaoController = commentDaoController;
    this.userDaoController = userDaoController;
    this.syncActionDaoController = syncActionDaoController;
    this.workManager = workManager;
  }

  /**
   * Set by setView and reset to null by detach(). attachView does not write this field; it hands
   * the view to AppCoroutineScope.ViewUtils.bindView instead.
   */
  public CommentListView view;

  @Override public void setView(@Nullable CommentListView ViewContract) {
    this.view = (CommentListView) ViewContract;
  }


  @Override public void attachView(@NonNull CommentListView ViewContract) {
    var commentView = (CommentListView) ViewContract;
    AppCoroutineScope.ViewUtils.bindView(this, commentView);
  }

  @Override public void detach() {
    setView(null);
  }
}
