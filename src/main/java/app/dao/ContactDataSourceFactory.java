package app.dao;

import nz.tordemex.jobflow.data.job.model.Contact;

/**
 * Builds a new positional data source for contacts each time one is asked for.
 */
public class ContactDataSourceFactory extends e.s.h_2.b_2<Integer, Contact> {
    public final ContactDao database;
    public final e.u.m_2 query;

    @Override
    public e.s.h_2 a() {
        // The two table names are the ones whose changes should make the data source invalid.
        return new ContactPositionalDataSource(this, this.database.database, this.query, true, new String[]{"contacts", "AddressContactJoin"});
    }

    public ContactDataSourceFactory(ContactDao database, e.u.m_2 query) {
        this.database = database;
        this.query = query;
    }
}
