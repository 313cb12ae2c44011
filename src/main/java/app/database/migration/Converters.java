/*
 * Converts UUID and Instant values to and from their string forms, passing null through both ways.
 * Malformed strings become null instead of throwing. The alias methods at the end only forward to
 * the four core conversions.
 */
package app.database.migration;

import java.util.UUID;

public final class Converters {
    public final String fromUuid(UUID uuid) {
        return uuid == null ? null : uuid.toString();
    }

    public final UUID toUuid(String str) {
        if (str == null) {
            return null;
        }
        try {
            // UUID.fromString throws on a malformed string such as "abc"; the catch turns that
            // into null.
            return UUID.fromString(str);
        } catch (Exception unused) {
            return null;
        }
    }

    public final String fromDateTime(org.threeten.bp.Instant dateTime) {
        if (dateTime == null) {
            return null;
        }
        return dateTime.toString();
    }

    public final org.threeten.bp.Instant toDateTime(String str) {
        if (str == null) {
            return null;
        }
        try {
            // ISO_INSTANT reads the UTC form that Instant.toString writes, so fromDateTime and
            // toDateTime round-trip.
            return org.threeten.bp.format.DateTimeFormatter.ISO_INSTANT.parse(str, org.threeten.bp.Instant.FROM);
        } catch (Exception unused) {
            return null;
        }
    }

    // The names that the generated DAO code calls these conversions by.
    public final String uuidToString(UUID uuid) { return fromUuid(uuid); }
    public final UUID stringToUuid(String str) { return toUuid(str); }
    public final UUID parseUuid(String str) { return toUuid(str); }
    public final String timestampToString(org.threeten.bp.Instant dateTime) { return fromDateTime(dateTime); }
    public final org.threeten.bp.Instant stringToTimestamp(String str) { return toDateTime(str); }
    public final org.threeten.bp.Instant stringToDate(String str) { return toDateTime(str); }
    public final org.threeten.bp.Instant toDate(String str) { return toDateTime(str); }
}
