/*
 * Builds the row views for a paged list of InflatedAddress items by inflating list_item_location
 * and wrapping each one in a LocationViewHolder together with the adapter's presenter.
 */
package app.brimedor.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.address.contract.AddressItemView
import app.address.contract.AddressPresenter
import app.base.mvp.PagedBinder
import app.ui.base.BaseListAdapter
import nz.tordemex.JobFlow.R
import nz.tordemex.jobflow.data.job.model.InflatedAddress

class TaskLocationAdapter(listPresenter: PagedBinder<InflatedAddress, AddressItemView>) : BaseListAdapter<InflatedAddress, AddressItemView>(listPresenter) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_location, parent, false)
        // This cast throws ClassCastException unless the binder given to the constructor also
        // implements AddressPresenter.
        val presenter = presenter as AddressPresenter
        return LocationViewHolder(view, presenter)
    }
}
