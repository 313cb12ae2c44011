package app.tallalix.sheet;

import java.util.Map;

/* Gson type token for the saved map of meter id to entered value. */
public final class MeterValuesToken extends com.google.gson.reflect.TypeToken<Map<Long, ? extends String>> {
}
