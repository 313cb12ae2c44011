package com.couchbase.lite;

import java.util.List;
import java.util.Map;

/**
 * Part of the Couchbase Lite stand-in (see CouchbaseLite): a JSON object of a document. A value of
 * another type than the one asked for reads as null, false or 0.
 */
public final class Dictionary {
    private final Map<String, Object> values;

    Dictionary(Map<String, Object> values) {
        this.values = values;
    }

    public String getString(String key) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : null;
    }

    public boolean getBoolean(String key) {
        return Boolean.TRUE.equals(values.get(key));
    }

    public long getLong(String key) {
        Object value = values.get(key);
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }

    @SuppressWarnings("unchecked")
    public Dictionary getDictionary(String key) {
        Object value = values.get(key);
        return value instanceof Map ? new Dictionary((Map<String, Object>) value) : null;
    }

    @SuppressWarnings("unchecked")
    public Array getArray(String key) {
        Object value = values.get(key);
        return value instanceof List ? new Array((List<Object>) value) : null;
    }

    public Map<String, Object> toMap() {
        return values;
    }
}
