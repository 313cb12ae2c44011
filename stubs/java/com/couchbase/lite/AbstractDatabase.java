package com.couchbase.lite;

import java.io.File;

/**
 * Part of the Couchbase Lite stand-in (see CouchbaseLite): a store named name in directory is the
 * folder directory/name.
 */
public abstract class AbstractDatabase {
    public static boolean exists(String name, File directory) {
        return new File(directory, name).isDirectory();
    }
}
