/*
 * Holds the given DAO in a public final field, nothing more.
 */
package app.dao;

public final class ContactRepository {
    public final CommentDao contactDao;

    public ContactRepository(CommentDao contactDao) {
        this.contactDao = contactDao;
    }
}
