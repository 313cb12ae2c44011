package com.couchbase.lite;

/** Part of the Couchbase Lite stand-in (see CouchbaseLite): one row, the document under its store's name. */
public final class Result {
    private final String key;
    private final Dictionary document;

    Result(String key, Dictionary document) {
        this.key = key;
        this.document = document;
    }

    public Dictionary getDictionary(String key) {
        return this.key.equals(key) ? document : null;
    }
}
