package app.comment;

import androidx.annotation.NonNull;

import app.ui.base.BindableHolder;

/**
 * Row of the comment list; all setters take non-null text.
 */
public interface CommentRowView extends BindableHolder {

  /**
   *  Sets the name of the comment user
   *
   * @param name String
   */
  void setUserName(@NonNull String name);

  /**
   * Sets the date of when the user commented
   *
   * @param date String
   */
  void setDate(@NonNull String date);

  /**
   * Sets the comment contents
   *
   * @param content String
   */
  void setContent(@NonNull String content);
}
