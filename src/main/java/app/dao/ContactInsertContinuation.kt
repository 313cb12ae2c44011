/*
 * Adapts contact inserts to SupportInput by calling contactDao.insertContact directly rather than
 * a controller method.
 */
package app.dao

import nz.tordemex.jobflow.data.job.model.Contact

class ContactInsertContinuation(
    private val controller: ContactDaoController
) : SupportInput<Contact> {
    override suspend fun invoke(contact: Contact) {
        controller.contactDao.insertContact(contact)
    }
}
