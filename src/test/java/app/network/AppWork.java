package app.network;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * WorkManager made afresh for the test's application, as the app's start makes it: work that an
 * earlier test's WorkManager still holds (a sync, a post of the queued actions) doesn't run into
 * this test's database.
 */
public final class AppWork {
    private AppWork() {
    }

    public static void afresh(Context context) {
        // Drops the shared trackers, so the new WorkManager builds its own for this context.
        Trackers.setInstance(null);
        // The application has to implement Configuration.Provider; otherwise this cast throws
        // ClassCastException.
        Configuration configuration = ((Configuration.Provider) context).getWorkManagerConfiguration();
        // Replaces the instance WorkManager.getInstance returns; work already queued elsewhere
        // stays with the old one.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(context, configuration, new WorkManagerTaskExecutor(configuration.getTaskExecutor())));
    }

    /** The device online, on a validated network: what the screens' online checks and WorkManager's CONNECTED wait for. */
    public static void online(Context context) {
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        // Connected alone is not enough; the capability has to be VALIDATED.
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // Set on the active network, since that is the one the online checks read.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }
}
