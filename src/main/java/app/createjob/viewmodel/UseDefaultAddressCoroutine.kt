/*
 * Looks up a customer's default site and appends it to the create-job view model's location list.
 * Both the site-link request and the site request are created up front, and the links are awaited
 * first. Only when they succeed is the site list awaited and searched for the site whose id equals
 * the default link's address id. Any thrown exception, unsuccessful links response or missing
 * match leaves the view model unchanged.
 */
package app.createjob.viewmodel

import android.content.Context
import app.api.search.CustomerSiteApi
import app.common.AppCoroutineScope.ViewUtils
import app.extensions.ErrorResult
import app.extensions.Result2
import app.extensions.Success
import app.network.core.ServiceFactory
import app.site.model.SiteSummary
import nz.tordemex.jobflow.data.JobFlowDatabase
import nz.tordemex.jobflow.network.search.models.CustomerSite
import nz.tordemex.jobflow.network.search.models.CustomerSiteLink
import nz.tordemex.jobflow.network.search.models.CustomerSiteResponse
import retrofit2.Response

class UseDefaultAddressCoroutine(
        private val viewModel: CreateJobViewModel,
        private val context: Context,
        private val customerId: Long) {

    suspend operator fun invoke() {
        val database = JobFlowDatabase.get(this.context)
        // Each request gets its own service from ServiceFactory, built with the database's
        // coordinate DAO.
        val linksRequest = ServiceFactory.configForService(CustomerSiteApi::class.java, database.getCoordinateDao(), false).getCustomerSiteLinks(this.customerId)
        val sitesRequest = ServiceFactory.configForService(CustomerSiteApi::class.java, database.getCoordinateDao(), false).getCustomerSites(this.customerId)
        val linksResult: Result2<Response<List<CustomerSiteLink>>> = try {
            Success(linksRequest.await())
        } catch (exception: Exception) {
            ErrorResult(exception)
        }
        val result = ViewUtils.valueOrNull(linksResult)
        if (result != null && result.isSuccessful) {
            // Scans for the first link flagged isDefault; if none is flagged, the loop ends with
            // defaultLink null.
            var defaultLink: CustomerSiteLink? = null
            val links = result.body()
            if (links != null) {
                val iterator = links.iterator()
                while (true) {
                    if (!iterator.hasNext()) {
                        defaultLink = null
                        break
                    }
                    defaultLink = iterator.next()
                    if (defaultLink.isDefault == true) break
                }
            }
            val link = defaultLink
            var matchingSite: CustomerSite? = null
            // A failure of the sites call is absorbed here, yielding a null response and no
            // change.
            val sitesResult: Result2<Response<CustomerSiteResponse>> = try {
                Success(sitesRequest.await())
            } catch (exception2: Exception) {
                ErrorResult(exception2)
            }
            val sitesResponse = ViewUtils.valueOrNull(sitesResult)
            val siteResponse = if (sitesResponse != null) sitesResponse.body() else null
            if (siteResponse != null) {
                val items = siteResponse.items
                if (items != null) {
                    val iterator2 = items.iterator()
                    while (true) {
                        if (!iterator2.hasNext()) {
                            break
                        }
                        val site = iterator2.next()
                        // The first site whose id matches the default link's address id wins.
                        if (site.id == if (link != null) link.addressId else null) {
                            matchingSite = site
                            break
                        }
                    }
                }
            }
            val customerSite = matchingSite
            if (customerSite != null) {
                val viewModel = this.viewModel
                // A new list is assigned rather than the old one being mutated; a missing id
                // becomes 0, and a missing name or address becomes an empty string.
                viewModel.locations = viewModel.locations.plus(SiteSummary(customerSite.id ?: 0L, customerSite.name ?: "", customerSite.address ?: ""))
                return
            }
            return
        }
        return
    }
}
