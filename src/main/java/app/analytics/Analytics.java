package app.analytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Holds one shared FirebaseAnalytics instance; it stays null until something assigns it.
 */
public final class Analytics {
    public static FirebaseAnalytics analytics;

    /**
     * Records an event with its status and a message, in the bundle FileController builds by
     * hand; nothing is recorded while no instance is assigned.
     */
    public static void logEvent(AnalyticsEvent event, ResultStatus status, String message) {
        FirebaseAnalytics instance = analytics;
        if (instance != null) {
            Bundle bundle = new Bundle();
            bundle.putString("label", message);
            bundle.putString("content_type", status.getValue());
            instance.logEvent(event.getValue(), bundle);
        }
    }

    /** The same record, as the notes tab gives its message and status. */
    public static void trackEvent(AnalyticsEvent event, String message, ResultStatus status) {
        logEvent(event, status, message);
    }
}
