/*
 * Builds the rows of the load weight list. Each view holder gets a freshly inflated
 * list_item_load_weight view plus the adapter's presenter, which supplies that row's data.
 */
package app.task.cartage

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.mvp.PagedBinder
import app.ui.base.BaseListAdapter
import app.ui.loadweight.contract.LoadWeightFormView
import app.ui.loadweight.contract.LoadWeightListPresenter
import nz.tordemex.JobFlow.R
import nz.tordemex.jobflow.data.job.model.LoadWeight

class LoadWeightAdapter(listPresenter: PagedBinder<LoadWeight, LoadWeightFormView>) :
    BaseListAdapter<LoadWeight, LoadWeightFormView>(listPresenter) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.list_item_load_weight, parent, false)
        // The presenter must be a LoadWeightListPresenter. Any other PagedBinder makes this cast
        // throw when the first row is created.
        return WeightViewHolder(
            itemView,
            presenter as LoadWeightListPresenter
        )
    }

}
