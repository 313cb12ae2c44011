/*
 * Gson type adapter that converts between ISO zoned date-time strings and Instant values, shared
 * through the single INSTANCE because the constructor is private. Reading turns JSON null and any
 * unparseable text into null instead of failing the whole document. Writing emits the instant's
 * standard string form, or JSON null.
 */
package nz.tordemex.jobflow.network.core;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.threeten.bp.Instant;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;

public final class InstantAdapter extends TypeAdapter<Instant> {
    public static final InstantAdapter INSTANCE = new InstantAdapter();

    private InstantAdapter() {
    }

    /**
     * Reads a date-time string as an instant; values that cannot be read are returned as null.
     */
    @Override
    public Instant read(JsonReader jsonReader) {
        Instant instant = null;
        try {
            if ((jsonReader != null ? jsonReader.peek() : null) == JsonToken.NULL) {
                // The null token must be consumed so the reader moves past it to the next value.
                jsonReader.nextNull();
            } else {
                String value = jsonReader != null ? jsonReader.nextString() : null;
                if (value != null) {
                    // The text must carry an offset or zone; a plain local date-time fails here
                    // and ends as null through the catch.
                    instant = DateTimeFormatter.ISO_ZONED_DATE_TIME.parse(value, ZonedDateTime.FROM).toInstant();
                }
            }
        } catch (Exception exception) {
            // unreadable values are treated as null
        }
        return instant;
    }

    @Override
    public void write(JsonWriter writer, Instant value) throws IOException {
        if (writer != null) {
            // Instant.toString gives ISO-8601 in UTC with a trailing Z, which the zoned format
            // used by read accepts back.
            writer.value(value != null ? value.toString() : null);
        }
    }
}
