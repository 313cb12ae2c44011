/*
 * Shows a bottom sheet where the user picks a product or material template and types a quantity,
 * then hands a new ProductQuantity to the caller's binder. The secondary constructor stores the
 * task, the callbacks and an optional fixed template. onCreateView binds the views and starts a
 * coroutine that fills the spinner with name-sorted templates. Its listeners copy the typed
 * quantity and the spinner position into fields, which the nested button and editor listeners read
 * when they fire. onSaveInstanceState and onCreate carry the same fields across recreation,
 * writing -1 for an absent index or template id.
 */
package app.ui.sheet

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.SpinnerAdapter
import android.widget.TextView
import app.dao.ContactDao
import app.dao.ProductTemplateDaoController
import app.ui.base.BaseFragment
import app.ui.base.BottomSheetFragment
import app.ui.base.SheetBinder
import com.google.android.material.textfield.TextInputEditText
import fr.ganfra.materialspinner.MaterialSpinner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nz.tordemex.JobFlow.R
import nz.tordemex.jobflow.data.JobFlowDatabase
import nz.tordemex.jobflow.data.job.model.InflatedProductTemplate
import nz.tordemex.jobflow.data.job.model.ProductQuantity
import java.util.UUID

/**
 * The framework recreates fragments through the no-argument primary constructor, so any field the
 * secondary constructor would set comes back only from the bundle read in onCreate.
 */
class BottomSheetProductSelector() : BottomSheetFragment() {
    private var uploadButton : Button? = null
    private var cancelButton : Button? = null
    private var productSpinner : MaterialSpinner? = null
    private var productAdapter : SpinnerAdapter? = null

    private var titleView : TextView? = null
    private var sizeParameterView : TextView? = null
    private var quantityInput : TextInputEditText? = null

    /**
     * Both callbacks are stored in the bundle as Parcelables, which is how they outlive
     * recreation.
     */
    private var onSelectedClicked : SheetBinder<BottomSheetProductSelector, ProductQuantity>? = null
    private var onCancelClicked : SheetBinder<BottomSheetProductSelector, Void>? = null

    private var taskUuid: UUID? = null

    /**
     * Filled asynchronously by ProductSpinnerSetup and null until it finishes; selectedIndex is a
     * position in this list, or null when nothing is chosen.
     */
    private var templates: List<InflatedProductTemplate>? = null
    private var selectedIndex: Int? = null

    var unitValue : String? = null
    /**
     * Parsed from the quantity field on every edit; null when the text is empty or not a number,
     * and a null value blocks the upload button.
     */
    var quantity : Double? = null
    var templateName : String? = null
    /**
     * When set together with templateName at creation, the template is fixed: the spinner is
     * hidden and the upload uses this id instead of the spinner selection.
     */
    var templateId : Long? = null

    var transactionType : String = "SELL"

    private var isProduct = true

    companion object {
        const val DEFAULT_INDEX = 0
    }

    constructor(
        @Suppress("UNUSED_PARAMETER")
        jobId: String,
        taskUuid: UUID,
        isProduct: Boolean,
        onSelectedClicked: SheetBinder<BottomSheetProductSelector, ProductQuantity>,
        onCancelClicked: SheetBinder<BottomSheetProductSelector, Void>,
        templateName: String?,
        templateId: Long?,
        unitValue: String?,
        transactionType: String): this() {

        this.onSelectedClicked = onSelectedClicked
        this.onCancelClicked = onCancelClicked
        this.taskUuid = taskUuid

        this.isProduct = isProduct
        this.templateId = templateId
        this.templateName = templateName
        this.unitValue = unitValue
        this.transactionType = transactionType
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.bottom_sheet_product_selector, container, false)
        uploadButton = view.findViewById(R.id.buttonUpload) as? Button
        cancelButton = view.findViewById(R.id.buttonCancel) as? Button
        productSpinner = view.findViewById(R.id.spinnerProduct) as? MaterialSpinner
        sizeParameterView = view.findViewById(R.id.textViewSizeParameter) as? TextView
        quantityInput = view.findViewById(R.id.textInputEditQuantity) as? TextInputEditText

        titleView = view.findViewById(R.id.textViewAddProductTitle)
        // A fixed template takes priority over material mode; in product mode without a fixed
        // template, the layout's own title and hint stay.
        if (templateName != null && templateId != null) {
            titleView?.text = getString(R.string.add_specific_product, templateName)
            productSpinner?.visibility = View.GONE
        } else if (!isProduct) {
            titleView?.text = getString(R.string.add_material)
            productSpinner?.hint = getString(R.string.materials)
            productSpinner?.visibility = View.VISIBLE
        }

        quantityInput?.setOnEditorActionListener(BottomSheetProductSelector.EditorActionListener(0, this))
        quantityInput?.onFocusChangeListener = View.OnFocusChangeListener { _, focused ->
            if (!focused) {
                hideKeyboard()
            }
        }
        quantityInput?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                quantity = try {
                    s?.toString()?.toDouble()
                } catch (e: Exception) {
                    null
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // do nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // do nothing
            }

        })
        quantityInput?.setOnEditorActionListener(BottomSheetProductSelector.EditorActionListener(1, this))

        // A null or empty unit leaves the layout's default text in place.
        if (!unitValue.isNullOrEmpty()) {
            sizeParameterView?.text = unitValue
        }

        val spinnerItems = ArrayList<String>()

        // scheduleDao is passed where a ProductTemplateDaoController is expected, so it answers
        // the template queries.
        val productDao = JobFlowDatabase.getInstance(requireContext())
            .scheduleDao()
        val counterPartDao = JobFlowDatabase.getInstance(requireContext())
            .contactDao()

        // Loading runs in a coroutine, so the view is returned before the templates arrive. Until
        // then the spinner has no adapter, and an upload without a fixed template reports a
        // missing template.
        launch {
            ProductSpinnerSetup(this@BottomSheetProductSelector, productDao, counterPartDao, spinnerItems)
        }
        productSpinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
                // do nothing
            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // A negative position clears the selection instead of storing an out-of-range
                // index.
                selectedIndex = if (position >= 0) {
                    position
                } else {
                    null
                }
            }

        }

        // Kind 0 validates and submits; kind 1 cancels.
        uploadButton?.setOnClickListener(BottomSheetProductSelector.ButtonClickListener(0, this))
        cancelButton?.setOnClickListener(BottomSheetProductSelector.ButtonClickListener(1, this))

        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without saved state, the constructor's values stand. Otherwise every field below is
        // rebuilt from the keys written in onSaveInstanceState.
        val bundle = savedInstanceState ?: return

        bundle.getString("job_id")
        taskUuid = UUID.fromString(bundle.getString("task_uuid"))
        onSelectedClicked = bundle.getParcelable("on_okay")
        onCancelClicked = bundle.getParcelable("on_cancel")
        // -1 is the saved marker for no selection and is turned back into null just below.
        selectedIndex = bundle.getInt("index")
        transactionType = bundle.getString("transaction_type") ?: "SELL"

        if (selectedIndex == -1) selectedIndex = null
        Log.d("BottomSheetProduct", "Restored selectedIndex $selectedIndex")

        unitValue = bundle.getString("unit_value")
        sizeParameterView?.text = unitValue

        isProduct = bundle.getBoolean("is_product")
        // The saved null marker reads back as -1L and is converted to null on the next line.
        templateId = bundle.getLong("template_id")
        if (templateId == -1L) templateId = null

        templateName = bundle.getString("template_name")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("on_okay", onSelectedClicked)
        outState.putParcelable("on_cancel", onCancelClicked)
        // -1 marks no selection, because a Bundle int cannot hold null.
        outState.putInt("index", selectedIndex ?: -1)
        outState.putString("task_uuid", taskUuid?.toString())
        outState.putBoolean("is_product", isProduct)
        outState.putString("unit_value", unitValue)
        outState.putDouble("quantity", quantity ?: 0.0)
        outState.putLong("template_id", templateId ?: -1L)
        outState.putString("template_name", templateName)
        outState.putString("transaction_type", transactionType)
    }

    override fun onSheetClosed() {
        // no post close activity
    }

    /**
     * Drops the button references so they do not hold the destroyed view.
     */
    override fun onDestroyView() {
        uploadButton = null
        cancelButton = null
        super.onDestroyView()
    }

    /**
     * Loads the templates the sheet offers, products or materials, sorted by name, into its
     * spinner; spinnerItems receives their names.
     */
    @Suppress("FunctionName", "UNUSED_PARAMETER")
    private suspend fun ProductSpinnerSetup(sheet: BottomSheetProductSelector, productDao: ProductTemplateDaoController,
                                            counterPartDao: ContactDao, spinnerItems: ArrayList<String>) {
        // The same isProduct flag that chose the title also chooses the query. Sorting by name
        // fixes the order, so spinner positions line up with indices into templates.
        val loaded = if (sheet.isProduct) productDao.getProductTemplates() else productDao.getMaterialTemplates()
        sheet.templates = loaded.sortedBy { it.productTemplate.name }
        // A null name becomes an empty entry, so the names stay index-aligned with templates.
        sheet.templates?.forEach { spinnerItems.add(it.productTemplate.name ?: "") }
        // Creating the adapter and attaching it switch to the main thread because they touch
        // views.
        withContext(Dispatchers.Main) {
            sheet.productAdapter = ArrayAdapter(sheet.requireContext(), R.layout.list_item_spinner, spinnerItems)
            sheet.productSpinner?.adapter = sheet.productAdapter
        }
    }

    /**
     * Any editor action on the quantity field navigates back through the parent fragment and
     * reports the action as handled. Kind 0 casts the parent strictly, while kind 1 skips
     * navigation when there is no parent.
     */
    private class EditorActionListener(private val kind: Int, private val pseudoBaseFragment: BottomSheetProductSelector) : TextView.OnEditorActionListener {
        override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            if (kind == 0) {
                (pseudoBaseFragment.parentFragment as BaseFragment).navigateBack()
            } else {
                (pseudoBaseFragment.parentFragment as BaseFragment?)?.navigateBack()
            }
            return true
        }
    }

    /**
     * Kind 0 submits and kind 1 cancels; each reads its state from the sheet's fields, not from
     * the widgets.
     */
    private class ButtonClickListener(private val kind: Int, private val pseudoBaseFragment: BottomSheetProductSelector) : View.OnClickListener {
        override fun onClick(v : View?) {
            if (kind == 0) {
                // A missing quantity stops the upload with an error on the field, before the
                // template is checked.
                if (pseudoBaseFragment.quantity == null) {
                    pseudoBaseFragment.quantityInput?.error = pseudoBaseFragment.getString(R.string.error_quantity_must_be_set)
                    return
                } else {
                    var templateId : Long? = pseudoBaseFragment.templateId
                    // Without a fixed template, the spinner choice must fall inside templates.
                    // Example: with 3 loaded templates, indices 0 to 2 pass, while -1 (no
                    // selection) and 3 show the template error.
                    if (templateId == null) {
                        val index : Int = pseudoBaseFragment.selectedIndex ?: -1
                        if (index < 0 || index >= (pseudoBaseFragment.templates?.size ?: 0)) {
                            pseudoBaseFragment.productSpinner?.error = pseudoBaseFragment.getString(R.string.error_template_must_be_set)
                            return
                        }

                        templateId = pseudoBaseFragment.templates?.get(index)?.productTemplate?.id?.toLong()
                    }

                    // If the chosen template has no id, nothing is sent and no error is shown.
                    if (templateId != null) {
                        // Each upload builds a ProductQuantity with a fresh random uuid and the
                        // current instant. This method does not dismiss the sheet.
                        pseudoBaseFragment.onSelectedClicked?.bind(pseudoBaseFragment, ProductQuantity().apply {
                            uuid = java.util.UUID.randomUUID().toString()
                            taskUuid = pseudoBaseFragment.taskUuid
                            this.templateId = templateId
                            transactionType = pseudoBaseFragment.transactionType
                            recorded = org.threeten.bp.Instant.now()
                            quantity = pseudoBaseFragment.quantity
                        })
                    }
                }
            } else {
                // Cancel reports no value, so the binder receives null.
                pseudoBaseFragment.onCancelClicked?.bind(pseudoBaseFragment, null)
            }
        }
    }
}
