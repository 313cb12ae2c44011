package app.network;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.Supplier;

/**
 * Waits for what a screen does in the background (the network, the database) to come back to the
 * main thread, running the main thread's queue meanwhile, as the device would.
 */
public final class Settling {
    private Settling() {
    }

    public static <T> T waitFor(Supplier<T> result) throws InterruptedException {
        // 500 tries 20 ms apart: about 10 s, plus the time idle() takes.
        for (int i = 0; i < 500; i++) {
            // Runs what the background posted to the main thread before each check.
            shadowOf(Looper.getMainLooper()).idle();
            T value = result.get();
            // Null means not yet.
            if (value != null) {
                return value;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("nothing came back within 10 s");
    }
}
