/*
 * Binds Comment items to CommentRowView rows on top of BasePagedBinder. It supplies the Comment
 * diff callback and a per-item position value that separates the signed-in user's comments from
 * everyone else's. bindItem copies the author, text and formatted creation time into the row.
 */
package app.comment.presenter;

import android.content.SharedPreferences;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.DiffUtil;

import app.comment.CommentListPresenter;
import app.comment.CommentRowView;
import app.common.AppPreferences;
import app.common.DateUtils;
import app.base.mvp.BasePagedBinder;
import app.ui.base.BindableHolder;

import kotlin.jvm.internal.Intrinsics;

import nz.tordemex.jobflow.data.job.model.Comment;

public final class CommentListAdapter extends BasePagedBinder<Comment, CommentRowView>
    implements CommentListPresenter {

  public final DiffUtil.ItemCallback<Comment> diffCallback = Comment.DiffCallback.INSTANCE;

  @Override public void bindItem(Comment o, CommentRowView holder, int currentPos) {
    var item = (Comment) o;
    var commentRow = (CommentRowView) holder;
    // A null field leaves that row setter uncalled, so the row keeps whatever text it already
    // showed for that field.
    if (item != null) {
      if (item.getAuthor() != null) {
        commentRow.setUserName(item.getAuthor() != null ? item.getAuthor(): "");
      }

      if (item.getComment() != null) {
        commentRow.setContent(item.getComment() != null ? item.getComment() : "");
      }

      if (item.getCreatedAt() != null) {
        // The date is shown only when DateUtils.parseDate returns a value; an unparseable
        // timestamp leaves the date text unchanged.
        var dateStr = DateUtils.parseDate(item.getCreatedAt() != null ? item.getCreatedAt(): "");
        if (dateStr != null) {
          commentRow.setDate(DateUtils.formatDateTime(dateStr));
        }
      }
    }
  }

  @Override public DiffUtil.ItemCallback<Comment> getDiffCallback() {
    return diffCallback;
  }

  // 0 for comments of the signed-in user, 1 for everyone else's
  @Override public int getItemPosition(Comment o) {
    var comment = (Comment) o;
    var userId = String.valueOf((comment != null ? comment.getAuthorId() : null));
    SharedPreferences preferences = AppPreferences.preferences;
    // String.valueOf never returns null, so a missing preference store or missing user_id makes
    // this false and gives 1. An author id of 42 with a stored user_id of "42" gives 0.
    var isThisUser = Intrinsics.areEqual(userId,
        preferences != null ? preferences.getString("user_id", null) : null);
    return isThisUser ? 0: 1;
  }

  public CommentListAdapter(LifecycleOwner lifecycleOwner) {
    super(lifecycleOwner);
  }
}
