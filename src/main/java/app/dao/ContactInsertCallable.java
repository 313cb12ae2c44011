/*
 * Wraps the insert of one contact as a Callable that runs it in a database transaction and returns
 * the row id that the dao's insertion adapter reports.
 */
package app.dao;

import java.util.concurrent.Callable;

import nz.tordemex.jobflow.data.job.model.Contact;

@SuppressWarnings("unchecked")
public class ContactInsertCallable implements Callable {
    public final ContactDao dao;
    public final Contact contact;

    public ContactInsertCallable(ContactDao dao, Contact contact) {
        this.dao = dao;
        this.contact = contact;
    }

    @Override
    public Object call() {
        dao.database.beginTransaction();
        try {
            Object result = dao.contactInsertionAdapter.insertAndReturnId(contact);
            // The transaction is marked successful only after the insert returns; if it throws,
            // endTransaction in the finally block rolls it back.
            dao.database.setTransactionSuccessful();
            return result;
        } finally {
            dao.database.endTransaction();
        }
    }
}
