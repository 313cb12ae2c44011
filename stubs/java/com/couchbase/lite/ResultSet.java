package com.couchbase.lite;

import java.util.Iterator;
import java.util.List;

/** Part of the Couchbase Lite stand-in (see CouchbaseLite): a query's rows. */
public final class ResultSet implements Iterable<Result> {
    private final List<Result> results;

    ResultSet(List<Result> results) {
        this.results = results;
    }

    @Override
    public Iterator<Result> iterator() {
        return results.iterator();
    }
}
