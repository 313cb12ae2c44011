package app.tallalix.sheet;

import java.util.Map;

/* Gson type token for the saved map of meter id to entered value. */
public final class MeterValuesToken extends f.d.d.x.a<Map<Long, ? extends String>> {
}
