package outline.shared.common.helpers;

import java.util.HashSet;
import java.util.Map;

/**
 * The R8-outlined code that the schema check in JobFlowDatabase_Impl shares: a column put into its
 * table's column map, followed by the new foreign-key set, and a four-part message.
 */
public final class Outline {
    private Outline() {
    }

    public static <V> HashSet putAndCreateSet(Map<String, V> columns, String name, V column, int foreignKeys) {
        columns.put(name, column);
        // foreignKeys is only the initial capacity; the returned set is always empty.
        return new HashSet(foreignKeys);
    }

    public static String concat(Object first, Object second, Object third, Object fourth) {
        // A null in any part comes out as the text "null" instead of throwing.
        return String.valueOf(first) + second + third + fourth;
    }
}
