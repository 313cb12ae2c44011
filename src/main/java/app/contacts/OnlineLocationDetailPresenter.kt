/*
 * Loads one online job's address, coordinates and contacts from a network service and exposes each
 * result as LiveData. The address and coordinate getters each launch a coroutine in the
 * presenter's context, await the same address request, and post a value only when the response is
 * successful and has a body, so on failure the returned LiveData never emits. Contacts go through
 * a DataSourceFactory that is converted into paged LiveData. bindView stores the host view and
 * detach clears it.
 */
package app.contacts

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.Config
import androidx.paging.PagedList
import androidx.paging.toLiveData
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import app.common.AppCoroutineScope
import app.common.AppCoroutineScope.ViewUtils
import app.dao.user.UserDaoController
import nz.tordemex.jobflow.data.job.model.Contact
import nz.tordemex.jobflow.data.job.model.Coordinate
import nz.tordemex.jobflow.data.job.model.InflatedAddress
import app.data.repository.AddressApi
import app.network.core.DataSourceFactory
import app.network.core.ServiceFactory
import app.ui.base.ViewContract
import ui.contacts.AddressViewModel
import ui.contacts.ContactListHost

class OnlineLocationDetailPresenter(userDaoController: UserDaoController) : AddressViewModel,
    AppCoroutineScope {
    private val onlineJobService =
        ServiceFactory.createService(AddressApi::class.java, userDaoController, false)
    private var view: ContactListHost? = null
    override fun onAttach(view: ViewContract) {
        ViewUtils.attachView(this, view as ContactListHost)
    }

    override fun detach() {
        view = null
    }

    override fun bindView(view: ViewContract) {
        this.view = view as ContactListHost
    }


    /**
     * Each call returns a fresh LiveData and starts its own request. The id is parsed with toLong
     * inside the coroutine, so it must be a decimal number string.
     */
    override fun getAddressLiveData(id: String): LiveData<InflatedAddress> {

        val result =
            MutableLiveData<InflatedAddress>()
        launch {

            val response = ViewUtils.awaitOrNull(onlineJobService.getOnlineJobAddress(id.toLong()))
            if (response != null && response.isSuccessful) {
                val address = response.body()
                if (address != null) {
                    // Only the first entry of addresses is used, and first() requires that list to
                    // be non-empty. The fourth argument is always null here.
                    result.postValue(
                        InflatedAddress(
                            address.addresses.first(),
                            address.coordinates,
                            address.jobAddress, null
                        )
                    )
                }
            }
        }
        return result
    }

    override fun getContactsLiveData(addressId: String): LiveData<PagedList<Contact>> {
        // The lambda awaits the contacts request, and a response with no body yields an empty list
        // instead of null.
        val dataSourceFactory =
            DataSourceFactory<Contact> {
                val addressService = onlineJobService.getJobContacts(addressId.toLong())
                addressService.await().body() ?: return@DataSourceFactory emptyList()
            }

        // Pages hold 50 items, and with placeholders disabled the list contains only rows that
        // have already loaded.
        return dataSourceFactory.toLiveData(
            config = Config(
                50,
                enablePlaceholders = false
            )
        )
    }

    override fun getCoordinateLiveData(addressId: String): LiveData<List<Coordinate>> {
        val result = MutableLiveData<List<Coordinate>>()
        // This repeats the address request and keeps only its coordinates, so each call makes its
        // own network round trip.
        launch {

            val response = ViewUtils.awaitOrNull(onlineJobService.getOnlineJobAddress(addressId.toLong()))
            if (response != null && response.isSuccessful) {
                val address = response.body()
                if (address != null) {
                    result.postValue(address.coordinates)
                }
            }
        }
        return result
    }

    /**
     * These overrides delegate to the LiveData builders, so each call creates a new request and a
     * new LiveData.
     */
    override fun getAddress(id: String) = getAddressLiveData(id)

    override fun getContact(addressId: String) = getContactsLiveData(addressId)

    override fun getCoordinates(addressId: String) = getCoordinateLiveData(addressId)

    /**
     * The getter asks ViewUtils on every access, and launch reads it each time a coroutine starts.
     */
    override val coroutineContext: CoroutineContext
        get() = ViewUtils.presenterCoroutineContext()
    
}
