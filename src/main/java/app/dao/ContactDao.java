/*
 * Writes contacts to the contacts table through a Room insertion adapter that binds a Contact's
 * four nullable strings and its id by position. insert casts its argument to Contact and runs a
 * ContactInsertCallable on this DAO through CoroutinesRoom.execute in a transaction, with the
 * database and adapter exposed under second names for that callable. A shared DELETE statement for
 * the table is also prepared in the constructor.
 */
package app.dao;

import java.util.concurrent.atomic.AtomicBoolean;

import nz.tordemex.jobflow.data.job.model.Contact;

public final class ContactDao implements CommentDao {
    public final androidx.room.RoomDatabase __db;
    public final androidx.room.EntityInsertionAdapter<Contact> __insertionAdapterOfContact;
    /** The database and the insert adapter under the names that the contact callables read. */
    public final androidx.room.RoomDatabase database;
    public final androidx.room.EntityInsertionAdapter<Contact> contactInsertionAdapter;
    public final androidx.room.SharedSQLiteStatement __preparedStmtOfClearContacts;

    public ContactDao(androidx.room.RoomDatabase __db) {
        this.__db = __db;
        this.database = __db;
        // Null getters bind SQL NULL, so a missing email, mobile, name or phone is stored as NULL.
        this.__insertionAdapterOfContact = new androidx.room.EntityInsertionAdapter(__db) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Object value) {
                Contact contact = (Contact) value;
                if (contact.getEmail() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, contact.getEmail());
                }
                if (contact.getMobile() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, contact.getMobile());
                }
                if (contact.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, contact.getName());
                }
                if (contact.getPhone() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, contact.getPhone());
                }
                stmt.bindLong(5, contact.getId());
            }

            @Override
            public String createQuery() {
                // nullif maps an id of 0 to NULL, so a contact with id 0 stores NULL while id 5
                // stores 5; OR REPLACE overwrites a conflicting row instead of failing.
                return "INSERT OR REPLACE INTO `contacts` (`email`,`mobile`,`name`,`phone`,`id`) VALUES (?,?,?,?,nullif(?, 0))";
            }
        };
        this.contactInsertionAdapter = this.__insertionAdapterOfContact;
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.__preparedStmtOfClearContacts = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM contacts";
            }
        };
        new AtomicBoolean(false);
    }

    /**
     * item must be a Contact; any other type throws ClassCastException at the cast, before the
     * database is touched.
     */
    public Object insert(Object item, kotlin.coroutines.Continuation continuation) {
        Contact contact = (Contact) item;
        return androidx.room.CoroutinesRoom.execute(__db, true, new ContactInsertCallable(this, contact), continuation);
    }
}
