package app.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Holds one shared FirebaseAnalytics instance; it stays null until something assigns it.
 */
public final class Analytics {
    public static FirebaseAnalytics analytics;
}
