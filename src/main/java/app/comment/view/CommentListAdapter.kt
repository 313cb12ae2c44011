/*
 * Supplies comment rows to a RecyclerView with two row layouts. Each row's view type comes from
 * the presenter's getItemPosition for that item. onCreateViewHolder turns type 1 into the non-user
 * layout and every other type into the user layout, then gives each holder the presenter cast to
 * CommentListPresenter.
 */
package app.comment.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseListAdapter
import app.comment.CommentListPresenter
import app.comment.CommentRowView
import app.base.mvp.PagedBinder
import nz.tordemex.JobFlow.R
import nz.tordemex.jobflow.data.job.model.Comment

class CommentAdapter(listPresenter: PagedBinder<Comment, CommentRowView>) :
    BaseListAdapter<Comment, CommentRowView>(listPresenter) {

  override fun getItemViewType(position: Int): Int {
    val item = getItem(position)
    return presenter.getItemPosition(item)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val context = LayoutInflater.from(parent.context)
    val view =
        context.inflate(
            when (viewType) {
              // Any other value, including 0, gets the user-comment layout.
              1 -> R.layout.list_item_non_user_comment
              else -> R.layout.list_item_user_comment
            },
            parent,
            false)
    // The cast throws ClassCastException when the binder is not a CommentListPresenter.
    return CommentViewHolder(view, presenter as CommentListPresenter)
  }
}
