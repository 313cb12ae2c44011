package com.couchbase.lite;

import android.content.Context;

/**
 * Stand-in for Couchbase Lite (its library is not served from Maven Central), with the members
 * SyncLegacyDataWorker calls. It reads the document stores an earlier version of the app left on
 * the device; here each store is a folder of JSON files, one per document (see Database). init
 * keeps the context whose files folder is the default store directory.
 */
public final class CouchbaseLite {
    static Context context;

    private CouchbaseLite() {
    }

    public static void init(Context context) {
        CouchbaseLite.context = context.getApplicationContext();
    }
}
