package app.network;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

/**
 * WorkManager made afresh for the test's application, as the app's start makes it: work that an
 * earlier test's WorkManager still holds (a sync, a post of the queued actions) doesn't run into
 * this test's database.
 */
public final class AppWork {
    private AppWork() {
    }

    public static void afresh(Context context) {
        Trackers.setInstance(null);
        Configuration configuration = ((Configuration.Provider) context).getWorkManagerConfiguration();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(context, configuration, new WorkManagerTaskExecutor(configuration.getTaskExecutor())));
    }
}
