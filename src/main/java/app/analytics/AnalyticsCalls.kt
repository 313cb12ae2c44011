package app.analytics

import com.google.firebase.analytics.FirebaseAnalytics

/** An event recorded as the finish presenter records it, on the shared instance (none yet: nothing). */
fun FirebaseAnalytics?.logEvent(event: AnalyticsEvent, status: ResultStatus, message: String) =
    Analytics.logEvent(event, status, message)
