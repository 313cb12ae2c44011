/*
 * Lets the user pick a site, either from one customer's sites or from a free-text server search.
 * Text typed in the search field goes through SearchTextWatcher, which drops queries under two
 * characters, then through debounce into search, whose result is posted to searchResultsData. The
 * switch decides which of the two LiveData lists the presenter observes, and the presenter hands
 * each new list to the adapter. onResume sets the switch from customerId and fills
 * customerSitesData, either from pendingSites or from a network fetch. A tapped item is passed to
 * siteSelectionListener together with this sheet.
 */
package app.ui.selectsite

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.common.AppCoroutineScope
import app.common.AppCoroutineScope.ViewUtils.addDivider
import app.common.AppCoroutineScope.ViewUtils.debounce
import app.common.AppCoroutineScope.ViewUtils.safeAwait
import app.common.AppCoroutineScope.ViewUtils.uiScope
import app.common.AppCoroutineScope.ViewUtils.unwrapResult
import app.common.AppCoroutineScope.ViewUtils.unwrapSuccess
import app.dao.user.UserDaoController
import app.network.core.ServiceFactory
import app.api.search.CustomerSiteApi
import app.api.search.SearchApi
import app.ui.base.BottomSheetFragment
import app.ui.sheet.site.list.SiteItemAdapter
import app.ui.sheet.site.list.SiteSearchPresenter
import app.site.model.SiteSummary
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.launch
import nz.tordemex.JobFlow.R
import nz.tordemex.jobflow.data.JobFlowDatabase
import nz.tordemex.jobflow.network.search.models.CustomerSiteResponse
import nz.tordemex.jobflow.network.search.models.SearchListResponse
import nz.tordemex.jobflow.network.search.models.SiteSearchResult

class BottomSheetSelectSite : BottomSheetFragment(), AppCoroutineScope {
    lateinit var userDaoController: UserDaoController
    lateinit var searchTextInput: TextInputEditText
    lateinit var layoutTextSearch: TextInputLayout
    lateinit var recyclerView: RecyclerView
    lateinit var resultAdapter: SiteItemAdapter
    lateinit var switchSearchAllSites: SwitchMaterial
    /**
     * Zero means no customer: onResume then turns the switch off, so search mode is shown. The
     * value is written to saved state and read back in onCreate.
     */
    var customerId = 0L

    /** The create-job screen sets it (to none) when it opens the sheet; the sheet doesn't read it. */
    var savedSearch: String? = null

    val customerSitesData = MutableLiveData<List<SiteSummary>>()
    /**
     * If this is set before onResume, it is used once in place of a fetch and then cleared, so the
     * next resume fetches from the server.
     */
    var pendingSites: List<SiteSummary>? = null
    val searchResultsData = MutableLiveData<List<SiteSummary>>()
    /**
     * This is assigned in onCreateView, and updateSearchMode uses it, so updateSearchMode must not
     * run before the view exists.
     */
    lateinit var listPresenter: SitePresenter
    var siteSelectionListener: SiteSelectionListener? = null

    interface SiteSelectionListener {
        fun onSiteSelected(
            sheet: BottomSheetSelectSite,
            site: SiteSummary
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.bottom_sheet_add_site, container, false)
        userDaoController = JobFlowDatabase.instance(requireContext()).coordinateDao

        layoutTextSearch = view.findViewById(R.id.textInputLayoutSearchSites)
        // Each query starts its own coroutine in this fragment's scope, and whichever finishes
        // last sets the shown results.
        val updateSearchResults: (query: String) -> Unit = { query ->
            launch {
                searchResultsData.value = search(query)
            }
        }
        val debouncedUpdate = debounce(
            coroutineScope = uiScope(),
            destinationFunction = updateSearchResults
        )

        searchTextInput = view.findViewById<TextInputEditText>(R.id.textInputSearchSites).apply {
            addTextChangedListener(SearchTextWatcher(debouncedUpdate))
        }

        recyclerView = view.findViewById(R.id.recyclerViewAddSite)
        // use the item presenter to listen to our data
        val presenter = SiteSearchPresenter(
            this@BottomSheetSelectSite
        )
        resultAdapter = SiteItemAdapter(presenter)
        presenter.apply {
            // This pushes whatever list the presenter is observing into the adapter, so switching
            // modes changes the rows without touching the adapter directly.
            itemsListener = { items ->
                Log.d(TAG, "onNextItems ${items.size}")
                resultAdapter.submitList(items)
            }
            itemClickListener = { location ->
                siteSelectionListener?.onSiteSelected(
                    this@BottomSheetSelectSite,
                    location
                )
            }
        }
        listPresenter = presenter

        recyclerView.adapter = resultAdapter
        recyclerView.addDivider(R.drawable.list_divider)
        Log.d(TAG, "adapter attached ${recyclerView.adapter == null}")


        switchSearchAllSites = view.findViewById(R.id.switchSearchAllSites)
        switchSearchAllSites.setOnCheckedChangeListener { _, isChecked ->
            updateSearchMode(isChecked)
        }

        return view
    }

    /**
     * When checked, the search field is hidden and the customer sites are shown. When unchecked,
     * the field is visible and the search results are shown. Only one LiveData feeds the list at a
     * time.
     */
    fun updateSearchMode(isChecked: Boolean) {
        if (isChecked) {
            // dont search
            layoutTextSearch.visibility = View.GONE
            listPresenter.observeItems(customerSitesData)
        } else {
            layoutTextSearch.visibility = View.VISIBLE
            listPresenter.observeItems(searchResultsData)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bundle is null on first creation, so customerId keeps the value the caller set.
        savedInstanceState?.let { bundle ->
            customerId = bundle.getLong(CUSTOMER_ID)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onSheetClosed() {
    }

    override fun onResume() {
        super.onResume()
        // For example, customerId 42 checks the switch and shows that customer's sites, while 0
        // leaves it unchecked. The explicit call below covers the case where the checked state did
        // not change, because the listener only fires on a change.
        switchSearchAllSites.isChecked = customerId > 0
        updateSearchMode(switchSearchAllSites.isChecked)
        // Earlier search results are cleared on every resume, even though the text field may still
        // hold its old query.
        searchResultsData.value = emptyList()

        if (pendingSites != null) {
            customerSitesData.value = pendingSites
            pendingSites = null
        } else {
            launch {
                val customerSites = fetchCustomerSites()
                customerSitesData.value = customerSites
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong(CUSTOMER_ID, customerId)
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun search(query: String?): List<SiteSummary> {
        val api =
            ServiceFactory.instance.create<SearchApi>(
                SearchApi::class.java,
                userDaoController,
                false
            )
        // A failed or empty response ends as null and gives an empty list. A missing id becomes 0,
        // and a missing name or address becomes an empty string.
        val response =
            api.searchSites(query).safeAwait().unwrapResult().unwrapSuccess<SearchListResponse<SiteSearchResult>>()
        return response?.items?.map { item ->
            SiteSummary(
                item.id ?: 0,
                item.result?.name ?: "",
                item.result?.address ?: ""
            )
        }
            ?: emptyList()
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun fetchCustomerSites(): List<SiteSummary> {
        val api =
            ServiceFactory.instance.create<CustomerSiteApi>(
                CustomerSiteApi::class.java,
                userDaoController,
                false
            )
        // The request goes out even when customerId is 0. As in search, a null response gives an
        // empty list and missing fields get defaults.
        val sitesResponse =
            api.getCustomerSites(customerId).safeAwait().unwrapResult()
                .unwrapSuccess<CustomerSiteResponse>()
        return sitesResponse?.items?.map { item ->
            SiteSummary(item.id ?: 0L, item.name ?: "", item.address ?: "")
        } ?: emptyList()
    }

    companion object {
        private const val TAG = "BsSelectSite"
        private const val CUSTOMER_ID = "customerId"
    }

    /**
     * Only onTextChanged does anything: it forwards the full current text, not just the changed
     * part.
     */
    class SearchTextWatcher(val onQueryChanged: (query: String) -> Unit) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val query = s.toString()
            // For example, "a" is ignored and "ab" is passed on. Deleting back to one character
            // sends nothing, so the last results stay on screen.
            if (query.length < 2) return
            onQueryChanged(query)
        }

        override fun afterTextChanged(s: Editable?) {

        }

    }
}
