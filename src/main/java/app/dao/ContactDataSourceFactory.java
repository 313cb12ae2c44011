/*
 * Supplies paging data sources of Contact rows. Each create call wraps the stored DAO's database
 * and query in a new ContactPositionalDataSource tied to the contacts and AddressContactJoin
 * tables.
 */
package app.dao;

import nz.tordemex.jobflow.data.job.model.Contact;

public class ContactDataSourceFactory extends androidx.paging.DataSource.Factory<Integer, Contact> {
    public final ContactDao database;
    public final androidx.room.RoomSQLiteQuery query;

    @Override
    public androidx.paging.DataSource create() {
        return new ContactPositionalDataSource(this, this.database.database, this.query, true, new String[]{"contacts", "AddressContactJoin"});
    }

    public ContactDataSourceFactory(ContactDao database, androidx.room.RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }
}
