/*
 * Shows a bottom sheet where the user picks a customer from server search results or types a new
 * name. Typed text of two or more characters goes through a debounced function that calls
 * SearchApi and stores any returned body in searchResults. onStart hands that LiveData to
 * CustomerSearchPresenter, whose onItemsChanged pushes each list into CustomerItemAdapter. A
 * picked hit, or a press of the save button, is reported through selectionListener as a SiteKey by
 * id or by name. The switch toggles between the two modes, and the search text survives recreation
 * under the "name" key.
 */
package app.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.api.search.SearchApi
import app.common.AppCoroutineScope
import app.common.AppCoroutineScope.ViewUtils
import app.common.AppCoroutineScope.ViewUtils.addDivider
import app.common.AppCoroutineScope.ViewUtils.awaitOrNull
import app.dao.user.UserDaoController
import app.network.core.ServiceFactory
import app.search.list.CustomerItemAdapter
import app.search.list.CustomerSearchPresenter
import app.site.model.SiteKey
import app.ui.base.BottomSheetFragment
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputEditText
import kotlinx.coroutines.launch
import nz.tordemex.JobFlow.R
import nz.tordemex.jobflow.data.JobFlowDatabase
import nz.tordemex.jobflow.network.search.models.CustomerSearchResult
import nz.tordemex.jobflow.network.search.models.SearchListResponse

class BottomSheetSelectCustomer : BottomSheetFragment(), AppCoroutineScope {

    /**
     * Latest search response; written only when a search returns a non-null body, so a failed
     * search leaves the previous list in place.
     */
    private val searchResults: MutableLiveData<SearchListResponse<CustomerSearchResult>> = MutableLiveData()

    private lateinit var userDaoController: UserDaoController

    private lateinit var resultAdapter: CustomerItemAdapter

    private lateinit var listPresenter: CustomerSearchPresenter<BottomSheetSelectCustomer>

    private lateinit var editTextSearch: TextInputEditText

    private lateinit var buttonAddNewCustomer: Button

    private lateinit var switchNewCustomer: SwitchMaterial

    private lateinit var recyclerView: RecyclerView

    /**
     * Restored in onCreate from saved state; onCreateView puts it into the field before the
     * watcher is attached, so restoring it starts no search.
     */
    var savedSearch: String? = null

    /**
     * Receives the chosen SiteKey; when it is null, selections are dropped.
     */
    var selectionListener: SelectionListener? = null


    private suspend fun searchCustomers(
        searchString: String,
    ): SearchListResponse<CustomerSearchResult>? {
        // A new SearchApi is built on each call from userDaoController, so this must only run
        // after onCreateView has set that field.
        val searchApi = ServiceFactory.create(SearchApi::class.java, userDaoController, false)
        // Null when awaitOrNull yields null or the response has no body; the same arguments 20 and
        // 0 are passed on every search.
        return searchApi.searchCustomers(searchString, 20, 0).awaitOrNull()?.body()
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        // Inflate the layout for this fragment
        val root = inflater.inflate(R.layout.bottom_sheet_select_customer, container, false)

        userDaoController = JobFlowDatabase.instance.get(requireContext()).getCoordinateDao()

        editTextSearch = root.findViewById(R.id.textInputEditCustomerName)

        // Keystrokes feed this wrapper rather than the search itself; each value it passes on
        // starts its own coroutine, and a null result leaves searchResults untouched.
        val onTextChanged: (String) -> Unit = ViewUtils
            .debounce<String>(coroutineScope = ViewUtils.debounceScope(), destinationFunction = {
                    s ->
                launch {
                    val result = searchCustomers(s)
                    if (result != null) {
                        searchResults.value = result
                    }
                }
            })

        editTextSearch.setText(savedSearch)
        editTextSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {}

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                val searchString = p0.toString()
                // Texts under two characters are ignored: "a" starts nothing while "ab" searches,
                // and shortening to one character keeps the last results shown.
                if (searchString.length < 2) {
                    return
                }
                // With the switch on, the user is entering a new customer, so typing searches
                // nothing.
                if (!switchNewCustomer.isChecked) {
                    onTextChanged.invoke(searchString)
                }
            }
        })

        recyclerView = root.findViewById(R.id.recyclerViewCustomers)

        // Assigned after the watcher is registered; the watcher only reads it on edits made after
        // onCreateView returns.
        switchNewCustomer = root.findViewById(R.id.switchUseCustomCustomer)
        buttonAddNewCustomer = root.findViewById(R.id.buttonSave)

        // Only one mode is visible at a time: on shows the save button and hides the list, off
        // does the reverse.
        switchNewCustomer.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                buttonAddNewCustomer.visibility = View.VISIBLE
                recyclerView.visibility = View.GONE
            } else {
                buttonAddNewCustomer.visibility = View.GONE
                recyclerView.visibility = View.VISIBLE
            }
        }

        // Hidden at start so the sheet opens in search mode; the switch listener only changes it
        // on later toggles.
        buttonAddNewCustomer.visibility = View.GONE

        buttonAddNewCustomer.setOnClickListener {
            // Sends whatever is typed as a new customer name, an empty string if the text is null;
            // the two-character minimum does not apply here.
            val customerName = editTextSearch.text?.toString() ?: ""
            selectionListener?.onItemSelected(this, SiteKey.ByName(customerName))
        }

        listPresenter =
            CustomerSearchPresenter<BottomSheetSelectCustomer>(this)
                .apply {
                    // Uses resultAdapter, which is assigned below; the lambda only runs later,
                    // once results arrive.
                    onItemsChanged = { list ->
                        Log.d("BsSelectCustomer", "onNextItems ${list.size}")
                        resultAdapter.submitList(list)
                    }

                    // A hit without an id is reported as 0L, and one without a trading name as an
                    // empty string.
                    onItemSelected = { searchHitContract ->
                        val customerId = searchHitContract.id ?: 0L
                        val customerName = searchHitContract.result?.tradingName ?: ""

                        selectionListener?.onItemSelected(this@BottomSheetSelectCustomer,
                            SiteKey.ById(customerId, customerName))
                    }
                }


        resultAdapter = CustomerItemAdapter(listPresenter)

        recyclerView.adapter = resultAdapter
        recyclerView.addDivider(R.drawable.list_divider)

        Log.d("BsSelectCustomer", "adapter attached ${recyclerView.adapter == null}")

        return root
    }

    override fun onSheetClosed() {
    }

    /**
     * Runs before onCreateView, so savedSearch is ready when the field is filled.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            savedSearch = it.getString("name")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // listPresenter is set in onCreateView, which precedes onStart.
        listPresenter.observeCustomers(searchResults)
        Log.d("BsSelectCustomer", "requesting focus")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written under the same "name" key that onCreate reads back.
        outState.putString("name", editTextSearch.text?.toString())
    }


    /**
     * Declared as a fun interface so a lambda can be assigned to selectionListener.
     */
    fun interface SelectionListener {
        fun onItemSelected(fragment: BottomSheetSelectCustomer, item: SiteKey?)
    }

}
