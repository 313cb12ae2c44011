/*
 * Drives the create-docket screen: it inflates the form, binds its views to fields, starts the
 * template, vehicle and implement pickers seeded from the view model, and validates and launches
 * the save. Site search runs from the site field's editor action into model.search, and results
 * reach the list through the SiteSearchPresenter and SiteItemAdapter set up in initialize. A
 * tapped site is stored in the model, and the observer added in onStart swaps the address cards
 * from that state. The custom-site switch turns the field from a search box into a free-text site
 * query. setupViews and onStart rely on model and userDaoController from onCreate and on
 * listPresenter from initialize.
 */
package nz.tordemex.jobflow.ui.tortenex.view

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.SpinnerAdapter
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputEditText

import fr.ganfra.materialspinner.MaterialSpinner

import java.text.NumberFormat

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

import kotlinx.android.synthetic.main.fragment_create_docket.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import nz.tordemex.JobFlow.R
import app.common.AppCoroutineScope
import app.common.AppCoroutineScope.ViewUtils.addDivider
import app.common.AppCoroutineScope.ViewUtils.appCoroutineContext
import app.dao.AddressDaoController
import app.dao.user.UserDaoController
import nz.tordemex.jobflow.data.JobFlowDatabase
import nz.tordemex.jobflow.data.job.model.Address
import nz.tordemex.jobflow.data.job.model.Resource
import nz.tordemex.jobflow.data.tasktemplate.model.TaskTemplate
import app.ui.base.BaseFragment
import app.ui.base.ViewContract
import app.jobflow.docket.network.NetworkLiveData
import app.ui.docket.TorteNexViewModel
import app.tortenex.flow.TorteNexObserver
import app.tortenex.flow.OnSaveClickedCoroutine
import app.tortenex.flow.ShowImplementPickerCoroutine
import app.tortenex.flow.TemplatePickerCoroutine
import app.tortenex.flow.VehiclePickerCoroutine
import app.site.model.SiteSummary
import app.ui.selectsite.SitePresenter
import app.ui.sheet.site.list.SiteItemAdapter
import app.ui.sheet.site.list.SiteSearchPresenter

class TorteNexFragment : BaseFragment(), ViewContract, AppCoroutineScope, CompoundButton.OnCheckedChangeListener {

    /**
     * A getter, so appCoroutineContext() is called again on every read rather than cached.
     */
    override val coroutineContext: CoroutineContext
        get() = appCoroutineContext()

    companion object {
        private val numberFormat: NumberFormat = NumberFormat.getInstance()

        /** The screen's form state, as the docket flows read it. */
        fun getModel(fragment: TorteNexFragment): TorteNexViewModel = fragment.model
    }

    lateinit var listPresenter: SitePresenter
    lateinit var resultAdapter: SiteItemAdapter

    lateinit var userDaoController: UserDaoController

    lateinit var selectTaskType: MaterialSpinner
    lateinit var spinnerVehicle: MaterialSpinner
    lateinit var spinnerImplement: MaterialSpinner

    var typeAdapter: SpinnerAdapter? = null
    var vehicleAdapter: SpinnerAdapter? = null
    var implementAdapter: SpinnerAdapter? = null

    lateinit var saveDocketButton: Button
    lateinit var switchCustomSite: SwitchMaterial

    /**
     * When false, an editor action on the site field launches no search; nothing here sets it to
     * false.
     */
    @JvmField var sitesSearchEnabled = true

    var taskTemplates: List<TaskTemplate> = emptyList()
    var vehicles: List<Resource> = emptyList()
    var implements: List<Resource> = emptyList()

    lateinit var networkUnavailableText: TextView

    lateinit var editSite: TextInputEditText

    lateinit var recyclerView: RecyclerView

    lateinit var removeSiteImage: ImageView

    lateinit var selectedSiteName: TextView
    lateinit var selectedSiteAddress: TextView

    lateinit var model: TorteNexViewModel

    /** The vehicle and implement spinners, as their pickers name them. */
    val selectVehicle: MaterialSpinner get() = spinnerVehicle
    val selectImplement: MaterialSpinner get() = spinnerImplement

    override fun getLayoutResId(): Int {
        return R.string.create_job
    }

    /**
     * ViewModelProvider(this) scopes the model to this fragment, so the form state survives
     * configuration changes; the user DAO is taken from the database's coordinateDao.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        model = ViewModelProvider(this)[TorteNexViewModel::class.java]
        val db: JobFlowDatabase = JobFlowDatabase.singleton.get(requireContext())
        userDaoController = db.coordinateDao
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.fragment_create_docket,
            container,
            false
        )
    }

    /**
     * Builds a new Address from the summary's id and title, inserts it through the DAO, and
     * returns that same instance; for example, a summary with id 42 titled "North Paddock" becomes
     * Address id 42, name "North Paddock".
     */
    suspend fun placeholderSite(
        dao: AddressDaoController,
        item: SiteSummary
    ) : Address {
        var address = Address()
        address.id = item.id.toInt()
        address.name = item.title
        dao.insert(address)
        return address
    }

    /**
     * Starts one of the docket flows (a picker or the save), handed in as its launch block, on the
     * screen's coroutine context.
     */
    fun launch(block: suspend CoroutineScope.() -> Unit): Job {
        // The fragment itself is the scope, so the block runs on coroutineContext and the returned
        // Job is the caller's to keep or drop.
        val scope: CoroutineScope = this
        return scope.launch(block = block)
    }

    /** The placeholder site, as the save names it. */
    suspend fun loadPlaceholderSite(dao: AddressDaoController, item: SiteSummary) = placeholderSite(dao, item)

    /**
     * Wires search output to the list: each list the presenter emits replaces the adapter's
     * contents, and a tapped item is written both to model.selectedItem and to the
     * selectedItemState LiveData that onStart observes.
     */
    override fun initialize() {
        val searchPresenter = SiteSearchPresenter(this)
        resultAdapter = SiteItemAdapter(searchPresenter)

        searchPresenter.itemsListener = { items ->
            Log.d("BsSelectSite", "onNextItems " + items.size)
            resultAdapter.submitList(items)
        }

        searchPresenter.itemClickListener = { item ->
            model.selectedItem = item
            model.selectedItemState.value = item
        }

        listPresenter = searchPresenter
    }

    override fun setupViews() {

        // Copies the synthetic layout views into the fields the rest of the class and the docket
        // flows use.
        selectTaskType = spinnerTorteNexType
        spinnerVehicle = spinnerDocketVehicle
        spinnerImplement = spinnerDocketImplement

        saveDocketButton = buttonTorteNex

        networkUnavailableText = textViewDocketNetworkUnavailable

        editSite = textInputEditSelectDocketSite
        switchCustomSite = switchUseCustomDocketSite
        recyclerView = recyclerViewDocketSites

        selectedSiteName = textViewSelectedSiteName
        selectedSiteAddress = textViewSelectedSiteAddress

        // Both address cards are required in the layout
        val selectedAddressCard: CardView = cardViewSelectedAddress
        val chooseAddressCard: CardView = cardViewChooseAddress

        removeSiteImage = imageViewDeleteSelectedSite

        val db = JobFlowDatabase.singleton.get(requireContext())

        // Each picker starts from the selection currently held by the model
        val selectedTemplate = Ref.ObjectRef<TaskTemplate?>()
        // Ref.ObjectRef is a mutable box, so the picker can read the model's current template and
        // replace the selection in the same holder.
        selectedTemplate.element = model.taskTemplate
        // The three pickers are started once per view setup, and their Jobs are not kept.
        launch(TemplatePickerCoroutine(
            this,
            db.noteDao,
            selectedTemplate,
            null
        ))

        val selectedVehicle = Ref.ObjectRef<Resource?>()
        selectedVehicle.element = model.vehicle
        launch(VehiclePickerCoroutine(
            this,
            db.invoiceDao,
            selectedVehicle,
            null
        ))

        val selectedImplement = Ref.ObjectRef<Resource?>()
        selectedImplement.element = model.implement
        launch(ShowImplementPickerCoroutine(
            this,
            db.invoiceDao,
            selectedImplement,
            null
        ))

        // Only the task template is required; when it is set, errorMessage stays null and
        // assigning it clears any earlier error on the spinner.
        saveDocketButton.setOnClickListener {
            val errorList = mutableListOf<String>()

            var errorMessage: String? = null

            if(model.taskTemplate == null) {
                errorMessage = getString(R.string.docket_type_required)
                errorList.add(errorMessage)
            }

            selectTaskType.error = errorMessage

            if (errorList.any()) {
                // Messages are joined one per line, though at present the list holds at most one.
                showMessage(errorList.joinToString("\n"))
            } else {
                // The button is disabled before the save launches, so a second tap cannot start
                // another save while the first runs.
                saveDocketButton.isEnabled = false
                launch(
                    OnSaveClickedCoroutine(
                    this,
                    null
                ))
            }
        }

        switchCustomSite.setOnCheckedChangeListener(this)

        // Queries shorter than two characters are ignored: "a" does nothing, while "ab" goes on.
        // With the switch off and search enabled, a search is launched against the user DAO. With
        // it on, the text becomes the model's query and the result list is emptied. Every path
        // returns true, so the action is always consumed.
        editSite.setOnEditorActionListener {
                view,
                _,
                _ ->
            val query = view?.text?.toString()
            if (query != null) {
                if (query.length >= 2) {
                    navigateBack()
                    if(!switchCustomSite.isChecked) {
                        if (sitesSearchEnabled) {
                            launch {
                                model.search(
                                    query,
                                    userDaoController
                                )
                            }
                            return@setOnEditorActionListener true
                        }
                    } else {
                        // Reads the field again instead of reusing query; an empty value leaves
                        // the model untouched.
                        val queryTwo = editSite.text.toString()

                        if(queryTwo.isNotEmpty()) {
                            val viewModel = model
                            model.apply {
                                viewModel.query = queryTwo
                                viewModel.searchResults.value = emptyList()
                            }
                        }
                    }
                }
            }

            return@setOnEditorActionListener true
        }

        // The adapter is the one built in initialize, so initialize must run before this line.
        recyclerView.adapter = resultAdapter

        recyclerView.addDivider(R.drawable.list_divider)

        // Only the model's selection is cleared here; the card swap is left to the
        // selectedItemState observer.
        removeSiteImage.setOnClickListener {
            model.apply {
                clearSelectedItem(null)
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // Hands the model's result LiveData to the presenter, whose itemsListener feeds the
        // adapter.
        listPresenter.observeItems(model.searchResults)

        // A non-null selection hides the chooser card and shows the selected card with the site's
        // title and address; null reverses this and leaves the old texts in place.
        model.selectedItemState.observe(this, Observer {
            if(it != null) {
                cardViewChooseAddress.visibility =
                    View.GONE
                cardViewSelectedAddress.visibility = View.VISIBLE
                selectedSiteName.text = it.title
                selectedSiteAddress.text = it.address
            } else {
                cardViewChooseAddress.visibility =
                    View.VISIBLE
                cardViewSelectedAddress.visibility = View.GONE
            }
        })

        // Connectivity changes are observed for the fragment's lifecycle and passed to
        // TorteNexObserver, which is given this fragment.
        val connectivityManager = activity?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        NetworkLiveData(connectivityManager).observe(this,
            TorteNexObserver(
                this
            )
        )
    }

    /**
     * Turning the switch on moves any typed text into model.query and empties the results, or
     * clears the query when the field is empty, and in both cases drops the selected site. Turning
     * it off clears only the query, so a selected site is kept.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if(isChecked) {
            val queryTwo = editSite.text.toString()

            if(queryTwo.isNotEmpty()) {
                model.apply {
                    query = queryTwo
                    searchResults.value = emptyList()
                }
            } else {
                model.apply { clearQuery(null) }
            }

            model.clearSelectedItem(null)
        } else {
            model.clearQuery(null)
        }
    }
}
