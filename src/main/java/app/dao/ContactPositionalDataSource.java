/*
 * Pages contact rows for Room's limit-offset paging. The base class runs the query one page at a
 * time and hands each page's cursor to convertRows, which maps every row, in cursor order, to a
 * new Contact.
 */
package app.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import nz.tordemex.jobflow.data.job.model.Contact;

public class ContactPositionalDataSource extends androidx.room.paging.LimitOffsetDataSource<Contact> {
    @Override // e.u.t.a
    public List<Contact> convertRows(Cursor cursor) {
        // Column positions are looked up by name once per page, so the query's column order does
        // not matter, but a missing column throws before any row is read.
        int emailIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "email");
        int mobileIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "mobile");
        int nameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
        int phoneIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "phone");
        int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
        // Sized to the page's row count; email, mobile, name and phone are copied as read, nulls
        // included.
        ArrayList<Contact> arrayList = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            Contact contact = new Contact();
            contact.setEmail(cursor.getString(emailIndex));
            contact.setMobile(cursor.getString(mobileIndex));
            contact.setName(cursor.getString(nameIndex));
            contact.setPhone(cursor.getString(phoneIndex));
            contact.setId(cursor.getInt(idIndex));
            arrayList.add(contact);
        }
        return arrayList;
    }

    public ContactPositionalDataSource(ContactDataSourceFactory factory, androidx.room.RoomDatabase database, androidx.room.RoomSQLiteQuery query, boolean inTransaction, String... tables) {
        super(database, query, inTransaction, tables);
    }
}
