/*
 * Stores an address, then one join row per contact in a single insertJoins call; insertAddress
 * just delegates to insert.
 */
package app.dao

import app.extensions.mapAsync
import nz.tordemex.jobflow.data.job.model.Address
import nz.tordemex.jobflow.data.job.model.AddressContactJoin

class AddressDaoController(
    @JvmField val addressDao: SprayDao2
) {
    /**
     * Each join row takes address.id plus the contact's contactId and isPrimary, and null or empty
     * contacts give an empty list.
     */
    suspend fun getAddressContactJoins(
        address: Address
    ): List<AddressContactJoin> {
        return address.contacts?.takeIf { it.isNotEmpty() }
            ?.mapAsync {
                AddressContactJoin(
                    address.id,
                    it.contactId,
                    it.isPrimary
                )
            }
            ?.toList().orEmpty()
    }

    suspend fun insert(address: Address): Long {

        val addressId = addressDao.insertAddress(address)

        //Insert Join Table data
        getAddressContactJoins(address).takeIf { it.isNotEmpty() }
            ?.also {
                addressDao.insertJoins(it)
            }

        return addressId
    }

    suspend fun insertAddress(address: Address) = insert(address)
}
