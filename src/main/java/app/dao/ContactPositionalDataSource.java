package app.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import nz.tordemex.jobflow.data.job.model.Contact;

/**
 * Maps contact rows one by one; it does no relation loading.
 */
public class ContactPositionalDataSource extends e.u.t.a<Contact> {
    @Override // e.u.t.a
    public List<Contact> j(Cursor cursor) {
        int emailIndex = e.r.y.f_2.m(cursor, "email");
        int mobileIndex = e.r.y.f_2.m(cursor, "mobile");
        int nameIndex = e.r.y.f_2.m(cursor, "name");
        int phoneIndex = e.r.y.f_2.m(cursor, "phone");
        int idIndex = e.r.y.f_2.m(cursor, "id");
        // Sized to the page's row count.
        ArrayList<Contact> arrayList = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            Contact contact = new Contact();
            // Text columns may come back null; the id is read as a primitive, so a NULL id becomes
            // 0.
            contact.setEmail(cursor.getString(emailIndex));
            contact.setMobile(cursor.getString(mobileIndex));
            contact.setName(cursor.getString(nameIndex));
            contact.setPhone(cursor.getString(phoneIndex));
            contact.setId(cursor.getInt(idIndex));
            arrayList.add(contact);
        }
        return arrayList;
    }

    /**
     * The factory argument is accepted but not stored.
     */
    public ContactPositionalDataSource(ContactDataSourceFactory factory, e.u.i_2 database, e.u.m_2 query, boolean inTransaction, String... tables) {
        super(database, query, inTransaction, tables);
    }
}
