/*
 * Shows paged InflatedSpray items in a RecyclerView. Each row inflates list_item_spray and becomes
 * a TaskViewHolder that gets the adapter's presenter, so the holder works through the binder
 * handed to the constructor.
 */
package app.spray.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.mvp.PagedBinder
import app.spray.contract.InflatedSprayListPresenter
import app.spray.contract.InflatedSprayView
import app.ui.base.BaseListAdapter
import nz.tordemex.JobFlow.R
import nz.tordemex.jobflow.data.job.model.InflatedSpray

class SprayListAdapter(
  listPresenter: PagedBinder<InflatedSpray, InflatedSprayView>
) : BaseListAdapter<InflatedSpray, InflatedSprayView>(listPresenter) {

  /**
   * Returning 0 for every position gives one view type, so onCreateViewHolder never needs to check
   * viewType.
   */
  override fun getItemViewType(position: Int): Int {
    return 0
  }

  @Suppress("UNCHECKED_CAST")
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    // attachToRoot is false because RecyclerView adds the row to the parent itself; passing parent
    // still lets the layout's params resolve.
    val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_spray, parent, false)
    // The cast requires the binder handed to this adapter to be an InflatedSprayListPresenter,
    // otherwise row creation throws ClassCastException.
    return TaskViewHolder(view, presenter as InflatedSprayListPresenter)
  }

}
