package app.database.migration;

import java.util.UUID;

/**
 * Stores UUIDs and date-times as their string forms; a null on either side maps to null.
 */
public final class Converters {
    public final String fromUuid(UUID uuid) {
        return uuid == null ? null : uuid.toString();
    }

    public final UUID toUuid(String str) {
        if (str == null) {
            return null;
        }
        try {
            return UUID.fromString(str);
        } catch (Exception unused) {
            // Text that is not a valid UUID reads back as null instead of throwing.
            return null;
        }
    }

    public final String fromDateTime(n.a.a.e_2 dateTime) {
        if (dateTime == null) {
            return null;
        }
        return dateTime.toString();
    }

    public final n.a.a.e_2 toDateTime(String str) {
        if (str == null) {
            return null;
        }
        try {
            return n.a.a.v.b_2.g.d(str, n.a.a.e_2.g);
        } catch (Exception unused) {
            return null;
        }
    }
}
