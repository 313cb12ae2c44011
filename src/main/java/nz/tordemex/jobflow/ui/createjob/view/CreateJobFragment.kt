/*
 * Runs the form for creating a job: it collects the customer, a list of sites, a date, a size, a
 * name, notes, a job type and a unit, and keeps each value in a CreateJobViewModel. Text watchers
 * write to the model on every keystroke. The date picker and the two selection sheets call back
 * into this fragment's listener methods, and LiveData observers copy the model's values back into
 * the fields. initialize must run before setupViews, because setupViews hands the already-built
 * adapter to the RecyclerView. Saving is checked here first, then handed to SaveJobCoroutine,
 * which reaches the model and the button through the companion accessors.
 */
package nz.tordemex.jobflow.ui.createjob.view

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.SpinnerAdapter
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import app.common.AppCoroutineScope
import app.common.DateUtils
import app.core.units.MeasureUnit
import app.common.AppCoroutineScope.ViewUtils.createDatePickerDialog
import app.common.AppCoroutineScope.ViewUtils.defaultCoroutineContext
import app.ui.base.BaseFragment
import app.ui.base.ViewContract
import app.createjob.viewmodel.CreateJobViewModel
import app.createjob.viewmodel.UseDefaultAddressCoroutine
import app.site.model.SiteKey
import app.site.model.SiteSummary
import app.createjob.view.CreateJobSaveObserver
import app.createjob.view.CreateJobSpinnerListener
import app.createjob.view.LocationListAdapter
import app.createjob.view.LocationListPresenterImpl
import app.createjob.view.SaveJobCoroutine
import app.createjob.view.TemplatePickerCoroutine
import app.ui.sheet.LoadingSheet
import app.search.BottomSheetSelectCustomer
import app.ui.selectsite.BottomSheetSelectSite
import app.jobflow.docket.network.NetworkLiveData

import com.google.android.material.textfield.TextInputEditText

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog

import fr.ganfra.materialspinner.MaterialSpinner

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.launch

import java.math.BigDecimal
import java.text.NumberFormat

import org.threeten.bp.Month

import nz.tordemex.JobFlow.R
import nz.tordemex.jobflow.data.JobFlowDatabase
import nz.tordemex.jobflow.data.job.model.JobTemplate

/**
 * The fragment is the listener for its own date picker and both selection sheets, so onStart
 * points any of them still in the child fragment manager back at this instance.
 */
class CreateJobFragment : BaseFragment(),
    ViewContract, AppCoroutineScope,
    BottomSheetSelectSite.SiteSelectionListener,
    BottomSheetSelectCustomer.SelectionListener,
    DatePickerDialog.OnDateSetListener {

    lateinit var model: CreateJobViewModel
    lateinit var editCustomer: TextInputEditText
    lateinit var selectSiteButton: Button
    lateinit var siteRecyclerView: RecyclerView
    lateinit var adapter: LocationListAdapter
    lateinit var editCreateJobDate: TextInputEditText
    lateinit var editJobSize: TextInputEditText
    lateinit var editJobName: TextInputEditText
    lateinit var selectJobType: MaterialSpinner
    lateinit var selectJobUnit: MaterialSpinner
    private lateinit var saveJobButton: Button
    /**
     * The unit spinner lists these units in values() order, so a spinner position is the unit's
     * index plus one for the hint item.
     */
    var jobUnits: List<MeasureUnit> = MeasureUnit.values().toList()
    lateinit var jobUnitAdapter: SpinnerAdapter
    var unusedSpinnerAdapter: SpinnerAdapter? = null
    var jobTemplates: List<JobTemplate> = listOf()
    private lateinit var editJobNotes: TextInputEditText

    override fun getLayoutResId() = R.string.create_job

    override fun onCreate(savedInstanceState: Bundle?) {
        // ViewModelProvider(this) scopes the model to this fragment, so its values outlive a
        // configuration change. It is assigned before super.onCreate, so the model already exists
        // for anything that call triggers.
        model = ViewModelProvider(this)[CreateJobViewModel::class.java]
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_create_job, container, false)

    override fun setupViews() {
        editJobName = requireView().findViewById(R.id.textInputEditCreateJobName)
        editJobNotes = requireView().findViewById(R.id.textInputEditCreateJobNotes)
        editCreateJobDate = requireView().findViewById(R.id.textInputEditCreateJobDate)
        editCustomer = requireView().findViewById(R.id.textInputEditSelectCustomer)
        selectSiteButton = requireView().findViewById(R.id.buttonSelectSite)
        editJobSize = requireView().findViewById(R.id.textInputEditCreateJobSize)
        selectJobType = requireView().findViewById(R.id.spinnerCreateJobType)
        selectJobUnit = requireView().findViewById(R.id.spinnerCreateJobUnit)
        saveJobButton = requireView().findViewById(R.id.buttonCreateJob)
        val textViewNetworkUnavailable =
            requireView().findViewById<TextView>(R.id.textViewNetworkUnavailable)
        siteRecyclerView = requireView().findViewById(R.id.recyclerViewCreateJobSiteList)
        // adapter is lateinit and is built in initialize; if this line ran first it would throw.
        siteRecyclerView.adapter = adapter
        editCreateJobDate.setOnClickListener {
            // The picker opens on the model's current timestamp, and its tag is the one onStart
            // looks up to re-attach the listener.
            createDatePickerDialog(this@CreateJobFragment, model.timestamp, requireContext()).let {
                it.show(
                    childFragmentManager,
                    "DatePickerDialog"
                )
            }
        }
        editCustomer.setOnClickListener {
            // The customer field's current text goes to the sheet as its saved search.
            val savedSearch = editCustomer.text?.toString()
            BottomSheetSelectCustomer().apply {
                this.savedSearch = savedSearch
                selectionListener = this@CreateJobFragment
            }.show(
                childFragmentManager,
                "CreateJobSelectCustomer"
            )
        }
        selectSiteButton.setOnClickListener {
            // When no customer is chosen, the site sheet receives 0.
            val customerId = model.locationType?.id ?: 0L
            showSheet(
                BottomSheetSelectSite().apply {
                    this.customerId = customerId
                    savedSearch = null
                    siteSelectionListener = this@CreateJobFragment
                },
                childFragmentManager,
                "CreateJobSelectSite"
            )
        }

        val context = requireContext()
        jobUnitAdapter = ArrayAdapter(
            context,
            R.layout.list_item_spinner,
            jobUnits.map { it.getDisplayName() }.toTypedArray()
        )
        selectJobUnit.adapter = jobUnitAdapter
        selectJobUnit.setOnItemSelectedListener(
            CreateJobSpinnerListener(this@CreateJobFragment)
        )
        // Restores the spinner to model.viewState, which selectUnit maps to a position.
        selectUnit(model.viewState)
        val jobTemplateRepository = JobFlowDatabase.get(context).jobTemplateRepository
        // A mutable holder seeded with the model's current template, shared with
        // TemplatePickerCoroutine, which reads it through the reference.
        val selectedTemplate = Ref.ObjectRef<JobTemplate?>()
        selectedTemplate.element = model.jobTemplate
        launch {
            TemplatePickerCoroutine(this@CreateJobFragment, jobTemplateRepository, selectedTemplate)
                .invoke()
        }
        saveJobButton.setOnClickListener {
            // Every check sets or clears its own field's error, so a field the user has fixed
            // loses its stale error. All messages are shown at once: with a customer chosen but no
            // size and no template, two lines are joined with a newline.
            val errors = mutableListOf<String>()
            editCustomer.error = if (model.locationType == null) {
                getString(R.string.customer_required).also { errors += it }
            } else null
            // A null payRate counts as zero, so an empty or unparsable size fails this check, and
            // so do "0" and "-3".
            editJobSize.error = if ((model.payRate ?: BigDecimal.ZERO) <= BigDecimal.ZERO) {
                getString(R.string.job_size_required).also { errors += it }
            } else null
            selectJobType.error = if (model.jobTemplate == null) {
                getString(R.string.job_type_required).also { errors += it }
            } else null
            val isValid = if (errors.isNotEmpty()) {
                showMessage(errors.joinToString("\n"))
                false
            } else true
            if (isValid) {
                // The button is disabled and a loading sheet that cannot be cancelled is shown
                // before the save starts, so a second tap cannot launch another save.
                saveJobButton.isEnabled = false
                val sheet = LoadingSheet()
                sheet.isCancelable = false
                showSheet(sheet.also {
                    it.title = getString(R.string.creating_job)
                }, null, "BottomSheetLoading")
                launch { SaveJobCoroutine(this@CreateJobFragment).invoke(this) }
            }
        }


        editJobSize.addTextChangedListener(NumberInputText(this))
        editJobName.addTextChangedListener(JobNameInputText(this))
        editJobNotes.addTextChangedListener(NotesInputText(this))
        // A cleared customer (null) empties the field rather than leaving the old name.
        model.locationTypeLiveData.observe(this@CreateJobFragment, Observer {
            editCustomer.setText(it?.name ?: "")
        })
        model.timestampLiveData.observe(this@CreateJobFragment, Observer {
            editCreateJobDate.setText(DateUtils.formatLongDate(it))
        })
        fillFieldsFromModel()
    }

    /**
     * Copies the model back into the text fields. payRate goes through the shared locale
     * NumberFormat, and null values become empty text.
     */
    fun fillFieldsFromModel() {
        editJobSize.setText(
            model.payRate?.let { numberFormat.format(it) }
                ?: ""
        )
        editJobName.setText(model.jobName ?: "")
        editJobNotes.setText(model.notes ?: "")
    }

    override fun initialize() {

        val presenter = LocationListPresenterImpl(this@CreateJobFragment)
        // Removes every entry whose id matches the deleted site and posts a new list, so the
        // presenter's observer sees a change.
        val deleteSite: (SiteSummary) -> Unit = {
            model.setLocations(model.locations.filter { that -> that.id != it.id })
        }
        adapter = LocationListAdapter(
            presenter = presenter, deleteSite = deleteSite
        )
        // The presenter observes the model's location list and passes each new list to the
        // adapter's submitList.
        presenter.listener = adapter::submitList
        presenter.observe(model.locationsLiveData)
    }

    override fun onStart() {
        super.onStart()
        (childFragmentManager.findFragmentByTag("DatePickerDialog") as? DatePickerDialog)?.let {
            it.setOnDateSetListener(this)
        }
        (childFragmentManager.findFragmentByTag("CreateJobSelectCustomer") as? BottomSheetSelectCustomer)?.let {
            it.selectionListener = this
        }
        (childFragmentManager.findFragmentByTag("CreateJobSelectSite") as? BottomSheetSelectSite)?.let {
            it.siteSelectionListener = this
        }
        // Connectivity changes feed CreateJobSaveObserver for as long as this fragment is started.
        NetworkLiveData((activity?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)).observe(
            this,
            CreateJobSaveObserver(this)
        )
    }

    /**
     * For example, the unit at index 2 of values() selects spinner position 3.
     */
    fun selectUnit(unit: MeasureUnit) {
        // offset by one for the spinner's hint item
        selectJobUnit.setSelection(MeasureUnit.values().indexOf(unit) + 1)
    }


    override fun onDateSet(
        dialog: DatePickerDialog,
        year: Int,
        monthOfYear: Int,
        dayOfMonth: Int
    ) {
        Log.d("CreateJobFragment", "year: $year, month: $monthOfYear, day: $dayOfMonth")
        // The picker's month is zero-based and JANUARY.getValue() is 1, so monthOfYear 4 becomes 5
        // (May). The day is set last, so a day that withMonth clamped is overwritten by the picked
        // day. The with-calls return a new value, which is why the result is assigned back.
        model.timestamp.withYear(year)
            .withMonth(Month.JANUARY.getValue() + monthOfYear)
            .withDayOfMonth(dayOfMonth)
            .apply {
                model.timestamp = this
                editCreateJobDate.setText(DateUtils.formatLongDate(this))
            }
        dialog.dismiss()
    }

    override fun onItemSelected(sheet: BottomSheetSelectCustomer, customer: SiteKey?) {
        // A null customer clears the choice. Only a positive id starts the default-address lookup,
        // which runs on the model's own scope, and no lookup starts if the fragment has no
        // context.
        model.locationType = customer
        sheet.dismiss()
        context?.let {
            val customerId = model.locationType?.id ?: 0L
            if (customerId > 0L) {
                model.launch {
                    UseDefaultAddressCoroutine(model, it, customerId).invoke()
                }
            }
        }
    }

    /**
     * A fresh context from defaultCoroutineContext is returned on each access; every launch in
     * this fragment uses it.
     */
    override val coroutineContext: CoroutineContext
        get() = defaultCoroutineContext()

    /**
     * A site whose id is already listed is ignored; otherwise it is appended to the end of a new
     * list.
     */
    override fun onSiteSelected(sheet: BottomSheetSelectSite, site: SiteSummary) {
        model.locations.let { list ->
            if (!(list.any { it.id == site.id })) {
                model.setLocations(list + site)
            }
        }
        sheet.dismiss()
    }

    /**
     * Blank or null text becomes null; any other text is returned untrimmed, and callers trim it.
     */
    private fun trimmedTextOrNull(text: CharSequence?): String? =
        if (text == null || text.isBlank()) {
            null
        } else {
            text.toString()
        }


    companion object {

        /**
         * One shared formatter for the default locale, used to display payRate.
         */
        val numberFormat: NumberFormat = NumberFormat.getInstance()

        /** The screen's view model and save button, as the coroutines that work for it reach them. */
        fun getModel(fragment: CreateJobFragment): CreateJobViewModel = fragment.model

        /**
         * Exposes the private save button so the save coroutine can reach it.
         */
        fun getSaveButton(fragment: CreateJobFragment): Button = fragment.saveJobButton

    }

    /**
     * Parses the whole field as a BigDecimal on every change and stores it as payRate.
     */
    open class NumberInputText(
        val fragment: CreateJobFragment
    ) : TextWatcher {

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
            fragment.let {
                it.model.payRate = try {
                    // "12.50" gives 12.50. Empty text, "1,000" and a null s (which becomes the
                    // string "null") all throw NumberFormatException, so payRate becomes null.
                    BigDecimal("${s}")
                } catch (e: NumberFormatException) {
                    null
                }
            }
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }


    open class JobNameInputText(
        val fragment: CreateJobFragment
    ) : TextWatcher {

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
            fragment.let {
                // "  Deck  " is stored as "Deck", and a field of spaces is stored as null.
                it.model.jobName = fragment.trimmedTextOrNull(s)?.trim()
            }
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }


    open class NotesInputText(
        val fragment: CreateJobFragment
    ) : TextWatcher {

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
            fragment.let {
                // Notes follow the same rule as the name: trimmed text, or null when the field is
                // blank.
                it.model.notes = fragment.trimmedTextOrNull(s)?.trim()
            }
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }

}
