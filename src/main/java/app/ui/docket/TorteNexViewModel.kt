/*
 * Holds the state of a site-search screen: the chosen template and resources, the query, the
 * selected site and the search results. search builds the search service from the user controller,
 * awaits the site search and maps the response items to SiteSummary values. selectedItemState and
 * searchResults are the observable values, and clearSelectedItem and clearQuery reset them.
 */
package app.ui.docket

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.search.SearchApi
import app.common.AppCoroutineScope
import app.common.AppCoroutineScope.ViewUtils
import app.dao.user.UserDaoController
import app.extensions.ErrorResult
import app.extensions.Success
import app.common.AppCoroutineScope.ViewUtils.toBody
import app.network.core.ServiceFactory
import app.site.model.SiteSummary
import kotlin.coroutines.CoroutineContext
import nz.tordemex.jobflow.data.job.model.Resource
import nz.tordemex.jobflow.data.tasktemplate.model.TaskTemplate
import nz.tordemex.jobflow.network.search.models.SearchListResponse
import nz.tordemex.jobflow.network.search.models.SiteSearchResult
import retrofit2.Response

class TorteNexViewModel : ViewModel(), AppCoroutineScope {

    /**
     * The getter calls createCoroutineContext on every access rather than keeping one context.
     */
    override val coroutineContext: CoroutineContext
        get() = ViewUtils.createCoroutineContext()

    var taskTemplate: TaskTemplate? = null
    var jobResource: Resource? = null
    var resource: Resource? = null

    /** The vehicle, as the screen and its picker name jobResource. */
    var vehicle: Resource?
        get() = jobResource
        set(value) { jobResource = value }

    /** The implement, as the screen names resource. */
    var implement: Resource?
        get() = resource
        set(value) { resource = value }
    var query: String? = null
    var selectedItem: SiteSummary? = null
    /**
     * Seeded once from selectedItem, which is null at construction, so later writes to
     * selectedItem do not reach it.
     */
    val selectedItemState: MutableLiveData<SiteSummary?> = MutableLiveData(selectedItem)

    val searchResults: MutableLiveData<List<SiteSummary>> = MutableLiveData(listOf())

    suspend fun search(searchText: String, userDaoController: UserDaoController) {
        val searchCall = ServiceFactory.createService(SearchApi::class.java, userDaoController, false).searchSites(searchText)
        // An exception from the call is wrapped in ErrorResult here rather than propagating out of
        // search.
        val result = try {
            Success(searchCall.await())
        } catch (e: Exception) {
            ErrorResult(e)
        }
        // An item with no id gets 0, and a missing name or address becomes empty. A null body or
        // items list sets an empty list.
        searchResults.value =
            result.toBody<Response<SearchListResponse<SiteSearchResult>>>()?.body()?.items?.map { SiteSummary(it.id ?: 0L, (it.result as SiteSearchResult?)?.name ?: "", (it.result as SiteSearchResult?)?.address ?: "") }
                ?: listOf()
    }

    fun clearSelectedItem(site: SiteSummary?){
        selectedItem = null
        selectedItemState.value = null
    }

    fun clearQuery(query: String?){
        this.query = null
        searchResults.value = listOf()
    }
}
