/*
 * Creates row holders for a paged list of Resource items. Each row reuses the tool-row layout and
 * is wrapped in a SprayDetailHolder bound to the presenter. Only holder creation is overridden
 * here.
 */
package app.spray.ui.holder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.base.mvp.PagedBinder
import app.spray.contract2.ProductItemView
import app.spray.contract2.ResourcePresenter
import app.ui.base.BaseListAdapter

import nz.tordemex.JobFlow.R
import nz.tordemex.jobflow.data.job.model.Resource

internal class ResourceListAdapter(listPresenter: PagedBinder<Resource, ProductItemView>) :
    BaseListAdapter<Resource, ProductItemView>(listPresenter) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Passing the parent with attachToRoot false gives correct layout params without adding
        // the view twice.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_tool, parent, false)
        // The presenter must also implement ResourcePresenter, or this cast fails.
        val resourcePresenter = presenter as ResourcePresenter
        return SprayDetailHolder(view, resourcePresenter)
    }
}
