/*
 * Shows a task's product summaries through TaskProductsBinder, which fills the adapter and
 * switches between the list and the empty view. selectedSummaryId decides which template's entries
 * the presenter's query includes under the summaries. Adds go through BottomSheetProductSelector
 * to QuantityListener, and deletes go to deleteProductEntryContinuation; both run in this
 * fragment's coroutine scope. The presenter is attached in onResume and detached in onPause, and
 * each resume starts a fresh observation.
 */
package nz.tordemex.jobflow.ui.taskproducts.view

import android.os.Bundle
import android.os.Parcel
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager
import app.common.AppCoroutineScope
import app.common.AppCoroutineScope.ViewUtils.mainContext
import app.common.AppCoroutineScope.ViewUtils.setDivider
import app.core.callbacks.SyncScheduler
import app.dao.TaskProductSummary
import app.main.core.ui.base.SheetListener
import app.main.core.ui.taskproducts.list.TaskProductsBinder
import app.main.core.ui.taskproducts.list.TaskProductsPresenterImpl
import app.task.products.TaskProductsNavigator
import app.task.products.TaskProductsViewModel
import app.task.products.adapter.ShowResultsCoroutine
import app.task.products.adapter.TaskProductsFragmentArgs
import app.task.products.adapter.addProductContinuation
import app.task.products.adapter.deleteProductEntryContinuation
import app.ui.base.BaseFragment
import app.ui.sheet.BottomSheetProductSelector
import app.ui.taskproducts.list.TaskProductsAdapter
import java.util.UUID
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nz.tordemex.JobFlow.R
import nz.tordemex.jobflow.data.JobFlowDatabase
import nz.tordemex.jobflow.data.job.model.ProductQuantity

/**
 * The products and materials used on a task (from the timer's add product button): their
 * summaries, the entries of the one tapped, an entry added through the product selector or
 * deleted, each stored and queued for the server.
 */
class TaskProductsFragment : BaseFragment(), TaskProductsNavigator, AppCoroutineScope {

    /**
     * taskUuid must be a valid UUID string, because onResume and showProductSheet both parse it
     * with UUID.fromString, which throws IllegalArgumentException otherwise.
     */
    val args by navArgs<TaskProductsFragmentArgs>()

    /**
     * Set in initialize, before any view or lifecycle callback uses it.
     */
    lateinit var presenter: TaskProductsViewModel
    @JvmField var noResultsView: View? = null
    @JvmField var productsRecycler: RecyclerView? = null

    /**
     * Each row gets the add and delete callbacks, so a row's buttons act on that row's summary.
     */
    private lateinit var productAdapter: TaskProductsAdapter
    private var productBinder: TaskProductsBinder? = null

    /** The template whose entries are listed under its summary; 0 for none. */
    private val selectedSummaryId: MutableLiveData<Long> = MutableLiveData(0L)

    /**
     * Every launch in this fragment runs on mainContext.
     */
    override val coroutineContext: CoroutineContext
        get() = mainContext()

    override fun getLayoutResId() = R.string.task_products

    override fun initialize() {
        val database = JobFlowDatabase.getInstance(requireContext())
        // The presenter stores entries through the DAO controllers and queues them through a
        // SyncScheduler over WorkManager.
        presenter = TaskProductsPresenterImpl(database.taskDaoController(),
            database.productQuantityDaoController(),
            database.syncDaoController(),
            SyncScheduler(WorkManager.getInstance(requireContext())))
        val binder = TaskProductsBinder(this)
        productAdapter = TaskProductsAdapter(binder, this::addSpecificProduct, this::deleteProductEntry)
        // The binder pushes the list it receives into the adapter and reports empty or non-empty
        // through showResults.
        binder.onItemSelected = { productAdapter.submitList(it) }
        binder.noItemsAction = { showResults(false) }
        binder.hasItemsAction = { showResults(true) }
        binder.productSelected = this::productSummarySelected
        productBinder = binder
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_task_products, container, false)
    }

    override fun setupViews() {
        noResultsView = view?.findViewById(R.id.textViewNoProducts)
        productsRecycler = view?.findViewById(R.id.recyclerViewProducts)
        productsRecycler?.adapter = productAdapter
        productsRecycler?.also { setDivider(it, R.drawable.list_divider) }
        // Both buttons open an empty selector with "SELL"; they differ only in whether it picks a
        // product (true) or a material (false).
        view?.findViewById<Button>(R.id.buttonAddProduct)?.setOnClickListener { showProductSheet(true, null, null, null, "SELL") }
        view?.findViewById<Button>(R.id.buttonAddMaterial)?.setOnClickListener { showProductSheet(false, null, null, null, "SELL") }
    }

    override fun onResume() {
        super.onResume()
        // Attached before observing, so the presenter has its view when the first results arrive.
        presenter.attach(this)
        val taskUuid = UUID.fromString(args.taskUuid)
        // switchMap swaps the query whenever the selection changes. For example, tapping template
        // 7 replaces getProductSummaries(0, task, 0) with getProductSummaries(0, task, 7).
        productBinder?.observe(Transformations.switchMap(selectedSummaryId) { templateId ->
            presenter.getProductSummaries(0, taskUuid, templateId)
        })
    }

    override fun onPause() {
        super.onPause()
        // Detaching on pause pairs with the attach in onResume, so the presenter is attached at
        // most once at a time.
        presenter.detach()
    }

    /** The list when the task has products, the empty view when it has none. */
    fun showResults(hasResults: Boolean) {
        @Suppress("UNCHECKED_CAST")
        launch(block = ShowResultsCoroutine(this, hasResults, null) as suspend CoroutineScope.() -> Unit)
    }

    fun showProductSheet(isProduct: Boolean, productName: String?, productId: Long?, units: String?, transactionType: String) {
        // A null jobId reaches the sheet as an empty string.
        val sheet = BottomSheetProductSelector(args.jobId ?: "", UUID.fromString(args.taskUuid), isProduct,
            QuantityListener(), DismissListener(), productName, productId, units, transactionType)
        // The sheet is shown in the parent's fragment manager under the tag "BottomSheetProduct".
        showSheet(sheet, parentFragmentManager, "BottomSheetProduct")
    }

    private fun addSpecificProduct(summary: TaskProductSummary) {
        // Presets the selector with the summary's name, template id, unit and transaction type, so
        // a further entry of that product needs only a quantity.
        showProductSheet(true, summary.name, summary.templateId, summary.unit, summary.transactionType)
    }

    private fun deleteProductEntry(summary: TaskProductSummary) {
        // A summary without a uuid is not an entry, and tapping delete on it does nothing.
        summary.uuid?.also { uuid -> launch { deleteProductEntryContinuation(uuid, this@TaskProductsFragment) } }
    }

    /** A summary's tap lists its entries under it, or hides them when they are listed. */
    private fun productSummarySelected(summary: TaskProductSummary) {
        // Only rows without a uuid, the summaries, toggle the selection. From 0, tapping template
        // 7 gives 7; tapping 7 again gives 0; tapping 9 while 7 is selected gives 9.
        if (summary.uuid == null) {
            selectedSummaryId.value = if (selectedSummaryId.value == summary.templateId) 0L else summary.templateId
        }
    }

    /** The selector's quantity: stored and queued, and the sheet closed. */
    inner class QuantityListener : SheetListener<BottomSheetProductSelector, ProductQuantity> {
        /**
         * A null quantity leaves the sheet open.
         */
        override fun invoke(sheet: BottomSheetProductSelector, value: ProductQuantity?) {
            value?.let { quantity ->
                launch { addProductContinuation(this@TaskProductsFragment, quantity) }
                sheet.dismiss()
            }
        }

        /**
         * The listener is Parcelable but writes nothing to its parcel.
         */
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {}
    }

    /**
     * Nested rather than inner, so it keeps no reference to the fragment; it only closes the
     * sheet.
     */
    class DismissListener : SheetListener<BottomSheetProductSelector, Void> {
        override fun invoke(sheet: BottomSheetProductSelector, value: Void?) {
            sheet.dismiss()
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {}
    }
}
