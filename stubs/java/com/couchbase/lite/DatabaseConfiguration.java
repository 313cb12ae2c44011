package com.couchbase.lite;

/**
 * Part of the Couchbase Lite stand-in (see CouchbaseLite): where the stores live, by default the
 * app's files folder.
 */
public final class DatabaseConfiguration {
    private final String directory;

    public DatabaseConfiguration() {
        if (CouchbaseLite.context == null) {
            throw new IllegalStateException("CouchbaseLite.init has not been called");
        }
        this.directory = CouchbaseLite.context.getFilesDir().getAbsolutePath();
    }

    public String getDirectory() {
        return directory;
    }
}
