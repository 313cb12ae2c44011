package com.couchbase.lite;

/** Part of the Couchbase Lite stand-in (see CouchbaseLite): select(all()).from(store). */
public final class QueryBuilder {
    private QueryBuilder() {
    }

    public static Query select(SelectResult... results) {
        return new Query();
    }
}
