package com.couchbase.lite;

/**
 * Part of the Couchbase Lite stand-in (see CouchbaseLite): all() selects whole documents, each
 * under its store's name.
 */
public final class SelectResult {
    private SelectResult() {
    }

    public static SelectResult all() {
        return new SelectResult();
    }
}
