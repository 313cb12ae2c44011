package com.couchbase.lite;

/**
 * Stand-in for Couchbase Lite's exception (its library is not served from Maven Central): the
 * workers name it among what their run may throw.
 */
public class CouchbaseLiteException extends Exception {
    public CouchbaseLiteException(String message) {
        super(message);
    }
}
