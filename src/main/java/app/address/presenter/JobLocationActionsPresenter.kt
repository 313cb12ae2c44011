/*
 * Serves job addresses to an address list view as paged LiveData. getAddressList fetches one job's
 * addresses, coordinates and job links from the job API. It attaches to each address the
 * coordinates and links that carry its id, and pages the result 50 at a time. getAddressesForTask
 * always yields an empty list. setView stores the view, and detach clears it.
 */
package app.address.presenter

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.paging.Config
import androidx.paging.PagedList
import androidx.paging.toLiveData
import app.address.contract.AddressListPresenter
import app.address.contract.AddressListView
import app.common.AppCoroutineScope
import app.dao.user.UserDaoController
import app.data.repository.JobApi
import app.network.core.DataSourceFactory
import app.network.core.ServiceFactory
import app.ui.base.ViewContract
import java.util.UUID
import nz.tordemex.jobflow.data.job.model.Coordinate
import nz.tordemex.jobflow.data.job.model.InflatedAddress
import nz.tordemex.jobflow.data.job.model.JobAddressJoin

class JobLocationActionsPresenter(userDaoController: UserDaoController) : AddressListPresenter {

    private var view: AddressListView? = null
    /**
     * Built once per presenter from the given user DAO controller and reused for every list
     * request.
     */
    private val repository =
        ServiceFactory.createService(JobApi::class.java, userDaoController, false)


    override fun attach(view: AddressListView) {
        (view as AddressListView)
        with(AppCoroutineScope.ViewUtils) {
            bind(this@JobLocationActionsPresenter, view)
        }
    }

    override fun detach() {
        this.view = null
    }

    override fun setView(view: AddressListView) {
        // Only setView assigns the view field; attach hands the view to bind instead.
        this.view = view as AddressListView
    }

    override fun getAddressList(jobId: Int): LiveData<PagedList<InflatedAddress>> {
        return DataSourceFactory {

            // The request is awaited inside the data-source lambda, so the network call happens
            // only when the factory builds its list.
            val response = with(AppCoroutineScope.ViewUtils) {
                repository.getJobAddress(jobId.toLong()).await()
            }

            // Both the response and its body may be null; either case falls to the empty-list
            // branch.
            val responseBody = response?.body()
            var addressList : List<InflatedAddress>? = null

            if (responseBody != null) {
                // Attach to each address the coordinates and job links that reference it
                addressList = responseBody.addresses.map { a ->

                    val selectCoordinates = mutableListOf<Coordinate>()
                    val selectedJobAddress = mutableListOf<JobAddressJoin>()

                    // Each address scans the full coordinate and job-link lists. For example,
                    // addresses 1 and 2 with coordinate address ids [1, 1, 2] give address 1 two
                    // coordinates and address 2 one.
                    responseBody.coordinates.forEach { c ->
                        if (c.addressId == a.id) {
                            selectCoordinates.add(c)
                        }
                    }
                    responseBody.jobAddress.forEach { j ->
                        if (j.addressId == a.id) {
                            selectedJobAddress.add(j)
                        }
                    }

                    // The fourth constructor argument is always left null here.
                    InflatedAddress(
                        a, selectCoordinates, selectedJobAddress, null
                    )

                }
                Log.d("JLAP", addressList.toString())
            }
            else {
                addressList = listOf()
            }
            // This list becomes the paged source; toLiveData splits it into pages of 50 without
            // placeholders.
            addressList
        }.toLiveData(config = Config(pageSize = 50, enablePlaceholders = false))
    }

    override fun getAddressesForTask(taskUuid: UUID): LiveData<PagedList<InflatedAddress>> {
        return DataSourceFactory {
        // Ignores taskUuid and always yields no addresses.
        listOf<InflatedAddress>()
        }.toLiveData(config = Config(pageSize = 50, enablePlaceholders = false))
    }
}
