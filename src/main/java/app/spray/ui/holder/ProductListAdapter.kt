/*
 * Creates row holders for a paged list of InflatedProduct items. Each row inflates the same
 * tool-row layout and is wrapped in a SprayItemHolder that holds the presenter. All other adapter
 * behaviour comes from BaseListAdapter.
 */
package app.spray.ui.holder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.base.mvp.PagedBinder
import app.spray.contract2.ProductItemView
import app.spray.contract2.ProductPresenter
import app.ui.base.BaseListAdapter

import nz.tordemex.JobFlow.R
import nz.tordemex.jobflow.data.job.model.InflatedProduct

internal class ProductListAdapter(listPresenter: PagedBinder<InflatedProduct, ProductItemView>) :
    BaseListAdapter<InflatedProduct, ProductItemView>(listPresenter) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The row is not attached here; RecyclerView attaches it when it places the holder.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_tool, parent, false)
        // The presenter must also implement ProductPresenter, or this cast fails at runtime.
        val productPresenter = presenter as ProductPresenter
        return SprayItemHolder(view, productPresenter)
    }
}
