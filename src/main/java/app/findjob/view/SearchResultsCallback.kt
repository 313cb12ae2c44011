/*
 * Passes each new list of search hits to the find-job fragment's result adapter.
 */
package app.findjob.view

import nz.tordemex.jobflow.network.search.models.JobSearchResult
import nz.tordemex.jobflow.network.search.models.SearchHitContract
import nz.tordemex.jobflow.ui.findjob.view.FindJobFragment

/** Shows the find-job screen's new results from their top. */
class SearchResultsCallback(@JvmField val `this$0`: FindJobFragment) : (List<SearchHitContract<JobSearchResult>>) -> Unit {
    override fun invoke(list: List<SearchHitContract<JobSearchResult>>) {
        // submitList runs the runnable only once the new list is committed, so it acts on the new
        // rows; with no adapter, nothing happens.
        `this$0`.resultAdapter?.submitList(list, ScrollToTopRunnable(this))
    }
}
