package com.couchbase.lite;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Part of the Couchbase Lite stand-in (see CouchbaseLite): a store is a folder whose *.json files
 * are its documents, each a JSON object, read in file-name order.
 */
public final class Database extends AbstractDatabase {
    final String name;
    private final File folder;

    public Database(String name) throws CouchbaseLiteException {
        this(name, new DatabaseConfiguration());
    }

    public Database(String name, DatabaseConfiguration configuration) throws CouchbaseLiteException {
        this.name = name;
        // Couchbase Lite itself keeps a store in a folder named with a .cblite2 suffix added to
        // the name under the directory, but this stub opens the bare name, so a store the library
        // wrote is not found here.
        this.folder = new File(configuration.getDirectory(), name);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new CouchbaseLiteException("cannot open " + folder);
        }
    }

    List<Map<String, Object>> documents() throws CouchbaseLiteException {
        File[] files = folder.listFiles((dir, file) -> file.endsWith(".json"));
        List<Map<String, Object>> documents = new ArrayList<>();
        if (files == null) {
            return documents;
        }
        Arrays.sort(files);
        for (File file : files) {
            try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                @SuppressWarnings("unchecked")
                Map<String, Object> document = new Gson().fromJson(reader, Map.class);
                documents.add(document);
            } catch (IOException | RuntimeException e) {
                throw new CouchbaseLiteException("cannot read " + file + ": " + e);
            }
        }
        return documents;
    }

    /** Removes the store with its documents. */
    public void delete() throws CouchbaseLiteException {
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        if (folder.exists() && !folder.delete()) {
            throw new CouchbaseLiteException("cannot delete " + folder);
        }
    }

    public void close() {
    }
}
