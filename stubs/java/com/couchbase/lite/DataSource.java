package com.couchbase.lite;

/** Part of the Couchbase Lite stand-in (see CouchbaseLite): the store a query reads. */
public final class DataSource {
    final Database database;

    private DataSource(Database database) {
        this.database = database;
    }

    public static DataSource database(Database database) {
        return new DataSource(database);
    }
}
