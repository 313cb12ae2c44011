/*
 * Adapts AddressDaoController.insert to SupportInput, discarding the new row id it returns.
 */
package app.dao

import nz.tordemex.jobflow.data.job.model.Address

class AddressInsertContinuation(
    private val controller: AddressDaoController
) : SupportInput<Address> {
    override suspend fun invoke(address: Address) {
        controller.insert(address)
    }
}
