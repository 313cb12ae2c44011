/*
 * Typed text goes through ViewUtils.debounce to DebouncedUpdate. Any search response posted to
 * searchResults is observed by the list presenter. That presenter feeds the adapter and switches
 * between the list and the empty view. A tapped hit's id is first selected into the
 * activity-scoped view model, and only then does the screen navigate to viewJob with that id.
 */
package nz.tordemex.jobflow.ui.findjob.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.common.AppCoroutineScope
import app.common.AppCoroutineScope.ViewUtils
import app.findjob.FindJobPresenter
import app.findjob.FindJobViewModel
import app.findjob.JobSearchApi
import app.findjob.view.DebouncedUpdate
import app.findjob.view.SearchResultsCallback
import app.findjob.view.ShowResultsSuspendLambda
import app.findjob.view.selectJob
import app.ui.base.BaseFragment
import b.a.a.a.jobsearch.ui.JobSearchAdapter
import b.a.a.a.jobsearch.ui.JobSearchPresenterImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nz.tordemex.JobFlow.R
import nz.tordemex.jobflow.data.JobFlowDatabase
import nz.tordemex.jobflow.network.search.models.JobSearchResult
import nz.tordemex.jobflow.network.search.models.SearchListResponse

/**
 * Finds the jobs still to be done (phase new, booked or scheduled) by the text typed, and opens
 * the one picked on the job screen.
 */
class FindJobFragment : BaseFragment(), AppCoroutineScope {
    @JvmField
    var searchDataSource: JobSearchApi? = null
    /**
     * The list presenter observes this LiveData from initViews onward, so every response posted
     * here redraws the list.
     */
    @JvmField
    val searchResults = MutableLiveData<SearchListResponse<JobSearchResult>>()
    @JvmField
    var viewModel: FindJobViewModel? = null
    @JvmField
    var recyclerView: RecyclerView? = null
    @JvmField
    var noResultsView: View? = null
    @JvmField
    var loadingBar: ProgressBar? = null
    /**
     * Owns the list's callbacks; the adapter reads its rows through it.
     */
    private var listPresenter: JobSearchPresenterImpl? = null
    @JvmField
    var resultAdapter: JobSearchAdapter? = null

    override fun getLayoutResId(): Int = R.string.menu_find_current_jobs

    override fun initialize() {
        // The search source reads from the database's coordinate DAO.
        searchDataSource = FindJobPresenter(JobFlowDatabase.getInstance(requireContext()).getCoordinateDao())
        // Shared with the job screen, which shows the job fetched here.
        viewModel = ViewModelProvider(requireActivity()).get(FindJobViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_find_job, container, false)

    override fun setupViews() {
        initViews(requireView())
    }

    private fun initViews(root: View) {
        recyclerView = root.findViewById(R.id.recyclerViewJobs)
        noResultsView = root.findViewById(R.id.textViewNoJobs)
        loadingBar = root.findViewById(R.id.progressBarJobs)
        // Each text change is routed through this debounced call, not straight to a search, so
        // fast typing does not start a search for every keystroke.
        val debouncedUpdate = ViewUtils.debounce(ViewUtils.debounceScope(), DebouncedUpdate(this))
        root.findViewById<EditText>(R.id.editTextSearchJobs)!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(text: Editable?) {
                // A null Editable searches with an empty string.
                debouncedUpdate(text?.toString() ?: "")
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // All callbacks are set before the adapter is built and before observeResults, so the
        // first results already have somewhere to go.
        listPresenter = JobSearchPresenterImpl(this).apply {
            onResultsAvailable = { showResults(true) }
            onResultsEmpty = { showResults(false) }
            onResultsChanged = SearchResultsCallback(this@FindJobFragment)
            // A hit without an id is ignored.
            itemClickListener = { hit -> hit.id?.let { openJob(it) } }
        }
        resultAdapter = JobSearchAdapter(listPresenter!!)
        recyclerView?.adapter = resultAdapter
        recyclerView?.let { ViewUtils.addDivider(it, R.drawable.list_divider) }
        // The list starts observing only after the adapter is on the RecyclerView.
        listPresenter?.observeResults(searchResults)
    }

    private fun showResults(visible: Boolean) {
        // The lambda object is cast to the suspend block type that launch takes.
        @Suppress("UNCHECKED_CAST")
        launch(block = ShowResultsSuspendLambda(this, visible, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * selectJob is awaited before navigating, so the job screen opens after the job is selected.
     * The id travels as the long argument "jobId".
     */
    private fun openJob(jobId: Long) {
        launch {
            selectJob(this@FindJobFragment, jobId)
            findNavController().navigate(R.id.viewJob, Bundle().apply { putLong("jobId", jobId) })
        }
    }

    /**
     * Only the view references are cleared; the presenter and adapter stay with the fragment.
     */
    override fun onDestroyView() {
        recyclerView = null
        noResultsView = null
        loadingBar = null
        super.onDestroyView()
    }
}
