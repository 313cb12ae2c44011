package app.main.core.ui.taskproducts.list

import androidx.lifecycle.LifecycleOwner
import androidx.paging.PagedList
import androidx.recyclerview.widget.DiffUtil
import app.base.mvp.BasePagedBinder
import app.dao.TaskProductSummary
import app.task.products.ProductEntryPresenter
import app.task.products.ProductEntryView
import app.task.products.ProductListPresenter
import app.task.products.ProductSummaryView
import java.text.DecimalFormat

/** The products presenter, under the name the finish screen imports it by. */
internal typealias TaskProductsPresenterImpl = app.ui.taskproducts.list.TaskProductsPresenter

/**
 * Binds a task's product summaries, and the entries of the one expanded, onto their rows: a
 * summary (no uuid) is row type 0, an entry any other.
 */
class TaskProductsBinder(owner: LifecycleOwner) :
    BasePagedBinder<TaskProductSummary, ProductListPresenter>(owner), ProductEntryPresenter {

    /** A page of summaries to show. */
    var onItemSelected: ((PagedList<TaskProductSummary>) -> Unit)?
        get() = dataCallback
        set(value) { dataCallback = value }

    /** The task has no products. */
    var noItemsAction: (() -> Unit)?
        get() = emptyCallback
        set(value) { emptyCallback = value }

    /** The first products arrived. */
    var hasItemsAction: (() -> Unit)?
        get() = firstLoadCallback
        set(value) { firstLoadCallback = value }

    /** A row was tapped. */
    var productSelected: ((TaskProductSummary) -> Unit)?
        get() = itemListener
        set(value) { itemListener = value }

    /**
     * A null item is a placeholder row not yet loaded; nothing is bound.
     */
    override fun bindItem(item: TaskProductSummary?, holder: ProductListPresenter, position: Int) {
        item ?: return
        // "0.##" keeps at most two decimals: 2.5 shows "2.5", 3.0 shows "3", 1.236 shows "1.24".
        val quantity = format.format(item.quantity)
        if (holder is ProductSummaryView) {
            holder.setName(item.name)
            holder.setQuantity(quantity, item.unit)
            holder.setEstimate(item.estimatedQuantity?.let { format.format(it) })
            // The expand control is active only when the summary has entries.
            holder.setExpanded(item.expanded, item.count > 0)
        } else if (holder is ProductEntryView) {
            holder.setQuantity(quantity, item.unit)
            holder.setDate(item.recorded)
        }
    }

    override fun getDiffCallback(): DiffUtil.ItemCallback<TaskProductSummary> = diffCallback

    /**
     * A summary has no uuid and is type 0; entries, which carry one, are type 1.
     */
    override fun getItemPosition(item: TaskProductSummary?) = if (item?.uuid == null) 0 else 1

    /**
     * Initialised with the object, so it exists before any bind, despite standing below.
     */
    private val format = DecimalFormat("0.##")

    private val diffCallback = object : DiffUtil.ItemCallback<TaskProductSummary>() {
        // A summary and its entries share templateId, so uuid is needed to tell them apart.
        override fun areItemsTheSame(oldItem: TaskProductSummary, newItem: TaskProductSummary) =
            oldItem.templateId == newItem.templateId && oldItem.uuid == newItem.uuid

        override fun areContentsTheSame(oldItem: TaskProductSummary, newItem: TaskProductSummary) = oldItem == newItem
    }
}
