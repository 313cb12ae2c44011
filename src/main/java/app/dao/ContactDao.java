package app.dao;

import java.util.concurrent.atomic.AtomicBoolean;

import nz.tordemex.jobflow.data.job.model.Contact;

/**
 * Data access for the contacts table, with inserts and a statement that clears the table.
 */
public final class ContactDao implements CommentDao {
    public final e.u.i_2 __db;
    public final e.u.d<Contact> __insertionAdapterOfContact;
    public final e.u.p __preparedStmtOfClearContacts;

    public ContactDao(e.u.i_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfContact = new e.u.d(__db) {
            @Override
            public void d(e.w.a.f.f_2 stmt, Object value) {
                Contact contact = (Contact) value;
                if (contact.getEmail() == null) {
                    stmt.f.bindNull(1);
                } else {
                    stmt.f.bindString(1, contact.getEmail());
                }
                if (contact.getMobile() == null) {
                    stmt.f.bindNull(2);
                } else {
                    stmt.f.bindString(2, contact.getMobile());
                }
                if (contact.getName() == null) {
                    stmt.f.bindNull(3);
                } else {
                    stmt.f.bindString(3, contact.getName());
                }
                if (contact.getPhone() == null) {
                    stmt.f.bindNull(4);
                } else {
                    stmt.f.bindString(4, contact.getPhone());
                }
                // An id of 0 becomes NULL through nullif, so SQLite generates the key. Any other
                // id replaces the existing row with that id.
                stmt.f.bindLong(5, contact.getId());
            }

            @Override
            public String b() {
                return "INSERT OR REPLACE INTO `contacts` (`email`,`mobile`,`name`,`phone`,`id`) VALUES (?,?,?,?,nullif(?, 0))";
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        // Removes every contact row, with no condition.
        this.__preparedStmtOfClearContacts = new e.u.p(__db) {
            @Override
            public String b() {
                return "DELETE FROM contacts";
            }
        };
        new AtomicBoolean(false);
    }

    public Object insert(Object item, i.p.d continuation) {
        Contact contact = (Contact) item;
        // Runs the insert inside a transaction on the database executor and suspends until it
        // completes.
        return e.u.b_2.a(__db, true, new InsertContactCallable(this, contact), continuation);
    }
}
