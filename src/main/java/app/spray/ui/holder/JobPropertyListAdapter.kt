/*
 * Creates the row holders for a paged list of JobProperty items. Each row inflates the shared
 * tool-row layout and is wrapped in a SprayPlainHolder tied to the adapter's presenter. Everything
 * other than holder creation is inherited from BaseListAdapter.
 */
package app.spray.ui.holder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.base.mvp.PagedBinder
import app.spray.contract2.JobPropertyPresenter
import app.spray.contract2.ProductItemView
import app.ui.base.BaseListAdapter

import nz.tordemex.JobFlow.R
import nz.tordemex.jobflow.data.job.model.JobProperty

internal class JobPropertyListAdapter(listPresenter: PagedBinder<JobProperty, ProductItemView>) :
    BaseListAdapter<JobProperty, ProductItemView>(listPresenter) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is passed only so the row's layout params can be resolved.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_tool, parent, false)
        // This cast throws ClassCastException unless the base adapter's presenter is also a
        // JobPropertyPresenter.
        val jobPropertyPresenter = presenter as JobPropertyPresenter
        return SprayPlainHolder(view, jobPropertyPresenter)
    }
}
