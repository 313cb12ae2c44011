/*
 * Builds list rows for spray product template relations. It inflates one row layout and binds it
 * through the list presenter, which the cast requires to be a SprayProductListPresenter.
 */
package app.spray.view.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.mvp.PagedBinder
import app.spray.view.SprayProductItemView
import app.spray.view.SprayProductListPresenter
import app.ui.base.BaseListAdapter
import nz.tordemex.JobFlow.R
import nz.tordemex.jobflow.data.job.model.SprayProductTemplateRelation

class SprayProductAdapter(listPresenter: PagedBinder<SprayProductTemplateRelation, SprayProductItemView>) :
    BaseListAdapter<SprayProductTemplateRelation, SprayProductItemView>(listPresenter) {

    /**
     * Every position reports type 0, so one row layout serves all items.
     */
    override fun getItemViewType(position: Int): Int = 0
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_spray_product, parent, false)
        return SprayProductViewHolder(view, presenter as SprayProductListPresenter)
    }
}
