package com.couchbase.lite;

import java.util.List;
import java.util.Map;

/** Part of the Couchbase Lite stand-in (see CouchbaseLite): a JSON array of a document. */
public final class Array {
    private final List<Object> values;

    Array(List<Object> values) {
        this.values = values;
    }

    public int count() {
        return values.size();
    }

    @SuppressWarnings("unchecked")
    public Dictionary getDictionary(int index) {
        Object value = values.get(index);
        return value instanceof Map ? new Dictionary((Map<String, Object>) value) : null;
    }
}
