/*
 * Row holder for one comment. The constructor finds its three text views once, the CommentRowView
 * setters write the author, date and text into them, and item clicks are reported to the list
 * presenter.
 */
package app.comment.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.comment.CommentListPresenter;
import app.comment.CommentRowView;

import nz.tordemex.JobFlow.R;

/**
 * The view to display a comment item
 *
 */
public final class CommentViewHolder extends RecyclerView.ViewHolder
    implements CommentRowView {

  public final CommentListPresenter listPresenter;
  public final TextView userNameView;
  public final TextView commentView;
  public final TextView timeStampView;

  public CommentViewHolder(View view, @NonNull final CommentListPresenter listPresenter) {
    super(view);
    this.listPresenter = listPresenter;
    userNameView = view.findViewById(R.id.textViewUserName);
    commentView = view.findViewById(R.id.textViewComment);
    timeStampView = view.findViewById(R.id.textViewTimeStamp);

    //view the item
    var itemListener = new View.OnClickListener() {
      @Override public void onClick(View view) {
        listPresenter.loadItem(getAdapterPosition());
      }
    };
    view.setOnClickListener(itemListener);
  }

  @Override public void setUserName(@NonNull String name) {
    userNameView.setText(name);
  }

  @Override public void setDate(@NonNull String date) {
    timeStampView.setText(date);
  }

  @Override public void setContent(@NonNull String content) {
    commentView.setText(content);
  }

}
