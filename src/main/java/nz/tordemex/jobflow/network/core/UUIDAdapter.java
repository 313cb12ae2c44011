/*
 * Gson type adapter between UUID values and their string form, shared through the single INSTANCE.
 * JSON null and malformed strings both read as null, so one bad id does not abort parsing of the
 * enclosing object.
 */
package nz.tordemex.jobflow.network.core;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.UUID;

public final class UUIDAdapter extends TypeAdapter<UUID> {
    public static final UUIDAdapter INSTANCE = new UUIDAdapter();

    private UUIDAdapter() {
    }

    /**
     * Reads a UUID string; values that cannot be read are returned as null.
     */
    @Override
    public UUID read(JsonReader jsonReader) {
        UUID uuid = null;
        try {
            if ((jsonReader != null ? jsonReader.peek() : null) == JsonToken.NULL) {
                jsonReader.nextNull();
            } else {
                String value = jsonReader != null ? jsonReader.nextString() : null;
                if (value != null) {
                    // UUID.fromString throws IllegalArgumentException on malformed text, which the
                    // catch below turns into null.
                    uuid = UUID.fromString(value);
                }
            }
        } catch (Exception exception) {
            // unreadable values are treated as null
        }
        return uuid;
    }

    @Override
    public void write(JsonWriter writer, UUID value) throws IOException {
        if (writer != null) {
            // Writes the canonical hyphenated form, or JSON null for a null value.
            writer.value(value != null ? value.toString() : null);
        }
    }
}
