/*
 * Binds paged task product summaries to a RecyclerView with two row kinds. The presenter picks
 * each item's view type. Type 0 builds a summary row that passes the clicked item to onAddProduct.
 * Any other type builds an entry row that passes it to onDeleteProductEntry.
 */
package app.ui.taskproducts.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.mvp.PagedBinder
import app.dao.TaskProductSummary
import app.task.products.ProductListPresenter
import app.task.products.ProductsListPresenter
import app.task.products.adapter.ProductEntryViewHolder
import app.task.products.adapter.ProductSummaryViewHolder
import app.ui.base.BaseListAdapter
import nz.tordemex.JobFlow.R

internal class TaskProductsAdapter(
    listPresenter: PagedBinder<TaskProductSummary, ProductListPresenter>,
    private val onAddProduct: (TaskProductSummary) -> Unit,
    private val onDeleteProductEntry: (TaskProductSummary) -> Unit
) :
    BaseListAdapter<TaskProductSummary, ProductListPresenter>(listPresenter) {

    override fun getItemViewType(position: Int) = presenter.getItemViewType(getItem(position))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only viewType 0 gives a summary row; any other value, such as 1, falls to the entry row.
        return if (viewType == 0) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_product_summary, parent, false)
            // The cast throws ClassCastException if the adapter's presenter is not a
            // ProductsListPresenter.
            ProductSummaryViewHolder(view, presenter as ProductsListPresenter) {
                // The lambda gets a position. When getItem returns null for it, the callback is
                // skipped.
                getItem(it)?.also { summary -> onAddProduct(summary) }
            }
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_product_entry, parent, false)
            ProductEntryViewHolder(view, presenter as ProductsListPresenter) {
                getItem(it)?.also { summary -> onDeleteProductEntry(summary) }
            }
        }
    }
}
