package com.couchbase.lite;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the Couchbase Lite stand-in (see CouchbaseLite): a query for every document of one
 * store.
 */
public final class Query {
    private DataSource source;

    public Query from(DataSource source) {
        this.source = source;
        return this;
    }

    public ResultSet execute() throws CouchbaseLiteException {
        List<Result> results = new ArrayList<>();
        for (Map<String, Object> document : source.database.documents()) {
            results.add(new Result(source.database.name, new Dictionary(document)));
        }
        return new ResultSet(results);
    }
}
