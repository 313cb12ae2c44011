/*
 * Reads an activity log from JSON through a Gson that has only the app's Instant and UUID adapters
 * registered. It checks that offset times convert to UTC and that text neither adapter can parse
 * yields null rather than an exception.
 */
package nz.tordemex.jobflow.network.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.util.UUID;
import nz.tordemex.jobflow.data.job.model.ActivityLog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.threeten.bp.Instant;

/** A model read from the server's JSON through the app's own adapters for Instant and UUID. */
@RunWith(RobolectricTestRunner.class)
public class JsonAdaptersTest {
    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(Instant.class, InstantAdapter.INSTANCE)
            .registerTypeAdapter(UUID.class, UUIDAdapter.INSTANCE)
            .create();

    @Test
    public void readsOffsetTimesAndUuids() {
        ActivityLog log = gson.fromJson("{\"createdAt\":\"2020-05-01T10:15:30+12:00\","
                + "\"taskUuid\":\"0b7a8c3e-4a53-4c38-9a52-2f5d3b7c1e11\",\"state\":\"STARTED\"}", ActivityLog.class);
        // 10:15:30 at +12:00 is 22:15:30 UTC on the previous day, once the offset is subtracted.
        assertEquals(Instant.parse("2020-04-30T22:15:30Z"), log.getCreatedAt());
        assertEquals(UUID.fromString("0b7a8c3e-4a53-4c38-9a52-2f5d3b7c1e11"), log.getTaskUuid());
    }

    @Test
    public void unreadableValuesBecomeNull() {
        ActivityLog log = gson.fromJson("{\"createdAt\":\"yesterday\",\"taskUuid\":\"nope\",\"state\":\"x\"}", ActivityLog.class);
        assertNull(log.getCreatedAt());
        assertNull(log.getTaskUuid());
        // Only the two adapted fields turn null; the plain string state is kept as given.
        assertEquals("x", log.getState());
    }
}
