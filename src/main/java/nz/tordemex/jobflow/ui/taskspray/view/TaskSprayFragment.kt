/*
 * Edits one spray record of a task: paddocks, size, water used, withholding period and comment,
 * plus a list of product and material relations. initialize builds the TaskSprayPresenter from
 * database DAOs and a SyncScheduler, and wires the list adapter's callbacks. setupViews binds the
 * inputs and buttons. onCreate works out which spray to edit, and onResume attaches the presenter
 * and observes the task, the spray and its relations until onPause detaches it. sprayId,
 * productsMode and sprayLoaded are shared by the save button, the bottom sheet and the observers.
 */
package nz.tordemex.jobflow.ui.taskspray.view

import android.os.Bundle
import android.os.Parcel
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager
import app.common.AppCoroutineScope
import app.common.AppCoroutineScope.ViewUtils.decorate
import app.common.AppCoroutineScope.ViewUtils.defaultCoroutineContext
import app.core.callbacks.SyncScheduler
import app.ui.base.BaseFragment
import app.ui.base.ValueSink
import app.ui.sheet.SprayProductSheet
import app.spray.view.SprayProductListPresenter
import app.spray.view.SprayProductListView
import app.spray.view.SprayProductRepository
import app.spray.view.adapter.SprayProductListAdapter
import app.spray.view.adapter.TaskSprayPresenter
import app.spray.view.type.ApplicableType
import app.spray.view.fragment.SaveSprayCoroutine
import app.spray.view.fragment.SprayProductAdapter
import app.spray.view.fragment.TaskSprayFragmentArgs
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import nz.tordemex.JobFlow.R
import nz.tordemex.jobflow.data.JobFlowDatabase
import nz.tordemex.jobflow.data.job.model.SprayProductTemplateRelation
import nz.tordemex.jobflow.ui.dashboard.view.DashboardActivity
import java.util.UUID

class TaskSprayFragment : BaseFragment(), SprayProductListView, AppCoroutineScope {
    /**
     * taskUuid must parse as a UUID in getTaskUuid; sprayUuid is optional and is read only in
     * onCreate when there is no saved state.
     */
    private val args: TaskSprayFragmentArgs by navArgs()
    /**
     * Set in initialize; every use goes through ?., so a call made while it is still null is
     * skipped and yields null.
     */
    var viewModel: TaskSprayPresenter? = null
    var presenter: SprayProductListPresenter? = null
    lateinit var recyclerView: RecyclerView
    lateinit var adapter: SprayProductAdapter
    var emptyView: View? = null
    var titleView: TextView? = null
    var paddocksInput: TextInputEditText? = null
    var sizeInput: TextInputEditText? = null
    var waterUsedInput: TextInputEditText? = null
    var waterUsedLayout: TextInputLayout? = null
    var waterUsedUnitView: TextView? = null
    var withholdingPeriodInput: TextInputEditText? = null
    var commentInput: TextInputEditText? = null
    var addProductButton: Button? = null
    var addMaterialButton: Button? = null
    var saveButton: Button? = null
    var cancelButton: Button? = null
    /**
     * Comes from saved state, the sprayUuid argument or getCurrentTaskUuid, in that order; while
     * null, saving and opening the sheet stop with a message.
     */
    var sprayId: UUID? = null
    /**
     * True only when the id did not come from the arguments; it is saved and restored with the
     * instance state.
     */
    var isTemp: Boolean = false
    /**
     * Lets the spray observer fill the inputs only once, so later emissions of the same spray do
     * not overwrite what the user has typed.
     */
    private var sprayLoaded = false
    var noProductsError: String? = null
    /**
     * Combined with the tab flag in openSprayBottomSheet to choose one of four ApplicableType
     * values; changed only by setLoading.
     */
    private var productsMode = true

    override fun initialize() {
        val db = JobFlowDatabase.getInstance(requireContext())
        viewModel = TaskSprayPresenter(
            db.billingDao(),
            db.syncDao(),
            db.scheduleDao(),
            SyncScheduler(WorkManager.getInstance(requireContext())),
            db.counterDao()
        )

        // The delete button's handler: deletion runs off the click in a coroutine. The list
        // updates through the observed relations, not directly.
        val listPresenter = SprayProductListAdapter({
            launch {
                viewModel?.deleteProductRelation(it)
            }
        }, this)
        adapter = SprayProductAdapter(listPresenter)
        // The first load shows the list and hides the empty view; emptyCallback below does the
        // reverse.
        listPresenter.firstLoadCallback = {
            recyclerView.visibility = View.VISIBLE
            emptyView?.visibility = View.GONE
        }
        listPresenter.emptyCallback = ::hideProductsRecyclerView
        // Each list the presenter produces is passed straight to the adapter's submitList.
        listPresenter.dataCallback = adapter::submitList
        listPresenter.itemListener = {
            launch {
                // A tap on the row opens it in the sheet, in a coroutine because isProduct
                // suspends before the sheet can open.
                openSprayBottomSheet(it, isProduct(it))
            }
        }
        presenter = listPresenter
    }

    override fun getLayoutResId() = R.string.spray_title

    override fun setupViews() {
        recyclerView = requireView().findViewById(R.id.recyclerViewSprayProducts)
        recyclerView.adapter = adapter
        recyclerView.decorate(R.drawable.list_divider)
        emptyView = view?.findViewById(R.id.viewNoSprayProducts)
        titleView = view?.findViewById(R.id.textViewSprayTitle)
        paddocksInput = view?.findViewById(R.id.textInputEditPaddocks)
        sizeInput = view?.findViewById(R.id.textInputEditSize)
        waterUsedInput = view?.findViewById(R.id.textInputEditWaterUsed)
        waterUsedUnitView = view?.findViewById(R.id.textViewWaterUsedUnit)
        waterUsedLayout = view?.findViewById(R.id.textInputLayoutWaterUsed)
        withholdingPeriodInput = view?.findViewById(R.id.textInputEditWithholdingPeriod)
        commentInput = view?.findViewById(R.id.textInputEditComment)
        addProductButton = view?.findViewById(R.id.buttonTaskAddProduct)
        addProductButton?.setOnClickListener { openSprayBottomSheet(null, true) }
        addMaterialButton = view?.findViewById(R.id.buttonTaskAddMaterial)
        addMaterialButton?.setOnClickListener { openSprayBottomSheet(null, false) }
        saveButton = view?.findViewById(R.id.buttonSaveSpray)
        saveButton?.setOnClickListener {
            // A missing spray id ends the click with a message before any field is checked.
            val sprayId = this.sprayId ?: run {
                showMessage("Spray unavailable"); return@setOnClickListener
            }

            var hasError = false
            val paddocks = paddocksInput?.text?.toString()
            // Null or empty paddocks text marks the field with an error, but checking goes on so
            // both fields can show errors at once.
            if (paddocks.isNullOrEmpty()) {
                paddocksInput?.error = getString(R.string.paddock_name_required)
                hasError = true
            }

            // Text that does not parse becomes 0.0, so "", "abc", "0" and "-2" all fail the size
            // check, while "1.5" passes.
            var paddockSize = sizeInput?.text?.toString()?.toDoubleOrNull() ?: 0.0
            if (paddockSize <= 0.0) {
                sizeInput?.error = getString(R.string.paddock_size_required)
                hasError = true
            }

            // The save coroutine gets this fragment, the checked spray id and a fresh BooleanRef,
            // and runs only when neither check set hasError.
            launch {
                if (!hasError) {
                    SaveSprayCoroutine(this@TaskSprayFragment, sprayId, Ref.BooleanRef()).invokeSuspend()
                }
            }
        }
        cancelButton = view?.findViewById(R.id.buttonCancel)
        cancelButton?.setOnClickListener {
            // Cancel leaves through the activity's back handling rather than closing the fragment
            // itself.
            activity?.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel?.attach(this)
        // Saved state wins over the navigation arguments, so a recreated fragment keeps the same
        // spray, a temporary one included, instead of creating another.
        savedInstanceState?.apply {
            sprayId = getString("SPRAY_ID")?.let { UUID.fromString(it) }
            isTemp = getBoolean("IS_TEMP")
        } ?: runBlocking {
            // Without a spray in the arguments, a temporary one is created
            sprayId = args.sprayUuid?.let { UUID.fromString(it) }
            if (sprayId == null) {
                isTemp = true
                // runBlocking holds onCreate until this returns; if viewModel is still null at
                // this point the result is null and sprayId stays null.
                sprayId = createTemporarySpray()
                Log.d("TaskSprayFragment", "tempSprayId = $sprayId")
            }
        }
    }

    /**
     * The temporary spray's id is whatever getCurrentTaskUuid returns, or null when viewModel is
     * unset.
     */
    suspend fun createTemporarySpray(): UUID? = viewModel?.getCurrentTaskUuid()
    fun getTaskUuid(): UUID {
        // UUID.fromString throws IllegalArgumentException for text that is not a valid UUID;
        // onResume calls this on every resume.
        return UUID.fromString(args.taskUuid)
    }

    suspend fun isProduct(productTemplateRelation: SprayProductTemplateRelation): Boolean {
        // The template is looked up by its id turned into a string; a missing template or a null
        // viewModel compares null to "PRODUCT" and gives false.
        return viewModel?.findProductTemplate("${productTemplateRelation.productTemplateId}")?.productTemplate?.type == "PRODUCT"
    }

    fun openSprayBottomSheet(relation: SprayProductTemplateRelation?, productTab: Boolean) {
        val sprayUuid = sprayId ?: run {
            showMessage("Spray not loaded"); return
        }
        val sheet = SprayProductSheet().apply {
            this.sprayId = sprayUuid
            this.relation = relation
            // For example, productsMode true with the material button gives SPRAY_MATERIAL, and
            // productsMode false with the product button gives PRODUCT_APPLIED.
            sprayType = when {
                productsMode && productTab -> ApplicableType.SPRAY_PRODUCT
                productsMode -> ApplicableType.SPRAY_MATERIAL
                productTab -> ApplicableType.PRODUCT_APPLIED
                else -> ApplicableType.MATERIAL_APPLIED
            }
            // A non-null value is saved in the fragment's coroutine scope; hideProgress runs for a
            // null value too and does not wait for the save to finish.
            onSave = object : ValueSink<SprayProductTemplateRelation> {
                override fun accept(value: SprayProductTemplateRelation?) {
                    value?.let {
                        this@TaskSprayFragment.launch {
                            viewModel?.saveProductRelation(it)
                        }
                    }
                    this@TaskSprayFragment.hideProgress()
                }

                override fun describeContents() = 0

                // Nothing is written to the parcel, so these callbacks carry no state of their
                // own.
                override fun writeToParcel(parcel: Parcel, flags: Int) {}
            }
            onCancel = object : ValueSink<Void> {
                override fun accept(value: Void?) {
                    this@TaskSprayFragment.hideProgress()
                }

                override fun describeContents() = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) {}
            }
            // Only an existing relation pre-fills the sheet; a template id of 0 marks a custom
            // entry, and a null suppliedByCustomer counts as not supplied.
            relation?.let {
                isCustom = it.productTemplateId == 0
                isSupplied = it.suppliedByCustomer == true
                customName = it.name
                applicationRate = it.rate
            }
        }
        // A null relation means a new entry is being added rather than an existing one edited.
        showSheet(sheet, parentFragmentManager, "BottomSheetSprayProduct")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_spray, container, false)
    }

    override fun onResume() {
        super.onResume()
        viewModel?.attach(this)
        // Each task emission filters the list by the task's card type and copies the title view's
        // current text into the action bar title.
        viewModel?.getTask(getTaskUuid())?.observe(this) {
            viewModel?.filterByType(it?.task?.cardType)
            (requireActivity() as? DashboardActivity)?.supportActionBar?.title = titleView?.text
        }
        val sprayId = this.sprayId
        if (sprayId != null) {
            viewModel?.getSpray(sprayId)?.observe(this) { spray ->
                spray?.let {
                    // The form is filled from the first non-null spray only; null emissions are
                    // ignored.
                    if (!sprayLoaded) {
                        val s = it.spray
                        paddocksInput?.setText(s.paddocks ?: "")
                        sizeInput?.setText(s.size?.toString() ?: "")
                        waterUsedInput?.setText(s.waterUsed?.toString() ?: "")
                        withholdingPeriodInput?.setText(s.withholdingPeriod?.toString() ?: "")
                        commentInput?.setText(s.comment ?: "")
                        sprayLoaded = true
                    }
                }
            }
            Log.d("TaskSprayFragment", "spray uuid = $sprayId")
            // The relations LiveData is handed to the list presenter, which then drives the
            // callbacks set in initialize.
            viewModel?.getProductTemplateRelations(sprayId)?.let { presenter?.observe(it) }
        } else {
            // With no spray id, no relations are observed and the empty view is shown instead of
            // the list.
            hideProductsRecyclerView()
        }
    }

    override fun onPause() {
        super.onPause()
        // Detaching pairs with the attach in onResume, so the presenter is attached only while the
        // fragment is resumed.
        viewModel?.detach()
    }

    override fun showTitle(cardType: String?) {
        // The message is formatted with the card type and stored in noProductsError; nothing is
        // displayed here.
        noProductsError = getString(R.string.error_not_enough_products, cardType)
    }

    override fun showEmptyState() {
        titleView?.text = getString(R.string.products_applied_title)
    }

    fun hideProductsRecyclerView() {
        recyclerView.visibility = View.GONE
        emptyView?.visibility = View.VISIBLE
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The id is stored as a string and parsed back with UUID.fromString in onCreate; a null id
        // is stored as null and restores as null.
        outState.putString("SPRAY_ID", sprayId?.toString())
        outState.putBoolean("IS_TEMP", isTemp)
    }

    override val coroutineContext: CoroutineContext
        get() = defaultCoroutineContext()

    override fun setLoading(products: Boolean) {
        // The stored mode affects only sheets opened after this call; the title switches at the
        // same time.
        productsMode = products
        titleView?.text =
            getString(if (products) R.string.spray_title else R.string.products_applied_title)
    }

    override fun clearSelection() {
        // Both the water-used field and its unit label are hidden together.
        waterUsedLayout?.visibility = View.GONE
        waterUsedUnitView?.visibility = View.GONE
    }

    override fun showError(message: String?) {
        // The message is formatted into the empty view's text, so it is seen only while the empty
        // view is visible.
        emptyView?.findViewById<TextView>(R.id.textViewNoTasks)?.text = getString(R.string.no_spray_products,  message)
    }
}
