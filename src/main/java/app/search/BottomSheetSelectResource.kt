/*
 * Shows a bottom sheet that searches resources as the user types and passes the picked hit to
 * selectionCallback. ResourceSearchWatcher drops texts under two characters and hands the rest to
 * a debounced function. That function records the query in latestQuery and launches a SearchApi
 * call, and only the answer for the most recent query reaches searchResults. onStart connects that
 * LiveData to ResourceSearchPresenter, whose onItemsChanged fills ResourceItemAdapter, and then
 * focuses the search field and asks for the keyboard.
 */
package app.search

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.api.search.SearchApi
import app.common.AppCoroutineScope
import app.common.AppCoroutineScope.ViewUtils
import app.common.AppCoroutineScope.ViewUtils.addDivider
import app.common.AppCoroutineScope.ViewUtils.awaitOrNull
import app.dao.user.UserDaoController
import app.network.core.ServiceFactory
import app.search.list.ResourceItemAdapter
import app.search.list.ResourceSearchPresenter
import app.ui.base.BottomSheetFragment
import app.ui.base.SheetBinder
import com.google.android.material.textfield.TextInputEditText
import kotlinx.coroutines.launch
import nz.tordemex.JobFlow.R
import nz.tordemex.jobflow.data.JobFlowDatabase
import nz.tordemex.jobflow.network.search.models.ResourceSearchResult
import nz.tordemex.jobflow.network.search.models.SearchHitContract
import nz.tordemex.jobflow.network.search.models.SearchListResponse

class BottomSheetSelectResource : BottomSheetFragment(), AppCoroutineScope {

    private val searchResults: MutableLiveData<SearchListResponse<ResourceSearchResult>> = MutableLiveData()

    private lateinit var userDaoController: UserDaoController

    private lateinit var resultAdapter: ResourceItemAdapter

    private lateinit var listPresenter: ResourceSearchPresenter<BottomSheetSelectResource>

    private lateinit var editTextSearch: TextInputEditText

    private lateinit var recyclerView: RecyclerView

    /** The text of the latest search, so that an older one answering late is dropped. */
    private var latestQuery: String? = null

    /**
     * Receives the sheet and the raw hit on selection; when it is null, selections are dropped.
     */
    var selectionCallback: SheetBinder<BottomSheetSelectResource, SearchHitContract<ResourceSearchResult>>? =
        null

    private suspend fun searchResources(
        searchString: String,
    ): SearchListResponse<ResourceSearchResult>? {
        // Built anew on each call and needs userDaoController, which is assigned in onCreateView.
        val searchApi = ServiceFactory.create(SearchApi::class.java, userDaoController, false)
        // Null when awaitOrNull yields null or the body is missing.
        return searchApi.searchResources(searchString, 20, 0).awaitOrNull()?.body()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        // Inflate the layout for this fragment
        val root = inflater.inflate(R.layout.bottom_sheet_select_resource, container, false)

        userDaoController = JobFlowDatabase.instance.get(requireContext()).getCoordinateDao()

        editTextSearch = root.findViewById(R.id.textInputEditResourceName)

        // latestQuery is set before the request starts, so a later query overrides it while an
        // earlier one is still waiting.
        val onTextChanged: (String) -> Unit = ViewUtils.debounce(
            coroutineScope = ViewUtils.debounceScope(),
            destinationFunction = { s ->
                latestQuery = s
                launch {
                    val results = searchResources(s)
                    // Example: "ab" is sent, then "abc"; if the "ab" reply arrives after that,
                    // latestQuery is already "abc" and the reply is dropped, while the "abc" reply
                    // gets through.
                    if (s != latestQuery) return@launch
                    // A failed search keeps the previous list.
                    if (results != null) {
                        searchResults.value = results
                    }
                }
            })

        // There is no mode switch here, so every text of two or more characters searches.
        editTextSearch.addTextChangedListener(ResourceSearchWatcher(onTextChanged))

        recyclerView = root.findViewById(R.id.recyclerViewResources)

        listPresenter = ResourceSearchPresenter<BottomSheetSelectResource>(this).apply {
            // Uses resultAdapter, assigned further down; the lambda only runs once results are
            // observed, after that assignment.
            onItemsChanged = { list ->
                Log.d("BsSelectResource", "onNextItems ${list.size}")
                resultAdapter.submitList(list)
            }

            onItemSelected = { searchHitContract ->
                selectionCallback?.bind(this@BottomSheetSelectResource,
                    searchHitContract)
            }
        }


        resultAdapter = ResourceItemAdapter(listPresenter)

        recyclerView.adapter = resultAdapter
        recyclerView.addDivider(R.drawable.list_divider)

        Log.d("BsSelectResource", "adapter attached ${recyclerView.adapter == null}")

        return root
    }

    override fun onSheetClosed() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // listPresenter comes from onCreateView, which runs before onStart.
        listPresenter.observeResources(searchResults)
        Log.d("BsSelectResource", "requesting focus")

        // Posted to the field's message queue so focus and keyboard are requested after onStart
        // returns; SHOW_IMPLICIT asks for the keyboard without forcing it, and a missing
        // InputMethodManager skips that step.
        editTextSearch.post {
            editTextSearch.requestFocus()

            editTextSearch.context.getSystemService(InputMethodManager::class.java)
                ?.showSoftInput(editTextSearch, InputMethodManager.SHOW_IMPLICIT)
        }
    }

}
